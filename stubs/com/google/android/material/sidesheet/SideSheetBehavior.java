// Stand-in for material's side sheet behavior: its state (1 dragging, 2 settling, 3 expanded,
// 5 hidden), the drag helper that moves the sheet and the sheet view; setStateInternal sets the
// state.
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

    public int state = STATE_HIDDEN;
    public DragHelper viewDragHelper;
    public WeakReference<View> viewRef;

    /** Moves to state; a hidden sheet is made invisible, any other state shows it. */
    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null) {
            sheet.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
