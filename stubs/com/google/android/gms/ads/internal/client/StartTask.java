// Stand-in for the ads SDK's background start task: it starts the settings manager.
package com.google.android.gms.ads.internal.client;

public final class StartTask implements Runnable {
    public final SettingsManager manager;
    public final int kind;

    public StartTask(SettingsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.startInitialization();
    }
}
