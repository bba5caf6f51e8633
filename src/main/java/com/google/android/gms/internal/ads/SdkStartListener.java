package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.SettingsManager;

/**
 * Kind 1: the ads SDK start listener; a() marks the settings manager started.
 */
public final class SdkStartListener {
    public final int kind;
    public final Object payload;

    public SdkStartListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void a() {
        SettingsManager manager = (SettingsManager) payload;
        synchronized (manager.stateLock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
        }
    }
}
