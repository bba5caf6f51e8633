package com.google.android.gms.internal.measurement;

/**
 * Holds the tamper flag Z: set when the package check in MainActivity fails, after which no ads
 * are shown.
 */
public final class a4_2 {
    public static volatile boolean Z;
}
