// Stand-in for CameraX's deferrable surface: a Surface that a use case hands to the camera. Its
// owner releases it; the Surface itself is released once no capture session uses it any more.
package config;

import android.view.Surface;

public class DeferredSurface {

    public final Surface surface;

    /** Capture sessions currently using the surface. */
    public int useCount;

    public boolean closed;
    public boolean terminated;

    public DeferredSurface(Surface surface) {
        this.surface = surface;
    }

    /** Closes the surface for its owner (TaskRunner kind 25). */
    public void release() {
        closed = true;
        if (useCount == 0) {
            terminate();
        }
    }

    protected void terminate() {
        if (terminated) {
            return;
        }
        terminated = true;
        if (surface != null) {
            surface.release();
        }
    }
}
