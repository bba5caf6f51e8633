// Stand-in for CameraX's SynchronizedCaptureSession: one Camera2 capture session, listed in its
// repository (b) when made, holding its surfaces (k, in use while held); q() stops its opening,
// and u hears when the session is finished.
package androidx.camera.camera2.internal;

import async.PendingResult;

import java.util.List;

public final class SynchronizedCaptureSession {

    public final Object a_3 = new Object();
    public final CaptureSessionRepository b;
    public final StateCallback u;

    /** The surfaces this session uses; null once released. */
    public List<androidx.camera.core.impl.DeferrableSurface> k;

    /** The pending open of the session, or null. */
    public PendingResult openFuture;

    public boolean stopped;

    public SynchronizedCaptureSession(CaptureSessionRepository repository, List<androidx.camera.core.impl.DeferrableSurface> surfaces, StateCallback callback) {
        this.b = repository;
        this.k = surfaces;
        this.u = callback;
        for (androidx.camera.core.impl.DeferrableSurface surface : surfaces) {
            surface.useCount++;
        }
        synchronized (repository.Y) {
            repository.l0.add(this);
        }
    }

    /** Stops the opening: a pending open is cancelled. False when it was stopped already. */
    public boolean q() {
        PendingResult pending;
        synchronized (a_3) {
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

        void j();
    }
}
