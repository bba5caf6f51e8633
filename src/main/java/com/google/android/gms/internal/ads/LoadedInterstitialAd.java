package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.os.RemoteException;

import adclient.AdClient;
import adlog.AdLog;

/**
 * Loaded interstitial ad; c is its remote client, which shows it and reports to the content
 * callback.
 */
public final class LoadedInterstitialAd extends InterstitialAd {
    public final String adUnitId;
    public final AdClient c = new AdClient();

    public LoadedInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void show(Activity activity) {
        try {
            c.show(activity);
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }
}
