package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.NumberLabels;

public class ProtractorView extends View {

    public final Paint majorTickPaint;  // Tick mỗi 5° + tick ngắn cạnh số độ ngược
    public final Paint minorTickPaint;  // Tick phụ 1° + đường nối về tâm
    public final Paint textPaint;       // Số độ trên thước
    public final Paint fillPaint;       // Vùng đo measure mode + text kết quả giữa arc

    // Measure mode state
    public float startAngle;            // Góc bắt đầu đo (độ)
    public float endAngle;              // Angle kết thúc đo
    public double lastTouchAngle;       // Góc touch lần trước (để tính delta)
    public boolean activeStartHandle;   // Handle nào đang được kéo: start hay end
    public boolean measureMode;         // Cờ đo lường

    public float centerX,
            centerY;    // Tâm, gần đáy view
    /**
     * The centre sits near the bottom, so the full height is available as the radius of the upper
     * half-circle.
     */
    public float radius;                // min(nửa chiều rộng, chiều cao)
    public float majorTickLength,
            minorTickLength;                        // Chiều dài tick
    public float textOffset;                        // Khoảng cách giữa chữ và tick
    public float innerInset;                        // khoảng trống dưới tâm (centerY = height - innerInset)

    public final Rect textBounds = new Rect();          // Measure bounds
    public final RectF arcRect = new RectF();           // Bounds fillPaint sector

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Tick chính: đen, FILL_AND_STROKE
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setColor(Color.BLACK);
        majorTickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Text protractor: đen
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);

        // Tick phụ + đường nối về tâm: đen, FILL_AND_STROKE
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setColor(Color.BLACK);
        minorTickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fill sector measure mode: trắng
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        // The constructor range 45..90 differs from the 45..135 set when measure mode is turned
        // on.
        startAngle = 45.0f;
        endAngle = 90.0f;
    }

    public void setModeMeasure(boolean enable) {
        this.measureMode = enable;
        if (enable) {
            startAngle = 45.0f;
            endAngle = 135.0f;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. "measure mode": vẽ sector fill trắng + text số đo góc
        if (measureMode) {
            canvas.save();
            // Xoay -180° để sector nằm ở nửa trên
            canvas.rotate(-180f + 0, centerX, centerY);
            // Sector trắng từ startAngle đến endAngle
            float sweep = endAngle - startAngle;
            canvas.drawArc(arcRect, startAngle, sweep, true, fillPaint);
            canvas.restore();

            // 2. Số đo góc, xoay theo cạnh endAngle nhưng không vượt quá mép arc
            canvas.save();
            String textHandle = NumberLabels.formatWhole((int) (endAngle - startAngle)) + "°";
            fillPaint.getTextBounds(textHandle, 0, textHandle.length(), textBounds);
            // Rotating by endAngle-90 carries the label, which is drawn just above the arc top,
            // onto the end edge.
            float maxRotation = endAngle - 90;
            // This works out to reverseAngle = -hypotenuseTextY. With an arc radius of 880 and
            // text 100x60, atan2(-820, 100) is about -83°, so the label rotation is capped near
            // 83° and the label stays inside the right edge.
            double hypotenuseTextY = Math.toDegrees(Math.atan2(arcRect.top + textBounds.height() - centerY, centerX + 0 + textBounds.width() - centerX));
            double reverseAngle = 90 - (hypotenuseTextY + 180 - 90);
            float minRotation = (float) Math.min(maxRotation, reverseAngle);
            canvas.rotate(minRotation, centerX, centerY);
            canvas.drawText(textHandle, centerX + textOffset, arcRect.top - textOffset, fillPaint);
            canvas.restore();
        }

        // 3. Tick 0°..180°: mỗi 5° một tick chính, còn lại tick phụ;
        // mỗi 10° có số độ hai chiều và đường nối về tâm
        float tickY = centerY - radius * 0.88f;
        // There are 181 steps so that both 0° and 180° get a tick.
        for (int i = 0; i < 181; i++) {
            canvas.save();
            // i - 90 turns the tick from straight up, so i = 0 points left, 90 up and 180 right.
            canvas.rotate(i - 90, centerX, centerY);
            if (i % 5 == 0) {
                if (i % 10 == 0) {
                    String majorLabel = NumberLabels.formatWhole(i);
                    textPaint.getTextBounds(majorLabel, 0, majorLabel.length(), textBounds);
                    float majorLabelY = majorTickLength + tickY + textBounds.height() + textOffset;
                    canvas.drawText(majorLabel, centerX - textBounds.exactCenterX(), majorLabelY, textPaint);
                    float innerTickY = majorLabelY + textOffset;
                    // The inner scale reads 180 - i. It is skipped at 90, where both scales would
                    // show 90.
                    String reverseLabel = NumberLabels.formatWhole(180 - i);
                    textPaint.getTextBounds(reverseLabel, 0, reverseLabel.length(), textBounds);
                    float reverseLabelY = minorTickLength + innerTickY + textOffset + textBounds.height();
                    if (i != 90) {
                        canvas.drawLine(centerX, innerTickY, centerX, innerTickY + minorTickLength, majorTickPaint);
                        canvas.drawText(reverseLabel, centerX - textBounds.exactCenterX(), reverseLabelY, textPaint);
                    }

                    // đường nối về tâm
                    float guideStartY = reverseLabelY + textOffset;

                    // Guides at 0 and 180 reach the centre. At 90 the guide starts at innerTickY
                    // because there is no reverse label. All others stop 2·innerInset short of the
                    // centre.
                    switch (i) {
                        case 0:
                        case 180:
                            canvas.drawLine(centerX, guideStartY, centerX, centerY, minorTickPaint);
                            break;
                        case 90:
                            canvas.drawLine(centerX, innerTickY, centerX, centerY, minorTickPaint);
                            break;
                        default:
                            canvas.drawLine(centerX, guideStartY, centerX, centerY - innerInset * 2.0f, minorTickPaint);
                            break;
                    }
                }

                canvas.drawLine(centerX, tickY, centerX, tickY + majorTickLength, majorTickPaint);
            } else {
                canvas.drawLine(centerX, tickY, centerX, tickY + minorTickLength, minorTickPaint);
            }

            canvas.restore();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        float viewHeight = b - t;
        centerX = (r - l) / 2.0f;
        radius = Math.min(centerX, viewHeight);
        innerInset = radius * 0.06f;
        centerY = viewHeight - innerInset;
        majorTickLength = radius * 0.05f;
        minorTickLength = majorTickLength * 0.5f;
        textOffset = radius * 0.01f;
        textPaint.setTextSize(radius * 0.04f);
        float strokeWidth = radius * 0.004f;
        majorTickPaint.setStrokeWidth(strokeWidth);
        minorTickPaint.setStrokeWidth(strokeWidth * 0.8f);
        // Bán kính sector measure mode = 88% radius
        float fillRadius = radius * 0.88f;
        arcRect.set(centerX - fillRadius, centerY - fillRadius, centerX + fillRadius, centerY + fillRadius);
        fillPaint.setTextSize(radius * 0.06f);
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through. Returning true otherwise keeps the MOVE
        // events that follow DOWN.
        if (!measureMode) return false;
        float x = event.getX();
        float y = event.getY();
        // Góc của điểm chạm quanh tâm (độ)
        double rawAngle = Math.toDegrees(Math.atan2(y - centerY, x - centerX)) + 180.0f;
        // Folding values above 270 to negative ones moves the wrap point to straight below the
        // centre. Below-left becomes -90..0 and below-right becomes 180..270.
        if (rawAngle > 270.0f) {
            rawAngle -= 360.0f;
        }
        double touchAngle = rawAngle;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Chọn handle gần điểm chạm hơn
                activeStartHandle = touchAngle < startAngle + (endAngle - startAngle) / 2.0f;
                lastTouchAngle = touchAngle;
                break;
            case MotionEvent.ACTION_MOVE:
                // Cộng delta vào handle đang kéo và giới hạn trong 0..180°
                double deltaAngle = touchAngle - lastTouchAngle;
                if (activeStartHandle) {
                    startAngle = (float) ((double) startAngle + deltaAngle);
                } else {
                    endAngle = (float) ((double) endAngle + deltaAngle);
                }
                // Values above 270 snap to 0, not 180, because they are treated as below-left.
                if (startAngle < 0.0f || startAngle > 270.0f) {
                    startAngle = 0.0f;
                } else if (startAngle > 180.0f) {
                    startAngle = 180.0f;
                }
                if (endAngle < 0.0f || endAngle > 270.0f) {
                    endAngle = 0.0f;
                } else if (endAngle > 180.0f) {
                    endAngle = 180.0f;
                }
                // Không để hai handle vượt qua nhau; khi chạm thì đổi handle đang kéo
                if (activeStartHandle && startAngle > endAngle) {
                    startAngle = endAngle;
                    activeStartHandle = false;
                } else if (!activeStartHandle && endAngle < startAngle) {
                    endAngle = startAngle;
                    activeStartHandle = true;
                }
                lastTouchAngle = touchAngle;
                break;
        }
        invalidate();
        return true;
    }
}
