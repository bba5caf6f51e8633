// Stand-in for androidx's RecyclerView: a ViewGroup that makes one row per adapter item (no
// recycling), binds it, lets its layout manager measure and place the rows, and scrolls them
// with a vertical drag (no fling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;


public class RecyclerView extends ViewGroup {

    public LayoutManagerBase layoutManager;

    public Adapter adapter;

    /** Set when item changes cannot change this view's own size. */
    public boolean hasFixedSize;

    /** Holders of the rows currently shown, in adapter order. */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();

    /** Where the finger was at the last touch event, and whether it is dragging the rows. */
    public float lastTouchY;
    public boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManagerBase layout) {
        layoutManager = layout;
        layout.a = this;
        requestLayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** Drops the rows of the previous adapter and makes and binds one row per item of the new one. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.notifier.recyclerView = null;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            I(getChildAt(i));
            removeViewAt(i);
        }
        this.adapter = adapter;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.notifier.recyclerView = this;
            for (int position = 0; position < adapter.getItemCount(); position++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.owner = this;
                holder.position = position;
                holders.add(holder);
                adapter.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                RowLayoutParams rowParams;
                if (params == null) {
                    rowParams = generateDefaultLayoutParams();
                } else if (params instanceof RowLayoutParams) {
                    rowParams = (RowLayoutParams) params;
                } else {
                    rowParams = generateLayoutParams(params);
                }
                rowParams.a = holder;
                addView(holder.itemView, rowParams);
            }
        }
        requestLayout();
    }

    /**
     * Detaches the row view child from its RecyclerView: its holder leaves the shown rows and
     * loses its position. Views that are not rows are left as they are.
     */
    public static void I(View child) {
        if (!(child.getLayoutParams() instanceof RowLayoutParams)) {
            return;
        }
        ViewHolder holder = ((RowLayoutParams) child.getLayoutParams()).a;
        if (holder != null && holder.owner != null) {
            holder.owner.holders.remove(holder);
            holder.owner = null;
            holder.position = ViewHolder.NO_POSITION;
        }
    }

    /** Binds the row at position again and lays the rows out anew. */
    public void rebind(int position) {
        for (ViewHolder holder : holders) {
            if (holder.position == position) {
                adapter.onBindViewHolder(holder, position);
            }
        }
        if (hasFixedSize) {
            // The own size stays; only the rows are measured and placed again.
            layoutManager.measureRows(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layoutManager.layoutRows();
            invalidate();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int[] size = layoutManager.measureRows(widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(size[0], widthSpec), resolveSize(size[1], heightSpec));
        layoutManager.n = getMeasuredWidth();
        layoutManager.o = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutManager != null) {
            layoutManager.n = right - left;
            layoutManager.o = bottom - top;
            layoutManager.layoutRows();
        }
    }

    /** A move past the touch slop takes the gesture from the row under it; a tap reaches the row. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * Moves the rows with the finger, held between the first row at the top and the last row at
     * the bottom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View last = getChildAt(getChildCount() - 1);
        int end = last == null ? 0 : Math.max(0, last.getBottom() + getPaddingBottom() - getHeight());
        scrollTo(0, Math.max(0, Math.min(end, getScrollY() + Math.round(lastTouchY - event.getY()))));
        lastTouchY = event.getY();
        return true;
    }

    @Override
    protected RowLayoutParams generateDefaultLayoutParams() {
        return new RowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RowLayoutParams(getContext(), attrs);
    }

    @Override
    protected RowLayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            return new RowLayoutParams((MarginLayoutParams) params);
        }
        return new RowLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof RowLayoutParams;
    }

    /** Makes and binds the rows of a RecyclerView; its notifier tells the view about changes. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public final AdapterNotifier notifier = new AdapterNotifier();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** Passes an adapter's change reports to the RecyclerView showing it, if any. */
    public static final class AdapterNotifier {

        public RecyclerView recyclerView;

        public void onItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }
    }

    /** One row: its view and the adapter position it shows. */
    public abstract static class ViewHolder {

        public static final int NO_POSITION = -1;

        public final View itemView;

        public RecyclerView owner;

        public int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of the row, NO_POSITION once it left its RecyclerView. */
        public int getAdapterPosition() {
            return position;
        }
    }
}
