/*
 * Receives the result of an interstitial load started by AdBannerManager.loadAd and writes it back
 * to that manager. On success it stores the ad and on failure it stores null, and in both cases it
 * clears the loading flag so another load can start.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.video.AdLoadError;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdBannerManager owner;

    public AdLoadCallback(AdBannerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        owner.fullScreenAd = null;
        owner.loading = false;
    }

    @Override
    public final void onAdLoaded(Object o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        owner.fullScreenAd = interstitialAd;
        owner.loading = false;
    }
}
