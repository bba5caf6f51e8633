// Stand-in for the ads SDK's client singleton; its flags read the SDK's flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.StartupFlags;

public final class SdkClient {
    public static final SdkClient INSTANCE = new SdkClient();
    public final StartupFlags flags = new StartupFlags();
}
