package app.ads;

import app.video.k_2;

/**
 * Clears loading on both outcomes so loadAd can request again. A failure drops any earlier
 * interstitial.
 */
public final class AdLoadCallback extends y4.b_2 {
    public final AdBannerManager owner;

    public AdLoadCallback(AdBannerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void b(k_2 error) {
        owner.fullScreenAd = null;
        owner.loading = false;
    }

    @Override
    public final void d(Object o) {
        y4.a_2 interstitialAd = (y4.a_2) o;
        owner.fullScreenAd = interstitialAd;
        owner.loading = false;
    }
}
