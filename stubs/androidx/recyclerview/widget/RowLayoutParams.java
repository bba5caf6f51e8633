// Stand-in for the recycler-view library's row layout params: margins, the row's decoration
// insets (b) and the holder of the row (a).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;


public class RowLayoutParams extends ViewGroup.MarginLayoutParams {

    /** The holder whose row carries these params. */
    public RecyclerView.ViewHolder a;

    /** Space that item decorations add around the row. */
    public final Rect b = new Rect();

    public RowLayoutParams(int width, int height) {
        super(width, height);
    }

    public RowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RowLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public RowLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
