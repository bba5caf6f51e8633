package com.google.android.gms.internal.ads;

/**
 * An ad event that knows how to hand itself to one listener; a k41 set calls it once per listener.
 */
public interface m20 {
    void k_4(Object listener);
}
