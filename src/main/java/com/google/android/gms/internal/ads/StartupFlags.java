package com.google.android.gms.internal.ads;

/**
 * Start-up flags of the ads SDK (a: start on the shared pool, b: start on the single background
 * thread); an instance reads any flag's current value.
 */
public final class StartupFlags {
    public static final AdFlag a = new AdFlag("gads:init:bg_thread_pool", true);
    public static final AdFlag b = new AdFlag("gads:init:bg_single_thread", true);

    public final Object a(AdFlag flag) {
        return flag.p();
    }
}
