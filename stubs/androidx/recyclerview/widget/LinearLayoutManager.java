// Stand-in for androidx's LinearLayoutManager: stacks the RecyclerView's rows one after the other,
// top to bottom (VERTICAL) or start to end (HORIZONTAL), each with its margins and insets. Rows
// are never laid out in reverse; the app asks for reverseLayout false.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


public class LinearLayoutManager extends LayoutManagerBase {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public int[] measureRows(int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int paddingH = a.getPaddingLeft() + a.getPaddingRight();
        int paddingV = a.getPaddingTop() + a.getPaddingBottom();
        // Along the stacking axis a row takes the size its params ask for, unbounded by the
        // parent; across it the parent's spec applies.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int along = 0;
        int across = 0;
        for (int i = 0; i < a.getChildCount(); i++) {
            View child = a.getChildAt(i);
            RowLayoutParams params = (RowLayoutParams) child.getLayoutParams();
            int usedH = paddingH + params.leftMargin + params.rightMargin + params.b.left + params.b.right;
            int usedV = paddingV + params.topMargin + params.bottomMargin + params.b.top + params.b.bottom;
            child.measure(
                    ViewGroup.getChildMeasureSpec(vertical ? widthSpec : unbounded, usedH, params.width),
                    ViewGroup.getChildMeasureSpec(vertical ? unbounded : heightSpec, usedV, params.height));
            int width = child.getMeasuredWidth() + usedH - paddingH;
            int height = child.getMeasuredHeight() + usedV - paddingV;
            along += vertical ? height : width;
            across = Math.max(across, vertical ? width : height);
        }
        return vertical ? new int[] {across + paddingH, along + paddingV}
                : new int[] {along + paddingH, across + paddingV};
    }

    @Override
    public void layoutRows() {
        boolean vertical = orientation == VERTICAL;
        int x = a.getPaddingLeft();
        int y = a.getPaddingTop();
        for (int i = 0; i < a.getChildCount(); i++) {
            View child = a.getChildAt(i);
            RowLayoutParams params = (RowLayoutParams) child.getLayoutParams();
            int left = x + params.b.left + params.leftMargin;
            int top = y + params.b.top + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (vertical) {
                y = top + child.getMeasuredHeight() + params.bottomMargin + params.b.bottom;
            } else {
                x = left + child.getMeasuredWidth() + params.rightMargin + params.b.right;
            }
        }
    }
}
