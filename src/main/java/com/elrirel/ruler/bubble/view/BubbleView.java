package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Round two-axis spirit level. BubbleActivity feeds the tilt in screen axes (x right, y down, in
 * m/s²); the bubble moves toward the higher side, reaching the rim at FULL_SCALE degrees, and the
 * tilt of both axes is written under it. The bubble turns the measure colour when level.
 */
public class BubbleView extends BubbleLevelView {
    /** Tilt in degrees that puts the bubble on the rim. */
    public static final float FULL_SCALE = 30f;
    /** Both axes within this many degrees count as level. */
    public static final float LEVEL_TOLERANCE = 1f;

    public float tiltX, tiltY;
    /** Bubble centre in view pixels, as last drawn. */
    public float bubbleX, bubbleY;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTilt(float x, float y) {
        tiltX = x;
        tiltY = y;
        invalidate();
    }

    /** Degrees of tilt of one axis, from its share of gravity. */
    public static float angleOf(float value) {
        float share = Math.max(-1f, Math.min(1f, value / SensorManager.GRAVITY_EARTH));
        return (float) Math.toDegrees(Math.asin(share));
    }

    public boolean isLevel() {
        return Math.abs(angleOf(tiltX)) < LEVEL_TOLERANCE && Math.abs(angleOf(tiltY)) < LEVEL_TOLERANCE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (radius <= 0) return;
        float bubbleRadius = radius * 0.18f;
        float room = radius - bubbleRadius;
        float angleX = angleOf(tiltX);
        float angleY = angleOf(tiltY);
        float dx = angleX / FULL_SCALE * room;
        float dy = angleY / FULL_SCALE * room;
        // Past full scale the bubble stays on the rim, in the direction of the tilt.
        float distance = (float) Math.hypot(dx, dy);
        if (distance > room) {
            dx *= room / distance;
            dy *= room / distance;
        }
        bubbleX = cx + dx;
        bubbleY = cy + dy;

        linePaint.setStrokeWidth(radius * 0.01f);
        canvas.drawCircle(cx, cy, radius, bodyPaint);
        canvas.drawCircle(cx, cy, radius, linePaint);
        canvas.drawCircle(cx, cy, bubbleRadius * 1.3f, linePaint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, linePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, linePaint);

        bubblePaint.setColor(isLevel() ? levelColor : bubbleColor);
        canvas.drawCircle(bubbleX, bubbleY, bubbleRadius, bubblePaint);

        textPaint.setTextSize(radius * 0.1f);
        String reading = String.format(Locale.US, "X %.1f°   Y %.1f°", angleX, -angleY);
        canvas.drawText(reading, cx, cy + radius * 0.6f, textPaint);
    }
}
