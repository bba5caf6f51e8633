// Stand-in for CameraX's SurfaceOutput: one output surface of a processing node; closing it
// (TaskRunner kind 22) tells its owner the consumer is done, so the surface is released.
package processing;

import config.DeferredSurface;

public final class ClosableOutput {

    public final DeferredSurface surface;
    public boolean closed;

    public ClosableOutput(DeferredSurface surface) {
        this.surface = surface;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        surface.release();
    }
}
