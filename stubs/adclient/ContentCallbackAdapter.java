// Stand-in for the ads SDK's adapter that hands remote full-screen events to the app's content
// callback.
package adclient;

import com.google.ads.mediation.d_2;

public class ContentCallbackAdapter {
    public final d_2 callback;

    public ContentCallbackAdapter(d_2 callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowedFullScreenContent();
    }

    public void onAdDismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
