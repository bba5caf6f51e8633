// Stand-in for material's view offset helper: X is the view, Y and Z its laid-out top and left.
package com.google.android.material.datepicker;

import android.view.View;

public final class o_2 {
    public final View X;
    public int Y;
    public int Z;

    public o_2(View view) {
        this.X = view;
    }
}
