// Stand-in for CameraX's camera setup (CameraXConfig): the application context, its platform
// CameraManager, and the main-thread handler camera callbacks arrive on.
package setup;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

public final class CameraSetup {

    public final Context context;
    public final CameraManager cameraManager;
    public final Handler handler;

    public CameraSetup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
