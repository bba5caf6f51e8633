// Stand-in for a Play services enum helper: turns a style value into its 1-based index.
package com.google.android.gms.internal.measurement;

public final class StyleIndex {

    private StyleIndex() {
    }

    /** Styles 0 to 3 give their 1-based index; an unknown style counts as the first. */
    public static int s(int style) {
        return style >= 0 && style <= 3 ? style + 1 : 1;
    }
}
