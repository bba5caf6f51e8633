package com.google.android.gms.internal.ads;

/**
 * An ad component whose events a k41 listener set hands to its listeners.
 */
public interface m41 {
}
