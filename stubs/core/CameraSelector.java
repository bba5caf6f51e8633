// Stand-in for CameraX's CameraSelector: picks cameras by lens facing; PREFERRED is the back
// camera and FALLBACK the front one.
package core;

import android.hardware.camera2.CameraMetadata;

import camera2.CameraImpl;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class CameraSelector {

    public static final CameraSelector PREFERRED = new CameraSelector(CameraMetadata.LENS_FACING_BACK);
    public static final CameraSelector FALLBACK = new CameraSelector(CameraMetadata.LENS_FACING_FRONT);

    public final int lensFacing;

    public CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The cameras facing this way, in the given order; none at all is an error. */
    public LinkedHashSet<CameraImpl> filter(Collection<CameraImpl> cameras) {
        LinkedHashSet<CameraImpl> result = new LinkedHashSet<>();
        for (CameraImpl camera : cameras) {
            if (camera.lensFacing != null && camera.lensFacing == lensFacing) {
                result.add(camera);
            }
        }
        if (result.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found with lens facing " + lensFacing + ".");
        }
        return result;
    }
}
