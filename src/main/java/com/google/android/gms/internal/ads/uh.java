package com.google.android.gms.internal.ads;

/**
 * Start-up flags of the ads SDK (a: start on the shared pool, b: start on the single background
 * thread); an instance reads any flag's current value.
 */
public final class uh {
    public static final ug a = new ug("gads:init:bg_thread_pool", true);
    public static final ug b = new ug("gads:init:bg_single_thread", true);

    public final Object a(ug flag) {
        return flag.p();
    }
}
