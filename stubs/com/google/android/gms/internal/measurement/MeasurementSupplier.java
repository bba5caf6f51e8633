// Stand-in for Play services measurement's Supplier interface: the computation that the memoizing
// suppliers wrap and run once.
package com.google.android.gms.internal.measurement;

import app.util.Supplier;

public interface MeasurementSupplier extends Supplier {
}
