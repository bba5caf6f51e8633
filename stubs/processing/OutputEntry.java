// Stand-in for CameraX's SurfaceEdge: one output stream with its current surface; invalidate()
// drops that surface so a new one must be provided.
package processing;

import config.DeferredSurface;

public final class OutputEntry {

    public DeferredSurface surface;
    public boolean valid = true;

    public OutputEntry(DeferredSurface surface) {
        this.surface = surface;
    }

    public void invalidate() {
        valid = false;
        DeferredSurface old = surface;
        surface = null;
        if (old != null) {
            old.release();
        }
    }
}
