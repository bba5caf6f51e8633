// Stand-in for CameraX's Camera2 camera: one camera id, opened through the platform CameraManager
// (the device). State numbers: 1 released, 2 releasing, 3 initialized, 4 pending open (waiting
// until the camera can be opened), 5 closing, 6 opening, 7 opened, 8 configured, 9 reopening.
package camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.Arrays;

public class CameraImpl {

    public static final int INITIALIZED = 3;
    public static final int PENDING_OPEN = 4;
    public static final int OPENING = 6;
    public static final int OPENED = 7;
    public static final int REOPENING = 9;

    public final CameraManager manager;
    public final String cameraId;
    public final Handler handler;
    public final CameraCallback callback;

    /** CameraCharacteristics.LENS_FACING of the camera, or null when it reports none. */
    public final Integer lensFacing;

    public int state = INITIALIZED;

    /** Set while the camera should be opened even when another client holds it. */
    public boolean resumingMode;

    public CameraDevice device;

    public CameraImpl(CameraManager manager, String cameraId, Handler handler) throws CameraAccessException {
        this.manager = manager;
        this.cameraId = cameraId;
        this.handler = handler;
        this.callback = new CameraCallback(this);
        this.lensFacing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
    }

    /** Opens the device when the camera is listed as present; otherwise waits in PENDING_OPEN. */
    public void tryOpen(boolean fromScheduledReopen) {
        boolean present;
        try {
            present = Arrays.asList(manager.getCameraIdList()).contains(cameraId);
        } catch (CameraAccessException e) {
            present = false;
        }
        if (present) {
            openDevice();
        } else {
            state = PENDING_OPEN;
        }
    }

    /** Opens the device without waiting for it to be listed. */
    public void tryForceOpen(boolean fromScheduledReopen) {
        openDevice();
    }

    /** Asks the CameraManager for the device; callback hears the outcome on handler. */
    public void openDevice() {
        state = OPENING;
        try {
            manager.openCamera(cameraId, callback, handler);
        } catch (CameraAccessException | IllegalArgumentException | SecurityException e) {
            state = PENDING_OPEN;
        }
    }

    /** Closes the device (if open) and goes back to INITIALIZED. */
    public void close() {
        if (device != null) {
            device.close();
            device = null;
        }
        state = INITIALIZED;
    }
}
