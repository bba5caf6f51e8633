package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An ads SDK flag with its default value; loadOverrides loads the stored overrides, read by value().
 */
public final class AdFlag {
    /** Start the SDK off the calling thread. */
    public static final AdFlag INIT_ON_BG_THREAD = new AdFlag("gads:init:init_on_bg_thread", true);

    public static volatile SharedPreferences overrides;

    public final String name;
    public final boolean defaultValue;

    public AdFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static void loadOverrides(Context context) {
        overrides = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }

    public final Object value() {
        SharedPreferences stored = overrides;
        return stored == null ? defaultValue : stored.getBoolean(name, defaultValue);
    }
}
