/*
 * Robolectric tests for the protractor screen's measure-mode button and its two-handle angle drag.
 * The mode flag is shown by the button icon, stored under "mode_protractor_measure" and read back
 * by a newly built activity. touch turns an angle into a point at half the radius from the view's
 * centre, with x = centerX − r·cos and y = centerY − r·sin. This puts 0° left of centre, 90°
 * straight above it and 180° to its right, matching the 0–180 range of the handles.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.ProtractorView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class ProtractorsActivityTest {
    ProtractorsActivity a;
    ProtractorView v;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(ProtractorsActivity.class).setup().get();
        v = a.protractorView;
    }

    int icon(ProtractorsActivity act) {
        // Returns the resource id the button's current drawable was created from, so the icon for
        // each mode can be compared by id.
        return shadowOf(act.modeMeasureButton.getDrawable()).getCreatedFromResId();
    }

    void touch(int action, double deg) {
        float r = v.radius * 0.5f;
        float x = v.centerX - r * (float) Math.cos(Math.toRadians(deg));
        float y = v.centerY - r * (float) Math.sin(Math.toRadians(deg));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void modeButtonTogglesStoresAndRestoresMeasureMode() {
        assertFalse(v.measureMode);
        assertEquals(R.drawable.ic_mode_measure, icon(a));
        a.modeMeasureButton.performClick();
        assertTrue(v.measureMode);
        assertEquals(R.drawable.ic_mode_measure_selection, icon(a));
        assertTrue(PreferencesHelper.from(a).preferences.getBoolean("mode_protractor_measure", false));
        ProtractorsActivity next = Robolectric.buildActivity(ProtractorsActivity.class).setup().get();
        assertTrue(next.protractorView.measureMode);
        assertEquals(R.drawable.ic_mode_measure_selection, icon(next));
        next.modeMeasureButton.performClick();
        assertFalse(next.protractorView.measureMode);
        assertFalse(PreferencesHelper.from(a).preferences.getBoolean("mode_protractor_measure", true));
    }

    @Test
    public void dragMovesNearerHandleWithin0To180WithoutCrossing() {
        a.modeMeasureButton.performClick();
        // The handles start at 45 and 135. A touch at 120 grabs the end handle 15° below it, and
        // moving to 150.5 keeps that offset: 150.5 + 15 = 165.5.
        touch(MotionEvent.ACTION_DOWN, 120); // nearer the end handle at 135
        touch(MotionEvent.ACTION_MOVE, 150.5);
        assertEquals(45f, v.startAngle, 0.01f);
        assertEquals(165.5f, v.endAngle, 0.01f);
        List<String> drawn = new ArrayList<>();
        v.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The span 165.5 − 45 = 120.5 is drawn as "120°", so the fraction is dropped rather than
        // rounded up.
        assertEquals("120°", drawn.get(0));
        // The finger at 200 would put the end at 215, so the end stops at 180.
        touch(MotionEvent.ACTION_MOVE, 200);
        assertEquals(180f, v.endAngle, 0.01f);
        // The finger at 10 would put the end at 25, below the start at 45, so the end stops at the
        // start instead of crossing it.
        touch(MotionEvent.ACTION_MOVE, 10);
        assertEquals(45f, v.endAngle, 0.01f);
        // Moving the finger another 10° down, to 0, lowers the start handle by the same 10°, from
        // 45 to 35, while the end stays at 45.
        touch(MotionEvent.ACTION_MOVE, 0);
        assertEquals(35f, v.startAngle, 0.01f);
        assertEquals(45f, v.endAngle, 0.01f);
    }
}
