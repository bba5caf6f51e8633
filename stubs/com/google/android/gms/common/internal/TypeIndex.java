// Stand-in for a Play services enum helper: turns a type value into its 1-based index.
package com.google.android.gms.common.internal;

public final class TypeIndex {

    private TypeIndex() {
    }

    /** Types 0 to 2 give their 1-based index; an unknown type counts as the first. */
    public static int o(int type) {
        return type >= 0 && type <= 2 ? type + 1 : 1;
    }
}
