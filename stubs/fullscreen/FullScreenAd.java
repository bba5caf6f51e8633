// Stand-in for the ads SDK's full-screen ad type.
package fullscreen;

import android.app.Activity;

public interface FullScreenAd {
    void show(Activity activity);
}
