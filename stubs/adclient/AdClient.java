// Stand-in for the ads SDK's remote full-screen ad interface: it keeps the immersive flag and the
// content callback, and a show reports shown, then dismissed (nothing is displayed).
package adclient;

import android.app.Activity;
import android.os.RemoteException;

public class AdClient {
    public boolean immersiveMode;
    public ContentCallbackAdapter contentCallback;

    public void setImmersiveMode(boolean immersive) throws RemoteException {
        immersiveMode = immersive;
    }

    public void setContentCallback(ContentCallbackAdapter callback) throws RemoteException {
        contentCallback = callback;
    }

    public void show(Activity activity) throws RemoteException {
        if (contentCallback != null) {
            contentCallback.onAdShowed();
            contentCallback.onAdDismissed();
        }
    }
}
