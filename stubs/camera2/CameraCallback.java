// Stand-in for CameraX's Camera2 camera state callback: keeps the camera's state in line with
// the device; a disconnect waits for the camera again (TaskRunner kind 9), an error reopens it
// after a pause (TaskRunner kind 10).
package camera2;

import android.hardware.camera2.CameraDevice;

import app.camera.control.TaskRunner;

import helpers.PreferencesHelper;

public final class CameraCallback extends CameraDevice.StateCallback {

    /** Pause before an errored camera is opened again. */
    public static final long REOPEN_DELAY_MS = 700L;

    public final CameraImpl camera;

    public CameraCallback(CameraImpl camera) {
        this.camera = camera;
    }

    @Override
    public void onOpened(CameraDevice device) {
        // A device that arrives after the camera was closed meanwhile is closed at once.
        if (camera.state != CameraImpl.OPENING) {
            device.close();
            return;
        }
        camera.device = device;
        camera.state = CameraImpl.OPENED;
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        device.close();
        camera.device = null;
        camera.state = CameraImpl.PENDING_OPEN;
        camera.handler.post(new TaskRunner(9, this));
    }

    @Override
    public void onError(CameraDevice device, int error) {
        device.close();
        camera.device = null;
        camera.state = CameraImpl.REOPENING;
        camera.handler.postDelayed(new TaskRunner(10, new PreferencesHelper(camera)), REOPEN_DELAY_MS);
    }
}
