// Stand-in for the coordinator layout's child behavior: a behavior may lay its child out itself.
package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {

    /**
     * Lays out child and returns true, or returns false to let the parent place it; this base
     * leaves every child to the parent.
     */
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
