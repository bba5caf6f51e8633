// Stand-in for CameraX's CaptureSessionRepository: the capture sessions of one camera, in the
// order they were created (l0, guarded by Y).
package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CaptureSessionRepository {

    public final Object Y = new Object();
    public final LinkedHashSet<SynchronizedCaptureSession> l0 = new LinkedHashSet<>();

    /** A copy of the sessions, oldest first. */
    public ArrayList<SynchronizedCaptureSession> l() {
        synchronized (Y) {
            return new ArrayList<>(l0);
        }
    }
}
