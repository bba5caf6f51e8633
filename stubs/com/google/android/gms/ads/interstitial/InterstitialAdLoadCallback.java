// Stand-in for the ads SDK's interstitial load callback: onAdFailedToLoad reports a failure,
// onAdLoaded the loaded ad.
package com.google.android.gms.ads.interstitial;

import app.video.AdLoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(Object ad);
}
