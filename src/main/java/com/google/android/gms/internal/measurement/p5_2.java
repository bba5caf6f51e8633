package com.google.android.gms.internal.measurement;

import app.util.Supplier;

/**
 * The measurement code's name for a Supplier: the computation that the memoizing suppliers wrap
 * and run once.
 */
public interface p5_2 extends Supplier {
}
