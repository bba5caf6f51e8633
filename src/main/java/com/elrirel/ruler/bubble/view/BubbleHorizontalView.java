package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Tube level for a phone standing on its edge. The reading is the angle between the screen's
 * bottom edge and the horizon, from the tilt in screen axes, plus the calibration focusOffset; the
 * bubble slides toward the higher end (at the end of the tube from FULL_SCALE degrees) and the
 * angle is written above it. Over the camera preview the horizon line is drawn across the view.
 */
public class BubbleHorizontalView extends BubbleLevelView {
    /** Degrees that put the bubble at the end of the tube. */
    public static final float FULL_SCALE = 30f;
    /** Within this many degrees the bubble shows level. */
    public static final float LEVEL_TOLERANCE = 0.5f;

    public final RectF tubeRect = new RectF();
    /** Last reading, screen axes. */
    public float valueX, valueY;
    /** Shown angle in degrees within -180..180, calibration included. */
    public double currentValue;
    public float focusOffset;
    public boolean modeCamera;

    public BubbleHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTilt(float x, float y) {
        update(x, y);
    }

    /** Takes a reading and works out the angle from it. */
    public void update(float x, float y) {
        valueX = x;
        valueY = y;
        double angle = Math.toDegrees(Math.atan2(x, y)) + focusOffset;
        currentValue = (angle + 540.0) % 360.0 - 180.0;
        invalidate();
    }

    /** Sets the stored calibration and shows the current reading with it. */
    public void setFocus(float focus) {
        focusOffset = focus;
        update(valueX, valueY);
    }

    /** Over the camera preview the tube turns see-through and the horizon line is drawn. */
    public void setModeCamera(boolean camera) {
        modeCamera = camera;
        bodyPaint.setAlpha(camera ? 0x80 : 0xFF);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float cx = width / 2f;
        float cy = getHeight() / 2f;
        float tubeHeight = Math.min(width * 0.12f, getHeight() * 0.3f);
        if (tubeHeight <= 0) return;
        float value = (float) currentValue;
        linePaint.setStrokeWidth(tubeHeight * 0.04f);

        if (modeCamera) {
            // A level line across the preview, turned like the real horizon appears on screen.
            canvas.save();
            canvas.rotate(value, cx, cy);
            canvas.drawLine(-width, cy, width * 2, cy, linePaint);
            canvas.restore();
        }

        tubeRect.set(width * 0.1f, cy - tubeHeight / 2f, width * 0.9f, cy + tubeHeight / 2f);
        canvas.drawRoundRect(tubeRect, tubeHeight / 2f, tubeHeight / 2f, bodyPaint);
        canvas.drawRoundRect(tubeRect, tubeHeight / 2f, tubeHeight / 2f, linePaint);
        float bubbleRadius = tubeHeight * 0.4f;
        canvas.drawLine(cx - bubbleRadius * 1.2f, tubeRect.top, cx - bubbleRadius * 1.2f, tubeRect.bottom, linePaint);
        canvas.drawLine(cx + bubbleRadius * 1.2f, tubeRect.top, cx + bubbleRadius * 1.2f, tubeRect.bottom, linePaint);

        float room = tubeRect.width() / 2f - tubeHeight / 2f;
        float offset = Math.max(-1f, Math.min(1f, value / FULL_SCALE)) * room;
        bubblePaint.setColor(Math.abs(value) < LEVEL_TOLERANCE ? levelColor : bubbleColor);
        canvas.drawCircle(cx + offset, cy, bubbleRadius, bubblePaint);

        textPaint.setTextSize(tubeHeight * 0.5f);
        canvas.drawText(String.format(Locale.US, "%.1f°", value), cx, tubeRect.top - tubeHeight * 0.4f, textPaint);
    }
}
