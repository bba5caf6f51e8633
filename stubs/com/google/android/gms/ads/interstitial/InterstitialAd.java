// Stand-in for the ads SDK's interstitial ad: a load fetches nothing and reports to its callback
// on the main thread.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.LoadedInterstitialAd;

import app.video.AdLoadError;
import fullscreen.FullScreenAd;

public abstract class InterstitialAd implements FullScreenAd {

    public static void load(Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId) || request == null) {
                callback.onAdFailedToLoad(new AdLoadError(1, "Invalid request: missing ad unit id or request."));
            } else {
                callback.onAdLoaded(new LoadedInterstitialAd(adUnitId));
            }
        });
    }
}
