// Stand-in for an ads SDK helper bound to the application context.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class AppContextHelper {
    public final Context context;

    public AppContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
