/*
 * Robolectric tests of two view behaviors in a live activity. The first drives a swipe-dismiss
 * behavior's drag helper by hand on a 200-pixel-wide child, then releases it and idles the main
 * looper so its settle finishes. The second lays out a centered child in a coordinator layout
 * twice, shifting the child between the passes.
 */
package ui.swipe;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import behavior.OffsetBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;
import drag.DragHelper;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    // Clamped drag, fade between the fractions, settle back under half, off past it.
    @Test
    public void swipeClampsFadesAndSettles() {
        FrameLayout parent = new FrameLayout(a);
        View v = new View(a);
        parent.addView(v, new FrameLayout.LayoutParams(200, 50));
        a.setContentView(parent);
        // Lays out the child, giving it the 200-pixel width that the fade fractions and the
        // half-width threshold are taken from.
        ShadowLooper.idleMainLooper();
        SwipeDismissBehavior b = new SwipeDismissBehavior();
        b.swipeDirection = 0;
        b.alphaStartSwipeDistance = 0.1f;
        b.alphaEndSwipeDistance = 0.6f;
        ArrayList<View> gone = new ArrayList<>();
        b.listener = gone::add;
        b.viewDragHelper = new DragHelper(parent, new SwipeDismissDragCallback(b));
        assertTrue(b.viewDragHelper.tryCaptureView(v, 0));
        b.viewDragHelper.dragTo(-50, 30);
        assertEquals("0 0 1.0", v.getLeft() + " " + v.getTop() + " " + v.getAlpha());
        // The fade spans 0.1 × 200 = 20 to 0.6 × 200 = 120 pixels, so at 70 the alpha is 1 − 50 /
        // 100 = 0.5.
        b.viewDragHelper.dragTo(70, 0);
        assertEquals(0.5f, v.getAlpha(), 1e-6f);
        // Released at 70 with no velocity, which is under half of 200, so the settle returns the
        // view to 0 without calling the listener; the sum below checks both.
        b.viewDragHelper.callback.onViewReleased(v, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, v.getLeft() + gone.size());
        assertTrue(b.viewDragHelper.tryCaptureView(v, 1));
        b.viewDragHelper.dragTo(120, 0);
        b.viewDragHelper.callback.onViewReleased(v, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("200 0.0 [" + v + "]", v.getLeft() + " " + v.getAlpha() + " " + gone);
    }

    // Laid out at its gravity and kept there on relayout.
    @Test
    public void offsetBehaviorKeepsLaidOutPlace() {
        CoordinatorLayout parent = new CoordinatorLayout(a);
        View v = new View(a);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(100, 40);
        lp.gravity = android.view.Gravity.CENTER;
        OffsetBehavior ob = new OffsetBehavior() {};
        lp.behavior = ob;
        parent.addView(v, lp);
        for (int i = 0; i < 2; i++) {
            // Without this, the second pass has unchanged specs and bounds, so it would skip
            // layout and leave the shifted child where it is.
            parent.requestLayout();
            parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 400, 300);
            // Centered in 400 by 300, the child gets left (400 − 100) / 2 = 150 and top (300 − 40)
            // / 2 = 130.
            assertEquals("130 150 130 150", v.getTop() + " " + v.getLeft() + " " + ob.offsetHelper.layoutTop + " " + ob.offsetHelper.layoutLeft);
            v.offsetTopAndBottom(25);
        }
    }
}
