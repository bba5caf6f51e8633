/*
 * Lays out a coordinator child through the parent, then records the child's laid-out top and left
 * in a ViewOffsetHelper as the baseline for offsets. The helper is made on the first layout pass
 * and reused after that. Subclasses can override layoutChild to position the child differently
 * before the baseline is taken.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.ViewOffsetHelper;

import java.util.WeakHashMap;

import coordinator.LayoutBehavior;
import viewutil.ViewHelper;

public abstract class OffsetBehavior extends LayoutBehavior {
    /**
     * Stays null until the first onLayoutChild call. After that it stays bound to the view it was
     * created with.
     */
    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Layout has to run first so that getTop and getLeft below read the new position rather
        // than the old one.
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null)
            offsetHelper = new ViewOffsetHelper(child);

        // Remember the laid-out position of the view
        ViewOffsetHelper helper = offsetHelper;
        View helperView = helper.view;
        // The baseline is stored before any offset is applied, so offsets are measured from this
        // layout.
        helper.layoutTop = helperView.getTop();
        helper.layoutLeft = helperView.getLeft();

        // Apply an offset of zero relative to the stored position
        ViewOffsetHelper current = offsetHelper;
        View view = current.view;
        // The target offset is zero: 0 minus (current top minus stored top). Because layoutTop was
        // just taken from getTop, a top of 120 against a stored 120 gives 0, and the view stays
        // where layout put it.
        int topOffset = 0 - (view.getTop() - current.layoutTop);
        WeakHashMap viewMap = ViewHelper.viewMap;
        view.offsetTopAndBottom(topOffset);
        // The horizontal axis uses the same rule, with left in place of top.
        view.offsetLeftAndRight(0 - (view.getLeft() - current.layoutLeft));
        // Returning true tells CoordinatorLayout that this behavior laid out the child, so the
        // parent does not lay it out a second time.
        return true;
    }

    /**
     * By default the child gets the parent's normal layout. Subclasses override this to place it
     * elsewhere.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

}
