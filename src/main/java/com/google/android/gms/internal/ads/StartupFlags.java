package com.google.android.gms.internal.ads;

/**
 * Start-up flags of the ads SDK (start on the shared pool, start on the single background thread);
 * an instance reads any flag's current value.
 */
public final class StartupFlags {
    public static final AdFlag INIT_ON_SHARED_POOL = new AdFlag("gads:init:bg_thread_pool", true);
    public static final AdFlag INIT_ON_SINGLE_THREAD = new AdFlag("gads:init:bg_single_thread", true);

    public final Object read(AdFlag flag) {
        return flag.value();
    }
}
