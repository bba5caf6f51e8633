// Stand-in for CameraX's CaptureSession: its state (an unboxed state, see UnboxedEnums.m) guarded
// by its session lock, and the synchronized session that opens it; finishClose releases it.
package androidx.camera.camera2.internal;

public final class CaptureSession {

    public static final int RELEASED = 8;

    public final Object sessionLock = new Object();
    public final SynchronizedCaptureSession synchronizedCaptureSession;
    public int state;

    public CaptureSession(SynchronizedCaptureSession session, int state) {
        this.synchronizedCaptureSession = session;
        this.state = state;
    }

    /** Finishes closing: the session is released. */
    public void finishClose() {
        synchronized (sessionLock) {
            state = RELEASED;
        }
    }
}
