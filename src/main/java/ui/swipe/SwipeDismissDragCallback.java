/*
 * Drag callback for a SwipeDismissBehavior that moves a view sideways and decides whether to
 * dismiss it. onViewCaptured records the pointer and the view's starting left edge. Horizontal
 * movement is clamped to one view width in the allowed direction, and the top stays fixed.
 * onViewPositionChanged fades the view as the drag distance grows. On release the view settles
 * either one width away or back at its start. swipeDirection 0 allows start-to-end, 1 allows
 * end-to-start and 2 allows either.
 */
package ui.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.DragCallback;

import com.google.android.material.behavior.SettleRunnable;

public final class SwipeDismissDragCallback extends DragCallback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 while no pointer holds the view; otherwise it holds the id given to onViewCaptured.
     */
    public int activePointer;
    /**
     * Left edge at capture time; clamping, fading and the settle target are all measured from it.
     */
    public int startLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointer = -1;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        // Layout direction 1 is right-to-left, which swaps which side counts as the end.
        boolean isRTL = view.getLayoutDirection() == 1;
        int startBound, endBound;
        switch (this.behavior.swipeDirection) {
            case 0:
                if (isRTL) {
                    startBound = this.startLeft - view.getWidth();
                    endBound = this.startLeft;
                } else {
                    startBound = this.startLeft;
                    endBound = startBound + view.getWidth();
                }
                break;
            case 1:
                if (isRTL) {
                    startBound = this.startLeft;
                    endBound = startBound + view.getWidth();
                } else {
                    startBound = this.startLeft - view.getWidth();
                    endBound = this.startLeft;
                }
                break;
            case 2:
            default:
                startBound = this.startLeft - view.getWidth();
                endBound = this.startLeft + view.getWidth();
                break;
        }
        // For example, startLeft 0, width 300 and direction 0 in left-to-right give bounds 0 to
        // 300, so left 400 becomes 300 and -50 becomes 0.
        return Math.min(Math.max(startBound, left), endBound);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        // Recorded at capture so later callbacks measure from where this drag began.
        this.activePointer = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // requestingDisallowInterceptTouchEvent is true only while the disallow-intercept
            // request is made.
            this.behavior.requestingDisallowInterceptTouchEvent = true;
            // Keeps the parent, such as a scrolling container, from taking over the gesture during
            // the drag.
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Opaque up to the start distance times the width, transparent from the end distance times
        // the width, and linear in between. For example, with width 200, start 0.1 and end 0.6, a
        // drag of 70 gives alpha 0.5.
        // The division is reached only when the distance lies strictly between the two bounds.
        float minSwipeStart = view.getWidth() * this.behavior.alphaStartSwipeDistance;
        float maxSwipeEnd = view.getWidth() * this.behavior.alphaEndSwipeDistance;
        float distanceDragged = Math.abs(left - this.startLeft);
        if (distanceDragged <= minSwipeStart) {
            view.setAlpha(1f);
        } else if (distanceDragged >= maxSwipeEnd) {
            view.setAlpha(0f);
        } else {
            float fraction = (distanceDragged - minSwipeStart) / (maxSwipeEnd - minSwipeStart);
            float rawAlpha = 1f - fraction;
            view.setAlpha(Math.min(Math.max(0f, rawAlpha), 1f));
        }
    }

    /**
     * A nonzero horizontal velocity decides by direction alone: direction 2 always dismisses,
     * while 0 and 1 dismiss only on a fling toward the allowed side, with the sign flipped in
     * right-to-left layout. With zero velocity the view must have moved at least half its width,
     * rounded; for example, width 301 needs 151 pixels.
     */
    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        int targetLeft;
        boolean shouldDismiss = false;

        // Clearing the pointer lets tryCaptureView accept any pointer on the next touch.
        this.activePointer = -1;
        int viewWidth = view.getWidth();
        if (xVel != 0f) {
            boolean isRTL = view.getLayoutDirection() == 1;
            int direction = this.behavior.swipeDirection;
            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                shouldDismiss = isRTL ? xVel < 0f : xVel > 0f;
            } else if (direction == 1) {
                shouldDismiss = isRTL ? xVel > 0f : xVel < 0f;
            }
        } else {
            int viewLeft = view.getLeft();
            int deltaX = viewLeft - this.startLeft;
            int threshold = Math.round(view.getWidth() * 0.5f);
            shouldDismiss = Math.abs(deltaX) >= threshold;
        }
        if (shouldDismiss) {
            // A leftward fling always settles off the start side
            targetLeft = xVel < 0f || view.getLeft() < this.startLeft ? this.startLeft - viewWidth : this.startLeft + viewWidth;
        } else {
            // A view that is not dismissed settles back at its starting left edge.
            targetLeft = this.startLeft;
        }
        // A SettleRunnable carrying the dismiss decision is posted for the next animation frame
        // only when settleCapturedViewAt returns true.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            SettleRunnable runnable = new SettleRunnable(this.behavior, view, shouldDismiss);
            view.postOnAnimation(runnable);
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        // Captures only when no pointer is held or it is the same pointer, and the behavior's
        // canSwipeDismissView accepts the view.
        return (this.activePointer == -1 || this.activePointer == pointerId) && this.behavior.canSwipeDismissView(view);
    }
}
