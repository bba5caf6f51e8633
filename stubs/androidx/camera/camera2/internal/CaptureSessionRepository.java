// Stand-in for CameraX's CaptureSessionRepository: the capture sessions of one camera, in the
// order they were created (guarded by its lock).
package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CaptureSessionRepository {

    public final Object lock = new Object();
    public final LinkedHashSet<SynchronizedCaptureSession> createdCaptureSessions = new LinkedHashSet<>();

    /** A copy of the sessions, oldest first. */
    public ArrayList<SynchronizedCaptureSession> getCreatedCaptureSessions() {
        synchronized (lock) {
            return new ArrayList<>(createdCaptureSessions);
        }
    }
}
