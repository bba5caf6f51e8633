// Stand-in for material's side sheet behavior: its state (h: 1 dragging, 2 settling, 3 expanded,
// 5 hidden), the drag helper that moves the sheet (i) and the sheet view; r() sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

import coordinator.LayoutBehavior;
import drag.DragHelper;

public class SideSheetBehavior extends LayoutBehavior {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public int h = STATE_HIDDEN;
    public DragHelper i;
    public WeakReference<View> viewRef;

    /** Moves to state; a hidden sheet is made invisible, any other state shows it. */
    public void r(int state) {
        if (h == state) {
            return;
        }
        h = state;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null) {
            sheet.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
