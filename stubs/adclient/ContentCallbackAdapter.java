// Stand-in for the ads SDK's adapter that hands remote full-screen events to the app's content
// callback.
package adclient;

import com.google.ads.mediation.InterstitialContentCallback;

public class ContentCallbackAdapter {
    public final InterstitialContentCallback callback;

    public ContentCallbackAdapter(InterstitialContentCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowedFullScreenContent();
    }

    public void onAdDismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
