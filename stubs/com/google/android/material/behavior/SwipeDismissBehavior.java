// Stand-in for material's swipe-to-dismiss behavior: its drag helper, dismiss listener, swipe
// direction (0 start to end, 1 end to start, 2 either) and the fractions of the width between
// which a dragged view fades out.
package com.google.android.material.behavior;

import android.view.View;

import coordinator.LayoutBehavior;
import drag.DragHelper;

public class SwipeDismissBehavior extends LayoutBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    public DragHelper viewDragHelper;
    public OnDismissListener listener;
    /** Set while the behavior asks its parent not to intercept touches. */
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;

    /** Only a visible view can be swiped away. */
    public boolean canSwipeDismissView(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Told when a swiped view has settled off to a side. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
