// Stand-in for material's view offset helper: the view and its laid-out top and left.
package com.google.android.material.appbar;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
