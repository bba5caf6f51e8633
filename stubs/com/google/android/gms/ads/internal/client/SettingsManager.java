// Stand-in for the ads SDK's settings manager singleton: b creates its client, a starts the SDK,
// which reports to the init listener registered through the client; nothing is fetched.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.SdkStartListener;

import java.util.ArrayList;

public final class SettingsManager {
    private static SettingsManager instance;

    /** Guards c and d. */
    public final Object a = new Object();
    /** Start requested. */
    public boolean c;
    /** Start finished. */
    public boolean d;
    /** Held while the start is set up. */
    public final Object e = new Object();
    public Client f;
    /** Request configuration: test device ids. */
    public final ArrayList<String> g = new ArrayList<>();

    public static synchronized SettingsManager c() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public void b(Context context) {
        if (f == null) {
            f = new Client(context.getApplicationContext());
        }
    }

    public void a() {
        f.start();
    }

    /** The SDK side of the settings manager. */
    public static final class Client {
        public final Context context;
        public SdkStartListener initListener;
        public MediationAdapterCreator adapterCreator;

        public Client(Context context) {
            this.context = context;
        }

        public void t0(SdkStartListener listener) throws RemoteException {
            initListener = listener;
        }

        public void k0(MediationAdapterCreator creator) throws RemoteException {
            adapterCreator = creator;
        }

        public void start() {
            if (initListener != null) {
                initListener.a();
            }
        }
    }
}
