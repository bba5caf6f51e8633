/*
 * Manages the ad area on the main screen. The constructor restores a saved height for the
 * container. showBanner puts a fresh AdBannerView in the container and then starts an interstitial
 * load through the Google Mobile Ads InterstitialAd API. The loading flag stops loads from
 * overlapping, and AdLoadCallback clears it when it stores the result in fullScreenAd.
 * launchSelectedActivity is a separate path that starts one of six tool screens, chosen by the
 * launcher activity's request code.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.elrirel.ruler.bubble.activity.MainActivity;

import config.AdIds;

import listeners.MainResumeHelper;

import androidx.appcompat.widget.k_2;

import app.video.NativeAdLoader;
import app.video.AdBannerView;

import prefs.PreferencesHelper;

import androidx.camera.camera2.internal.UnboxedEnums;

public final class AdBannerManager {
    public final FrameLayout container;
    public final MainActivity activity;
    public boolean initialized = false;

    public boolean adsEnabled = false;
    /**
     * True from the start of a request until AdLoadCallback reports success or failure; while it
     * is set, loadAd returns without doing anything.
     */
    public boolean loading = false;
    public NativeAdLoader adLoader;
    public AdBannerView bannerAdView;
    /**
     * Must be set true by a caller before loadAd will start any request; it is false by default.
     */
    public boolean readyToLoad = false;
    public InterstitialAd fullScreenAd;
    public MainResumeHelper bubbleLauncher;

    public AdBannerManager(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        PreferencesHelper settings = PreferencesHelper.getInstance(activity);
        // The stored height is applied only when the preferences are ready and the value is
        // positive, so a zero or missing height keeps the layout's own height.
        int savedHeight = settings.getInt("height_content_ad");
        if (settings.isReady() && savedHeight > 0) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = savedHeight;
            container.setLayoutParams(params);
        }
        adsEnabled = a4_2.Z;
    }

    /**
     * Does nothing until bubbleLauncher is set. The helper activity's request code, passed through
     * UnboxedEnums.k, picks a screen from 0 (Ruler) to 5 (Compass); any other result throws
     * IncompatibleClassChangeError before pendingReview is set.
     */
    public final void launchSelectedActivity() {
        if ( bubbleLauncher != null) {
            MainActivity activity = bubbleLauncher.activity;
            Intent intent;
            switch (UnboxedEnums.k(activity.adRequestCode)) {
                case 0:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.RulerActivity.class);
                    break;
                case 1:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.FlashlightActivity.class);
                    break;
                case 2:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.WarningLightActivity.class);
                    break;
                case 3:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.BubbleActivity.class);
                    break;
                case 4:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.ProtractorsActivity.class);
                    break;
                case 5:
                    intent = new Intent(activity, com.elrirel.ruler.bubble.activity.CompassActivity.class);
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
            activity.pendingReview = true;
            activity.startActivity(intent);
        }
    }

    /**
     * With a null container only the load runs; otherwise the banner view is rebuilt and a
     * BannerLayoutListener is registered before loading.
     */
    public final void showBanner() {
        if (container != null) {
            // Old views are removed so the container holds only the new AdBannerView.
            container.removeAllViews();
            bannerAdView = new AdBannerView(activity);
            container.addView(bannerAdView);
            container.getViewTreeObserver().addOnGlobalLayoutListener(new listeners.BannerLayoutListener(4, this));
        }
        loadAd();
    }

    /**
     * Skips when a load is running or readyToLoad is false. An empty AdIds.adUnitId is replaced by
     * a fixed fallback and written back, so later calls and InitAdsTask see the same id.
     */
    public final void loadAd() {
        String adUnitId;
        if (!loading && readyToLoad) {
            adUnitId = AdIds.adUnitId;
            if (TextUtils.isEmpty(adUnitId)) {
                adUnitId = m1_2.a(new StringBuilder().append("=ADM2gDOwYTMyMzLxcDO1MzMzMTM0UjN1AjM10iY1BXLwBXYtE2Y"));
                AdIds.adUnitId = adUnitId;
            }
            // Set before the request so a second call made during the load returns early.
            loading = true;
            k_2 builder = new k_2(3);
            AdRequest adRequest = new AdRequest(builder);
            InterstitialAdLoadCallback callback = new AdLoadCallback(this);
            InterstitialAd.load(activity, adUnitId, adRequest, callback);
        }
    }
}
