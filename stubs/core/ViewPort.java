// Stand-in for CameraX's ViewPort: the visible area (aspect ratio and rotation) that bound use
// cases are cropped to.
package core;

import android.util.Rational;

public final class ViewPort {

    public final Rational aspectRatio;
    public final int rotation;

    public ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }
}
