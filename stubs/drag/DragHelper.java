// Stand-in for androidx's view drag helper: captures a child of its parent when the callback
// accepts it and settles it to a place with a scroller, one animation frame per continueSettling().
package drag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.customview.widget.DragCallback;

public class DragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    private static final int SETTLE_DURATION = 256;

    public final ViewGroup parent;
    public final DragCallback callback;
    public final OverScroller scroller;
    public View capturedView;
    public int activePointerId = -1;
    public int dragState = STATE_IDLE;

    public DragHelper(ViewGroup parent, DragCallback callback) {
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
    }

    /** Captures child for pointerId when the callback accepts it; returns whether it did. */
    public boolean tryCaptureView(View child, int pointerId) {
        if (child == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (child == null || child.getParent() != parent || !callback.tryCaptureView(child, pointerId)) {
            return false;
        }
        capturedView = child;
        activePointerId = pointerId;
        callback.onViewCaptured(child, pointerId);
        setDragState(STATE_DRAGGING);
        return true;
    }

    /** Drags the captured view toward left, top as far as the callback lets it go. */
    public void dragTo(int left, int top) {
        int x = callback.clampViewPositionHorizontal(capturedView, left);
        int y = callback.clampViewPositionVertical(capturedView, top);
        capturedView.offsetLeftAndRight(x - capturedView.getLeft());
        capturedView.offsetTopAndBottom(y - capturedView.getTop());
        callback.onViewPositionChanged(capturedView, x, y);
    }

    /**
     * Starts settling the captured view at finalLeft, finalTop; returns false when it is already
     * there, true while it still has to move (continueSettling then moves it).
     */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        if (capturedView == null) {
            throw new IllegalStateException("Cannot settle without a captured view");
        }
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        scroller.startScroll(startLeft, startTop, dx, dy, SETTLE_DURATION);
        setDragState(STATE_SETTLING);
        return true;
    }

    /** Moves a settling view one step; returns true while it is still settling. */
    public boolean continueSettling() {
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = x - capturedView.getLeft();
            int dy = y - capturedView.getTop();
            if (dx != 0) {
                capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                capturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                callback.onViewPositionChanged(capturedView, x, y);
            }
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                setDragState(STATE_IDLE);
            }
        }
        return dragState == STATE_SETTLING;
    }

    private void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                capturedView = null;
                activePointerId = -1;
            }
        }
    }
}
