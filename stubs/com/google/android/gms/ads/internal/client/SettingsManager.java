// Stand-in for the ads SDK's settings manager singleton: ensureClient creates its client,
// startInitialization starts the SDK, which reports to the init listener registered through the
// client; nothing is fetched.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.SdkStartListener;

import java.util.ArrayList;

public final class SettingsManager {
    private static SettingsManager instance;

    /** Guards isInitializing and isInitialized. */
    public final Object stateLock = new Object();
    /** Start requested. */
    public boolean isInitializing;
    /** Start finished. */
    public boolean isInitialized;
    /** Held while the start is set up. */
    public final Object settingManagerLock = new Object();
    public Client client;
    /** Request configuration: test device ids. */
    public final ArrayList<String> testDeviceIds = new ArrayList<>();

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client(context.getApplicationContext());
        }
    }

    public void startInitialization() {
        client.start();
    }

    /** The SDK side of the settings manager. */
    public static final class Client {
        public final Context context;
        public SdkStartListener initListener;
        public MediationAdapterCreator adapterCreator;

        public Client(Context context) {
            this.context = context;
        }

        public void setInitListener(SdkStartListener listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterCreator(MediationAdapterCreator creator) throws RemoteException {
            adapterCreator = creator;
        }

        public void start() {
            if (initListener != null) {
                initListener.a();
            }
        }
    }
}
