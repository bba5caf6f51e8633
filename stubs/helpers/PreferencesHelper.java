// Stand-in for CameraX's scheduled reopen of a camera after a device error (not the app's
// preferences helper): TaskRunner kind 10 opens the held camera if it is still reopening.
package helpers;

import camera2.CameraImpl;

public final class PreferencesHelper {

    public final Object camera;

    public PreferencesHelper(CameraImpl camera) {
        this.camera = camera;
    }
}
