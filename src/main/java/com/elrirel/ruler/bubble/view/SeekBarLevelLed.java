/*
 * Draws a torch-strength slider as max LED segments and turns touches into a level from 1 to max.
 * setMax keeps max at 1 or more and re-clamps progress, and setProgress clamps and redraws.
 * onTouchEvent maps the touch position to a level and reports it to the listener only when it
 * changes. Orientation is worked out from the current size on each touch and each draw.
 */
package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrirel.ruler.bubble.R;

import res.ColorLoader;

/**
 * Torch strength slider drawn as a row of LED segments, one per level from 1 to max (a column,
 * filling upward, when the view is taller than wide). A touch or drag lights the segments up to
 * the touched one and reports the new level to the listener.
 */
public class SeekBarLevelLed extends View {

    public interface Listener {
        void onLevelChanged(int level);
    }

    public final Paint litPaint, offPaint;
    public final RectF segment = new RectF();
    public int max = 1;
    public int progress = 1;
    public Listener listener;

    public SeekBarLevelLed(Context context, AttributeSet attrs) {
        super(context, attrs);
        litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        litPaint.setColor(ColorLoader.get(context, R.color.button_flashlight_on));
        offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        offPaint.setColor(ColorLoader.get(context, R.color.button_flashlight_off));
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        // Re-applying progress clamps it into the new range: progress 8 becomes 5 when max is set
        // to 5.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(1, Math.min(max, progress));
        invalidate();
    }

    public void setOnListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isVertical() {
        return getHeight() > getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // A vertical slider counts from the bottom, so the share is flipped and a touch at the top
        // gives 1.
        float share = isVertical() ? 1f - event.getY() / getHeight() : event.getX() / getWidth();
        // With max 5, share 0.5 gives 1 + 2 = 3, and share 1.0 at the far end gives 6, clamped to
        // 5. Touches dragged outside the view also land within 1 to max.
        int level = Math.max(1, Math.min(max, 1 + (int) (share * max)));
        // Only a change is reported, so dragging within one segment doesn't repeat the callback.
        if (level != progress) {
            setProgress(level);
            if (listener != null) listener.onLevelChanged(level);
        }
        // Returning true for the down event keeps the move and up events of that gesture coming to
        // this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean vertical = isVertical();
        float length = vertical ? getHeight() : getWidth();
        float thickness = vertical ? getWidth() : getHeight();
        // Each gap is a tenth of the length divided by max: a length of 500 with max 5 gives a gap
        // of 10 and a size of (500 - 40) / 5 = 92.
        float gap = length * 0.1f / max;
        float size = (length - gap * (max - 1)) / max;
        float corner = Math.min(size, thickness) * 0.2f;
        for (int i = 0; i < max; i++) {
            float start = i * (size + gap);
            if (vertical) {
                // Vertical segments are placed from the bottom up, so segment 0, the first to
                // light, sits at the bottom.
                segment.set(0, length - start - size, thickness, length - start);
            } else {
                segment.set(start, 0, start + size, thickness);
            }
            // Indices below progress are lit, so progress 3 lights segments 0 to 2.
            canvas.drawRoundRect(segment, corner, corner, i < progress ? litPaint : offPaint);
        }
    }
}
