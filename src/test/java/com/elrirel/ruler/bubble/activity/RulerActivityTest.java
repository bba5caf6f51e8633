/*
 * Robolectric tests for the ruler screen: rectangle measurement, the settings menu, the align
 * panel with its drag-to-scale ratio, and the ratio history list. setUp stores preferences that
 * skip the first-use panel and select centimetres; tests that need the first-use path remove
 * "show_menu_ruler" again. draw renders the ruler into a Canvas subclass that records each line as
 * a rounded "x0,y0,x1,y1" string and each text as is, so assertions check ticks and labels without
 * reading pixels. align opens the menu, presses its align button, then presses the given button in
 * the dialog that follows and returns that dialog.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.camera.control.TaskRunner;
import app.ui.dialog.DefaultDialog;
import app.ui.dialog.RulerMenuDialog;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.RulerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import prefs.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RulerActivityTest {
    SharedPreferences prefs;
    RulerActivity a;
    RulerView rv;

    @Before
    public void setUp() {
        prefs = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).preferences;
        // With "show_menu_ruler" false the align panel does not pop up on its own, and with "inch"
        // false labels are in centimetres.
        prefs.edit().putBoolean("show_menu_ruler", false).putBoolean("inch", false).commit();
    }

    void start() {
        a = Robolectric.buildActivity(RulerActivity.class).setup().get();
        rv = a.rulerView;
    }

    void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    List<String> draw() {
        List<String> out = new ArrayList<>();
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
                // Coordinates are rounded so float positions can be matched against expected
                // integer strings.
                out.add(Math.round(x0) + "," + Math.round(y0) + "," + Math.round(x1) + "," + Math.round(y1));
            }
            @Override public void drawText(String s, float x, float y, Paint p) {
                out.add(s);
            }
        });
        return out;
    }

    String ratio() {
        return a.ratioText.getText().toString();
    }

    void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Dialog align(int button) {
        a.showMenuButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.button_align_ruler);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d, button);
        return d;
    }

    @Test
    public void measuresRectangleInCmWithTicksOnOneEdge() {
        // Style 2 is expected to draw ticks along a single edge.
        prefs.edit().putInt("style_measure", 2).commit();
        start();
        float u = rv.pixelsPerUnit;
        // Dragging the top-left corner to −999 is expected to pin it at the view's origin, since
        // the checked ticks start at y 0.
        drag(rv, rv.selectionRect.left, rv.selectionRect.top, -999, -999);
        // Here a label of "1" sits 10 units along the top edge and the sides read "2.5" and "1.5"
        // cm, so one unit is a millimetre: 25 × u reads 2.5 cm.
        drag(rv, rv.selectionRect.right, rv.selectionRect.bottom, 25 * u, 15 * u);
        List<String> out = draw();
        int p = Math.round(10 * u), m = Math.round(rv.majorLength);
        assertTrue(out.contains(p + ",0," + p + "," + m) && out.contains("1"));
        // No line may start at x 0 except one starting at 0,0, so the left edge carries no ticks.
        assertTrue(out.stream().noneMatch(s -> s.startsWith("0,") && !s.startsWith("0,0,")));
        assertTrue(out.contains("2.5") && out.contains("1.5") && out.contains("cm"));
    }

    @Test
    public void menuStoresChoicesAppliesThemAndReadsThemBack() {
        start();
        a.showMenuButton.performClick();
        RulerMenuDialog menu = (RulerMenuDialog) ShadowDialog.getLatestDialog();
        // The menu button is hidden while the dialog shows and is visible again after cancel.
        assertEquals(View.INVISIBLE, a.showMenuButton.getVisibility());
        // Each click stores its choice and applies it to the view at once: mode 1, style 1 and
        // inches.
        click(menu, R.id.button_mode_ruler);
        click(menu, R.id.button_both_sides);
        click(menu, R.id.button_cm_inch);
        assertEquals(1, prefs.getInt("mode_ruler", 0));
        assertEquals(1, prefs.getInt("style_measure", 0));
        assertTrue(prefs.getBoolean("inch", false));
        assertTrue(rv.mode == 1 && rv.styleMeasure == 1 && rv.styleInch);
        int p = Math.round(16 * rv.pixelsPerUnit);
        List<String> out = draw();
        // The expected line runs from the left edge at 16 units down to the major tick length, so
        // in this setup the ticks lie along a vertical edge and are labelled in inches.
        assertTrue(out.contains("inch") && out.contains("0," + p + "," + Math.round(rv.majorLength) + "," + p));
        menu.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.showMenuButton.getVisibility());
        // Reopening the menu through TaskRunner must show the stored choices, and a new activity
        // must load them too.
        new TaskRunner(28, a).run();
        menu = (RulerMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing() && menu.mode == 1 && menu.styleMeasure == 1 && menu.inchUnit);
        start();
        assertTrue(rv.mode == 1 && rv.styleMeasure == 1 && rv.styleInch);
    }

    @Test
    public void alignDialogOpensPanelAndFirstUseOpensItAfterASecond() {
        prefs.edit().remove("show_menu_ruler").commit();
        ActivityController<RulerActivity> c = Robolectric.buildActivity(RulerActivity.class).create().start().resume();
        a = c.get();
        rv = a.rulerView;
        assertEquals(View.GONE, a.alignView.getVisibility());
        // On first use the panel appears after 1000 ms, and the flag is then stored as false so it
        // shows only once.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.alignView.getVisibility());
        assertFalse(prefs.getBoolean("show_menu_ruler", true));
        c.visible();
        View panel = a.alignView, root = (View) panel.getParent();
        // The panel's top meets the horizontal guideline, and its left and right margins are equal
        // within 1 px, so it is centred.
        assertEquals(a.findViewById(R.id.guideline_horizontal).getBottom(), panel.getTop());
        assertEquals(root.getWidth() - panel.getRight(), panel.getLeft(), 1f);
        a.findViewById(R.id.button_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // The bottom button closes the dialog without turning alignment on; the top button closes
        // it and shows alignment in both the activity and the view.
        Dialog d = align(R.id.button_bottom);
        assertTrue(d instanceof DefaultDialog && !d.isShowing() && !a.showAlign);
        d = align(R.id.button_top);
        assertFalse(d.isShowing());
        assertTrue(a.showAlign && rv.showAlign && panel.isShown());
    }

    @Test
    public void panelDragScalesResetsAndClosingSavesHistoryOnlyOnChange() throws Exception {
        prefs.edit().remove("show_menu_ruler").commit();
        start();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, a.historyView.getVisibility());
        float w = rv.getWidth();
        // Half the width adds 0.5 to the ratio (1 → 1.5). −5w would give −3.5, held at 0.2, and
        // then 9w would give 9.2, held at 4.
        drag(rv, 0, 10, w / 2, 10);
        assertEquals("1.5", ratio());
        drag(rv, 0, 10, -5 * w, 10);
        assertEquals("0.2", ratio());
        drag(rv, 0, 10, 9 * w, 10);
        assertEquals("4", ratio());
        a.findViewById(R.id.button_reset_ratio_ruler).performClick();
        assertEquals("1", ratio());
        // After the reset, a quarter-width drag gives 1.25, which closing stores as "scale_ruler"
        // and as the first history entry.
        drag(rv, 0, 10, w / 4, 10);
        a.findViewById(R.id.button_cancel).performClick();
        assertEquals(1.25f, prefs.getFloat("scale_ruler", 0), 1e-4);
        JSONArray h = new JSONArray(prefs.getString("data_history", "[]"));
        assertEquals(1.25, h.getJSONObject(0).getDouble("key_value"), 1e-4);
        // Reopening and closing without a change must leave the history JSON exactly as before,
        // with no duplicate entry.
        align(R.id.button_top);
        assertTrue(a.historyView.isShown() && a.historyView.recyclerView.getChildCount() == 1);
        a.findViewById(R.id.button_cancel).performClick();
        assertEquals(h.toString(), prefs.getString("data_history", null));
    }

    @Test
    public void historyListsTenStarredFirstTogglesStarAndPicksRatio() throws Exception {
        JSONArray h = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            // The values run 1.1 to 2.2, with stars on i = 5, 10 and 11 (1.5, 2.0, 2.1).
            h.put(new JSONObject().put("key_value", 1 + i / 10.0).put("key_star", i % 5 == 0 || i == 11));
        }
        prefs.edit().putString("data_history", h.toString()).commit();
        start();
        align(R.id.button_top);
        ViewGroup list = a.historyView.recyclerView;
        View panel = a.alignView, root = (View) panel.getParent();
        assertEquals(root.getHeight() - 10, panel.getBottom());
        // Only the first ten entries are listed, with the starred ones first, so the starred 2.1
        // (the eleventh entry) and 2.2 are left out.
        String[] want = {"1.5", "2", "1.1", "1.2", "1.3", "1.4", "1.6", "1.7", "1.8", "1.9"};
        assertEquals(want.length, list.getChildCount());
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i], ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        ((ViewGroup) list.getChildAt(2)).getChildAt(1).performClick();
        JSONObject starred = new JSONArray(prefs.getString("data_history", "[]")).getJSONObject(2);
        assertTrue(starred.getBoolean("key_star") && starred.getDouble("key_value") == 1.1f);
        list.getChildAt(1).performClick();
        assertEquals(2f, rv.getScaleRuler(), 1e-4);
        assertEquals("2", ratio());
        View last = list.getChildAt(9);
        // Rows are 48 dp tall.
        assertEquals((int) (48 * a.getResources().getDisplayMetrics().density), last.getHeight());
        // An upward drag scrolls the list to its end so the last row's bottom meets the list's
        // bottom; a tap on that row's middle then picks 1.9.
        drag(list, 10, list.getHeight() - 1, 10, -list.getHeight());
        assertEquals(list.getHeight(), last.getBottom() - list.getScrollY());
        float y = last.getTop() - list.getScrollY() + last.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.9", ratio());
    }
}
