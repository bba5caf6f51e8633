package listeners;

import com.google.android.gms.ads.AdRequest;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import app.ads.AdBannerManager;
import app.video.AdBannerView;
import config.AdIds;
import prefs.PreferencesHelper;

/**
 * Kind 4: once the banner container has been laid out with a width, sizes the banner for that
 * width, loads it, keeps its height in "height_content_ad" for the next start and stops listening.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object payload;

    public BannerLayoutListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onGlobalLayout() {
        AdBannerManager manager = (AdBannerManager) payload;
        int width = manager.container.getWidth();
        AdBannerView banner = manager.bannerAdView;
        if (width <= 0 || banner == null) {
            return;
        }
        manager.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DisplayMetrics metrics = manager.activity.getResources().getDisplayMetrics();
        // Anchored banners are 50dp high on phones and 90dp from 728dp wide.
        int height = Math.round((width / metrics.density >= 728 ? 90 : 50) * metrics.density);
        banner.setAdUnitId(AdIds.initId);
        banner.setAdSize(width, height);
        banner.loadAd(new AdRequest(new androidx.appcompat.widget.k_2(3)));
        PreferencesHelper.from(manager.activity).preferences.edit()
                .putInt("height_content_ad", height).apply();
    }
}
