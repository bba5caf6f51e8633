// Stand-in for the ads SDK's client singleton; c reads the SDK's flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.StartupFlags;

public final class SdkClient {
    public static final SdkClient d = new SdkClient();
    public final StartupFlags c = new StartupFlags();
}
