// Stand-in for CameraX's CaptureSessionRepository: the capture sessions of one camera, in the
// order they were created (l0, guarded by Y).
package u;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class n0_2 {

    public final Object Y = new Object();
    public final LinkedHashSet<u0_2> l0 = new LinkedHashSet<>();

    /** A copy of the sessions, oldest first. */
    public ArrayList<u0_2> l() {
        synchronized (Y) {
            return new ArrayList<>(l0);
        }
    }
}
