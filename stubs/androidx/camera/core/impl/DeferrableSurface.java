// Stand-in for CameraX's DeferrableSurface as capture sessions hold it: decrementUseCount ends one session's
// use; a surface its owner already closed is released when the last use ends.
package androidx.camera.core.impl;

import android.view.Surface;

import config.DeferredSurface;

public class DeferrableSurface extends DeferredSurface {

    public DeferrableSurface(Surface surface) {
        super(surface);
    }

    public void decrementUseCount() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
        }
        useCount--;
        if (useCount == 0 && closed) {
            terminate();
        }
    }
}
