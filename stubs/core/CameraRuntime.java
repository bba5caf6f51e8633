// Stand-in for the CameraX instance: made from the setup, it lists the device's cameras (through
// the platform CameraManager) in its camera repository.
package core;

import android.hardware.camera2.CameraAccessException;

import camera2.CameraImpl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import setup.CameraSetup;

public final class CameraRuntime {

    public final CameraSetup setup;
    public final Repository cameraRepository = new Repository();

    public CameraRuntime(CameraSetup setup) throws CameraAccessException {
        this.setup = setup;
        for (String id : setup.cameraManager.getCameraIdList()) {
            cameraRepository.cameras.put(id, new CameraImpl(setup.cameraManager, id, setup.handler));
        }
    }

    /** The cameras by id, in the order the device lists them. */
    public static final class Repository {

        final LinkedHashMap<String, CameraImpl> cameras = new LinkedHashMap<>();

        public Collection<CameraImpl> getCameras() {
            synchronized (cameras) {
                return new LinkedHashSet<>(cameras.values());
            }
        }
    }
}
