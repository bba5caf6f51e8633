// Stand-in for the constraint-layout library's layout: children with ConstraintParams are placed by
// their constraints (edges on the parent or below a sibling); the others as in a FrameLayout.
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places children by only a few constraints, unlike the library's solver: top at the parent or
 * under one sibling's bottom, bottom at the parent for a 0 height, and centring when start and end
 * both meet the parent. It ignores all other constraints, and children without ConstraintParams
 * follow FrameLayout gravity.
 */
public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left;
            int top;
            if (params instanceof ConstraintParams) {
                ConstraintParams constraints = (ConstraintParams) params;
                View above = constraints.topToBottom == ConstraintParams.UNSET ? null : findViewById(constraints.topToBottom);
                top = (above != null ? above.getBottom() : 0) + params.topMargin;
                if (params.height == ConstraintParams.MATCH_CONSTRAINT && constraints.bottomToBottom == ConstraintParams.PARENT_ID) {
                    childHeight = Math.max(0, height - params.bottomMargin - top);
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }
                boolean centred = constraints.startToStart == ConstraintParams.PARENT_ID
                        && constraints.endToEnd == ConstraintParams.PARENT_ID;
                left = centred ? (width - childWidth) / 2 : params.leftMargin;
            } else {
                int gravity = params instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) params).gravity : -1;
                int horizontal = gravity == -1 ? Gravity.START : gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = gravity == -1 ? Gravity.TOP : gravity & Gravity.VERTICAL_GRAVITY_MASK;
                left = horizontal == Gravity.CENTER_HORIZONTAL ? (width - childWidth) / 2
                        : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? width - childWidth - params.rightMargin
                        : params.leftMargin;
                top = vertical == Gravity.CENTER_VERTICAL ? (height - childHeight) / 2
                        : vertical == Gravity.BOTTOM ? height - childHeight - params.bottomMargin
                        : params.topMargin;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get FrameLayout params here, where the library gives its own params.
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
