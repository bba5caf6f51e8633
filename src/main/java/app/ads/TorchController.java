/*
 * Controls the camera flashlight through CameraManager, using a single shared instance. The
 * constructor records whether the device has a flash and looks up the first camera id; on Android
 * 13 and later it also reads the maximum torch strength and a saved strength level. setTorch
 * stores the requested state and passes the switch to a TorchTask on a background thread.
 * applyTorch, synchronized on the controller, turns the torch on at a strength or turns it off.
 * When a camera call fails, the manager is dropped and looked up again on the next call.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prefs.PreferencesHelper;

public final class TorchController {
    public static TorchController instance;
    /**
     * Static copy of the last requested state, updated only when the device has a flash.
     */
    public static boolean torchOn = false;

    public final Context appContext;
    public CameraManager cameraManager;
    public String cameraId;
    public final boolean hasFlash;

    /**
     * Maximum torch strength reported by the camera; it stays 0 until read, and only values above
     * 1 enable strength levels.
     */
    public int maxLevel = 0;

    public boolean torchEnabled = false;
    /**
     * Strength passed to applyTorch. It is read from seek_level_max, defaulting to maxLevel, only
     * when maxLevel is above 1; otherwise it stays 0.
     */
    public int seekLevel = 0;

    public TorchController(Context context) {
        // Keeping the application context, not the passed one, means the static instance holds no
        // activity.
        appContext = context.getApplicationContext();
        hasFlash = context
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        initCamera();
    }

    public static TorchController getInstance(Context context) {
        if (instance == null) {
            instance = new TorchController(context);
        }
        return instance;
    }

    /**
     * initCamera runs first so a manager dropped after an earlier error is fetched again; with no
     * flash or a failed lookup the call returns without effect.
     */
    public final void applyTorch(int level, boolean on) {
        synchronized (this) {
            initCamera();
            if (cameraManager == null) return;
            try {
                if (!on) {
                    cameraManager.setTorchMode(cameraId, false);
                } else {
                    // Strength needs Android 13 and maxLevel above 1; for example, maxLevel 1
                    // falls through to plain setTorchMode at default brightness.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && maxLevel > 1) {
                        cameraManager.turnOnTorchWithStrengthLevel(
                                cameraId,
                                level
                        );
                    } else {
                        cameraManager.setTorchMode(cameraId, true);
                    }
                }
            } catch (Exception e) {
                cameraManager = null;
            }
        }
    }

    /**
     * Does nothing without a flash or when a manager is already held. Exceptions, such as an empty
     * camera id list at index 0, go to CrashReporter.
     */
    public final void initCamera() {
        if (!hasFlash) return;
        try {
            if (cameraManager == null) {
                cameraManager = (CameraManager)
                        appContext.getSystemService(Context.CAMERA_SERVICE);
                cameraId = cameraManager.getCameraIdList()[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CameraCharacteristics cc =
                            cameraManager.getCameraCharacteristics(cameraId);
                    Integer max = cc.get(CameraCharacteristics
                            .FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
                    if (max != null && (maxLevel = max) > 1) {
                        SharedPreferences sp = PreferencesHelper
                                .getInstance(appContext).preferences;
                        seekLevel = sp.getInt("seek_level_max", maxLevel);
                    }
                }
            }
        } catch (Exception e) {
            crash.CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * torchEnabled always changes, but torchOn and the camera call happen only with a flash. A new
     * cached pool runs one mode-0 TorchTask off the calling thread; shutdown lets that task
     * finish.
     */
    public final void setTorch(boolean enabled) {
        torchEnabled = enabled;
        if (hasFlash) {
            torchOn = enabled;
            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(new TorchTask(this, 0));
            executor.shutdown();
        }
    }
}
