/*
 * Refreshes ad state when the main screen resumes. It records the current time, then either shows
 * the banner or starts ad initialisation on a new thread.
 */
package listeners;

import com.elrirel.ruler.bubble.activity.MainActivity;

import app.ads.AdBannerManager;
import app.ads.InitAdsTask;

public final class MainResumeHelper {

    public final MainActivity activity;

    public MainResumeHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void refreshData() {
        int noFlags = MainActivity.NO_FLAGS;
        activity.lastAdShownTime = System.currentTimeMillis();

        AdBannerManager adBannerManager = activity.adBannerManager;
        // When adsEnabled is set, only the timestamp is updated.
        if (adBannerManager.adsEnabled)
            return;

        if (adBannerManager.readyToLoad) {
            adBannerManager.showBanner();
            return;
        }

        // The flag is set before the thread starts, so a second call shows the banner instead of
        // starting a second init thread.
        adBannerManager.readyToLoad = true;
        new Thread(new InitAdsTask(adBannerManager, 0)).start();
    }
}
