// Stand-in for CameraX's effect processor: holds the surfaces it renders to; update() releases
// them once the effect is released (TaskRunner's default kind sets released first).
package effects;

import config.DeferredSurface;

import java.util.ArrayList;

public final class EffectController {

    public final ArrayList<DeferredSurface> surfaces = new ArrayList<>();
    public boolean released;

    public void update() {
        if (!released) {
            return;
        }
        for (DeferredSurface surface : surfaces) {
            surface.release();
        }
        surfaces.clear();
    }
}
