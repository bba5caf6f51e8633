// Stand-in for androidx's view drag helper callback: how a captured view may move, and what happens
// when it is captured, moved, released or the drag state changes.
package androidx.customview.widget;

import android.view.View;

public abstract class DragCallback {
    /** Clamps the proposed left edge of view. */
    public abstract int clampViewPositionHorizontal(View view, int left);

    /** Clamps the proposed top edge of view. */
    public abstract int clampViewPositionVertical(View view, int top);

    /** Horizontal range the view can be dragged over. */
    public abstract int getViewHorizontalDragRange(View view);

    /** view was captured by pointerId. */
    public abstract void onViewCaptured(View view, int pointerId);

    /** The drag state changed (0 idle, 1 dragging, 2 settling). */
    public abstract void onViewDragStateChanged(int state);

    /** view moved to left, top. */
    public abstract void onViewPositionChanged(View view, int left, int top);

    /** view was released with the given velocities. */
    public abstract void onViewReleased(View view, float xVel, float yVel);

    /** Whether view may be captured by pointerId. */
    public abstract boolean tryCaptureView(View view, int pointerId);
}
