// Stand-in for CameraX's CaptureSession: its state (i_2, an unboxed state, see androidx.camera.camera2.internal.UnboxedEnums.m) guarded
// by a_3, and the synchronized session (d) that opens it; d() finishes closing it.
package androidx.camera.camera2.internal;

public final class CaptureSession {

    public static final int RELEASED = 8;

    public final Object a_3 = new Object();
    public final SynchronizedCaptureSession d;
    public int i_2;

    public CaptureSession(SynchronizedCaptureSession session, int state) {
        this.d = session;
        this.i_2 = state;
    }

    /** Finishes closing: the session is released. */
    public void d() {
        synchronized (a_3) {
            i_2 = RELEASED;
        }
    }
}
