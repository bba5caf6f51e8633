package ui;

import android.view.Choreographer;

import com.elrirel.ruler.bubble.view.CompassView;

/**
 * Frame callback chosen by {@code kind}. Kind 2 eases the compass: each frame redraws the view
 * (its onDraw moves needle and gauge cross by one step) and lets the steps die away, so the gauge
 * moves 10% of the remaining distance a frame and the steps add up to the distance to the target
 * of the last reading. It posts itself again until the view settles or leaves the window.
 */
public final class ViewFrameCallback implements Choreographer.FrameCallback {
    public final Object target;
    public final int kind;
    /** True while reposted: the frame before drew one step, so the steps shrink now. */
    public boolean running;

    public ViewFrameCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        CompassView view = (CompassView) target;
        if (running) {
            // Steps of delta * frameInterval / stopAngle shrinking by that ratio add up to delta.
            view.angularVelocity *= 1f - view.frameInterval / view.stopAngle;
            view.velocityX *= 0.9f;
            view.velocityY *= 0.9f;
        }
        view.invalidate();
        running = view.isAnimating() && !view.detached;
        if (running) {
            view.choreographer.postFrameCallback(this);
        } else {
            // No frame is pending any more: the next reading may post one again.
            view.skipInvalidate = false;
        }
    }
}
