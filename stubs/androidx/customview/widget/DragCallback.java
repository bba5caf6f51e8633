// Stand-in for androidx's view drag helper callback: how a captured view may move, and what happens
// when it is captured, moved, released or the drag state changes.
package androidx.customview.widget;

import android.view.View;

public abstract class DragCallback {
    /** Clamps the proposed left edge of view. */
    public abstract int b(View view, int left);

    /** Clamps the proposed top edge of view. */
    public abstract int c(View view, int top);

    /** Horizontal range the view can be dragged over. */
    public abstract int i(View view);

    /** view was captured by pointerId. */
    public abstract void l(View view, int pointerId);

    /** The drag state changed (0 idle, 1 dragging, 2 settling). */
    public abstract void m(int state);

    /** view moved to left, top. */
    public abstract void n(View view, int left, int top);

    /** view was released with the given velocities. */
    public abstract void o(View view, float xVel, float yVel);

    /** Whether view may be captured by pointerId. */
    public abstract boolean q(View view, int pointerId);
}
