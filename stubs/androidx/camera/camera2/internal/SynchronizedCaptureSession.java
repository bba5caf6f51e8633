// Stand-in for CameraX's SynchronizedCaptureSession: one Camera2 capture session, listed in its
// repository when made, holding its surfaces (in use while held); stopOpen stops its opening, and
// its state callback hears when the session is finished.
package androidx.camera.camera2.internal;

import async.PendingResult;

import java.util.List;

public final class SynchronizedCaptureSession {

    public final Object lock = new Object();
    public final CaptureSessionRepository captureSessionRepository;
    public final StateCallback stateCallback;

    /** The surfaces this session uses; null once released. */
    public List<androidx.camera.core.impl.DeferrableSurface> deferrableSurfaces;

    /** The pending open of the session, or null. */
    public PendingResult openFuture;

    public boolean stopped;

    public SynchronizedCaptureSession(CaptureSessionRepository repository, List<androidx.camera.core.impl.DeferrableSurface> surfaces, StateCallback callback) {
        this.captureSessionRepository = repository;
        this.deferrableSurfaces = surfaces;
        this.stateCallback = callback;
        for (androidx.camera.core.impl.DeferrableSurface surface : surfaces) {
            surface.useCount++;
        }
        synchronized (repository.lock) {
            repository.createdCaptureSessions.add(this);
        }
    }

    /** Stops the opening: a pending open is cancelled. False when it was stopped already. */
    public boolean stopOpen() {
        PendingResult pending;
        synchronized (lock) {
            if (stopped) {
                return false;
            }
            stopped = true;
            pending = openFuture;
            openFuture = null;
        }
        if (pending != null) {
            pending.cancel(true);
        }
        return true;
    }

    /** Told when a session is finished. */
    public interface StateCallback {

        void onSessionFinished();
    }
}
