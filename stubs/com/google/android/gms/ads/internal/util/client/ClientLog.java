// Stand-in for the ads SDK's client log: d for debug lines, j for errors.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class ClientLog {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
