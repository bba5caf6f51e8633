// Stand-in for the ads SDK's banner view: it keeps its unit id and size and follows the
// activity's pause, resume and destroy; nothing is fetched, so a load only marks it loaded.
package banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public String adUnitId;
    public int adWidth;
    public int adHeight;
    public boolean loaded;
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(int width, int height) {
        adWidth = width;
        adHeight = height;
        setMinimumHeight(height);
    }

    public void loadAd(com.google.android.gms.ads.AdRequest request) {
        if (destroyed || adUnitId == null || adHeight <= 0) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        loaded = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        removeAllViews();
    }
}
