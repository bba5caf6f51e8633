// Stand-in for the ads SDK's interstitial load callback: b reports a failure, d the loaded ad.
package com.google.android.gms.ads.interstitial;

import app.video.AdLoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void b(AdLoadError error);

    public abstract void d(Object ad);
}
