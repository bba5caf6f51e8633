// Stand-in for the recycler-view library's layout manager base: it measures and places the rows
// of its RecyclerView and reports that view's width (n), paddings and children.
package androidx.recyclerview.widget;

import android.view.View;


public abstract class LayoutManagerBase {

    /** The RecyclerView whose rows this manager places. */
    public RecyclerView a;

    /** Width of the RecyclerView, recorded when it is measured. */
    public int n;

    /** Height of the RecyclerView, recorded when it is measured. */
    public int o;

    /** Start padding of the RecyclerView. */
    public int E() {
        return a.getPaddingLeft();
    }

    /** End padding of the RecyclerView. */
    public int F() {
        return a.getPaddingRight();
    }

    /** The row view at index. */
    public View u(int index) {
        return a.getChildAt(index);
    }

    /**
     * Measures every row for the RecyclerView's measure specs and returns the size the rows
     * need, paddings included, as {width, height}.
     */
    public abstract int[] measureRows(int widthSpec, int heightSpec);

    /** Places the rows inside the RecyclerView's current n by o bounds. */
    public abstract void layoutRows();
}
