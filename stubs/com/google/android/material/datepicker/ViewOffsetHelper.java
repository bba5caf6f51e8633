// Stand-in for material's view offset helper: X is the view, Y and Z its laid-out top and left.
package com.google.android.material.datepicker;

import android.view.View;

public final class ViewOffsetHelper {
    public final View X;
    public int Y;
    public int Z;

    public ViewOffsetHelper(View view) {
        this.X = view;
    }
}
