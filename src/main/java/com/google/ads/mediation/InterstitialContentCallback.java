package com.google.ads.mediation;

import app.ads.AdBannerManager;

/**
 * Content callback of the home screen's interstitial: showing records the time, and dismissing
 * drops the used ad and opens the chosen tool.
 */
public final class InterstitialContentCallback {
    public final AdBannerManager manager;

    public InterstitialContentCallback(AdBannerManager manager) {
        this.manager = manager;
    }

    public final void onAdShowedFullScreenContent() {
        manager.activity.lastAdShownTime = System.currentTimeMillis();
    }

    public final void onAdDismissedFullScreenContent() {
        manager.fullScreenAd = null;
        manager.launchSelectedActivity();
    }
}
