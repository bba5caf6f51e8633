// Stand-in for CameraX's CaptureSession: its state (i_2, an unboxed state, see u.p_2.m) guarded
// by a_3, and the synchronized session (d) that opens it; d() finishes closing it.
package u;

public final class i0_2 {

    public static final int RELEASED = 8;

    public final Object a_3 = new Object();
    public final u0_2 d;
    public int i_2;

    public i0_2(u0_2 session, int state) {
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
