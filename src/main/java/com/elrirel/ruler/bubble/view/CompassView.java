package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.util.NumberLabels;
import com.elrirel.ruler.bubble.R;

import res.ColorLoader;

import ui.ViewFrameCallback;

public class CompassView extends View {

    // ── Layer: nền hình tròn bubble ──
    public final Paint backgroundPaint;

    // ── Layer: crosshair ──
    public final Paint strokePaint;     // dùng chung cho crosshair và khi vẽ dialBitmap

    // ── Layer: text (labels, góc, cardinal) ──
    public final Paint textPaint;

    // ── Layer: kim la bàn + hình tròn nhỏ bên trong bubble (FILL_AND_STROKE) ──
    public final Paint needlePaint;

    // ── Measure mode ──
    public final Paint arcPaint;        // STROKE
    public float measureStartAngle;     // currentAngle tại thời điểm vào measure mode
    public boolean measureMode = false;

    // ── Màu sắc (resolved 1 lần tại init) ──
    public final int lineColor,
            accentColor,
            measureColor;

    // ── Chuỗi cardinal ──
    public final String northLabel,
            eastLabel,
            southLabel,
            westLabel;

    // ── Màn hình ──
    public float minSize;                   // min(viewWidth, viewHeight), dùng để scale tất cả kích thước
    public float strokeBaseWidth;           // độ dày nét cơ bản

    // ── Hệ trục / vị trí (resolve khi onLayout) ──
    public float viewWidth, viewHeight;     // kích thước view hiện tại
    public float centerX,
            centerY;    // tâm view
    public float dialX, dialY;              // tâm marker bubble (có thể lệch khỏi center khi gia tốc)

    // ── Trạng thái la bàn ──
    public float currentAngle;              // góc xoay hiện tại (độ)
    public float stopAngle = 90.0f;         // đặt thành 360 khi hết chuyển động
    public boolean settled = false;         // true khi hết chuyển động

    // ── Bitmap dial (ticks số/nhãn cardinal) ──
    // Bitmap vuông cạnh minSize: tick mỗi 5°, số độ mỗi 30° và nhãn N/E/S/W
    public Bitmap dialBitmap;
    public final Rect textBounds = new Rect(); // measuring text

    // ── Vật lý gia tốc ──
    public float angularVelocity;  // vận tốc góc (độ/frame)
    public float angleLast;        // giá trị trả về qua getAngleLast()
    public float velocityX,
            velocityY;

    // ── Tỉ lệ / kích thước bubble ──
    public float unitScale;
    public float innerRadius,
            outerRadius;
    public float crosshairSize;

    // ── Kích thước cho measure mode ──
    public float labelTextSize;
    public float smallTextSize;
    public final RectF arcRect = new RectF();
    public float tickStartY,
            tickEndY,
            topTickY,
            labelY;

    // ── Vsync callback ──
    public final ViewFrameCallback frameCallback;
    public boolean skipInvalidate;
    public boolean detached;

    // ── tạo Animation mượt mà ──
    public float frameInterval;
    public final Choreographer choreographer;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint arcColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        lineColor = ColorLoader.get(context, R.color.compass_line);
        accentColor = ColorLoader.get(context, R.color.item_5);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(lineColor);
        northLabel = context.getString(R.string.compass_n);
        eastLabel = context.getString(R.string.compass_e);
        southLabel = context.getString(R.string.compass_s);
        westLabel = context.getString(R.string.compass_w);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ColorLoader.get(context, R.color.background_item));
        measureColor = ColorLoader.get(context, R.color.measure_compass);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(measureColor);
        arcColorPaint.setColor(arcPaint.getColor());
        needlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(measureColor);

        choreographer = Choreographer.getInstance();
        frameCallback = new ViewFrameCallback(this, 2);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (display != null) {
            // Frames per animation step scaled to a 60 Hz baseline: 60 Hz gives 4, 120 Hz gives 2,
            // 90 Hz about 2.67.
            frameInterval = 60.0f / display.getRefreshRate() * 4f;
        }

        // Still 0 only when no display was returned, because the field starts at 0.
        if (frameInterval == 0.0f) {
            frameInterval = 4.0f; // default to 60Hz if refresh rate is not available
        }
    }

    /**
     * Motion counts as over once the angle moves at most 0.01° and the dial at most 0.1 px per
     * frame on both axes.
     */
    public final boolean isAnimating() {
        return Math.abs(angularVelocity) > 0.01f || Math.abs(velocityX) > 0.1f || Math.abs(velocityY) > 0.1f;
    }

    public float getAngleLast() {
        return angleLast;
    }

    public void setMeasure(boolean measure) {
        measureMode = measure;
        // Captured on every call, turning the mode off too, so each new measurement starts from
        // the current reading.
        measureStartAngle = currentAngle;
        if (!skipInvalidate) invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Stops vsync callbacks so no frame work runs after the view leaves the window.
        choreographer.removeFrameCallback(frameCallback);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing valid to draw before the first onLayout has set the geometry.
        if (viewWidth <= 0 || viewHeight <= 0) return;

        // 1. Physics update — lực sinh bởi gia tốc di chuyển tâm x,y marker
        dialX += velocityX;
        dialY += velocityY;
        currentAngle += angularVelocity;

        // 1.2 Measure mode
        if (measureMode) {
            float deltaAngle = currentAngle - measureStartAngle;

            // Android arcs start at 3 o'clock and run clockwise, so -90 is 12 o'clock. A negative
            // sweep ends where the rotated start marker sits.
            canvas.drawArc(arcRect, -90f, -deltaAngle, false, arcPaint);

            canvas.save();
            canvas.rotate(-deltaAngle, centerX, centerY);
            canvas.drawLine(centerX, tickStartY, centerX, tickEndY, needlePaint);
            // The cast binds before %, and Java % keeps the sign, so -30.7 gives -30, which
            // becomes 330.
            int normalized = (int) measureStartAngle % 360;
            if (normalized < 0) normalized += 360;
            String degStart = NumberLabels.formatWhole(normalized) + "°";
            textPaint.setTextSize(labelTextSize);
            textPaint.setColor(measureColor);
            textPaint.getTextBounds(degStart, 0, degStart.length(), textBounds);
            canvas.drawText(degStart, centerX - textBounds.exactCenterX(), labelY, textPaint);
            canvas.restore();

            // Drawn after restore, so this marker stays fixed at the top while the start marker
            // turns with the dial.
            canvas.drawLine(centerX, tickStartY, centerX, tickEndY, needlePaint);
            // Not wrapped, so the shown difference can be negative or exceed 360.
            int deltaDeg = (int) deltaAngle;
            String degDelta = NumberLabels.formatWhole(deltaDeg) + "°";
            textPaint.setTextSize(smallTextSize);
            textPaint.setColor(lineColor);
            textPaint.getTextBounds(degDelta, 0, degDelta.length(), textBounds);
            canvas.drawText(degDelta, centerX - textBounds.exactCenterX(), topTickY, textPaint);
        } else {
            canvas.drawLine(centerX, topTickY, centerX, tickEndY, needlePaint);
        }

        // 2. Dial bitmap (tick + nhãn góc), xoay theo góc hiện tại
        if (dialBitmap != null) {
            canvas.save();
            canvas.rotate(-currentAngle, centerX, centerY);
            // The bitmap is square with side minSize, so on a 1080x1920 view it is offset by dx 0
            // and dy 420 to sit centred.
            float dx = (viewWidth - dialBitmap.getWidth()) / 2f;
            float dy = (viewHeight - dialBitmap.getHeight()) / 2f;
            canvas.drawBitmap(dialBitmap, dx, dy, strokePaint);
            canvas.restore();
        }

        // 3. Bubble + crosshair ở tâm
        canvas.drawOval(dialX - outerRadius, dialY - outerRadius, dialX + outerRadius, dialY + outerRadius, backgroundPaint);
        canvas.drawOval(dialX - innerRadius, dialY - innerRadius, dialX + innerRadius, dialY + innerRadius, needlePaint);
        canvas.drawLine(centerX, centerY - crosshairSize, centerX, centerY + crosshairSize, strokePaint);
        canvas.drawLine(centerX - crosshairSize, centerY, centerX + crosshairSize, centerY, strokePaint);

        // ── Hết chuyển động ──
        if (!isAnimating()) {
            // The flags are only set here. No shown code clears them.
            stopAngle = 360f;
            settled = true;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = r - l;
        viewHeight = b - t;
        minSize = Math.min(viewWidth, viewHeight);
        centerX = viewWidth / 2.0f;
        centerY = viewHeight / 2.0f;
        // Every layout puts the bubble back at the centre.
        dialX = centerX;
        dialY = centerY;
        // Tick/stroke width base trên minSize để tất cả thành phần phóng theo cùng tỉ lệ
        strokeBaseWidth = minSize * 0.008f;
        needlePaint.setStrokeWidth(strokeBaseWidth);
        strokePaint.setStrokeWidth(strokeBaseWidth);
        outerRadius = minSize * 0.08f;
        innerRadius = outerRadius * 0.2f;
        // Pixels per unit, chosen so that 9.81 units span exactly outerRadius.
        unitScale = outerRadius / 9.81f;
        crosshairSize = minSize * 0.1f;
        int sz = (int) minSize;
        // The dial bitmap and all measure-mode geometry below are computed again when the integer
        // size or the view's frame changes, so the arc and ticks follow a moved centre.
        if (sz > 0 && (dialBitmap == null || dialBitmap.getWidth() != sz || changed)) {
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            drawPaint.setStrokeWidth(strokeBaseWidth * 2);
            dialBitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(dialBitmap);
            float cx = dialBitmap.getWidth() / 2f;
            float cy = dialBitmap.getHeight() / 2f;
            float radius = cy;
            // Tick tops sit 0.7 of radius from the centre. For sz 1000 that is radius 500 and
            // outerR 150, with long ticks spanning y 150 to 200.
            float outerR = cy - radius * 0.7f;
            float shortT = radius * 0.06f;
            float longT = radius * 0.10f;
            // Bitmap coordinates. The field this.labelY set below is in view coordinates for
            // onDraw.
            float labelY = cy - radius * 0.75f;
            float cardinalY = cy - radius * 0.53f;

            labelTextSize = radius * 0.08f;
            float cardinalSize = radius * 0.18f;
            smallTextSize = radius * 0.10f;

            float measureArcR = radius * 0.65f;               // bán kính arcPaint draw
            // Uses the view centre with the bitmap radius. For radius 500 and centerY 960, the
            // tick runs from y 555 to 671.
            tickEndY = centerY - radius * 0.578f;
            tickStartY = centerY - radius * 0.81f;
            topTickY = centerY - radius * 0.9f;
            this.labelY = centerY - radius * 0.83f;

            arcRect.set(centerX - measureArcR, centerY - measureArcR, centerX + measureArcR, centerY + measureArcR);
            // The arc stroke is centred on 0.65 of radius, so it covers 0.57 to 0.73 of radius.
            arcPaint.setStrokeWidth(radius * 0.16f);

            // tick + số độ mỗi 30°, nhãn cardinal ở 0/90/180/270
            for (int j = 0; j < 360; j += 30) {
                c.save();
                c.rotate(j, cx, cy);
                if (j == 0) {
                    // This changes the shared textPaint, so onDraw must set the text colour and
                    // size again before drawing any text.
                    textPaint.setColor(accentColor);
                    drawPaint.setColor(accentColor);
                } else {
                    textPaint.setColor(lineColor);
                    drawPaint.setColor(lineColor);
                }
                c.drawLine(cx, outerR, cx, outerR + longT, drawPaint);
                String lbl = NumberLabels.formatWhole(j);
                textPaint.setTextSize(labelTextSize);
                textPaint.getTextBounds(lbl, 0, lbl.length(), textBounds);
                c.drawText(lbl, cx - textBounds.exactCenterX(), labelY, textPaint);
                textPaint.setTextSize(cardinalSize);
                switch (j) {
                    case 0:
                        textPaint.getTextBounds(northLabel, 0, northLabel.length(), textBounds);
                        // Adding the text height puts the top of the glyphs near cardinalY rather
                        // than the baseline.
                        c.drawText(northLabel, cx - textBounds.exactCenterX(), cardinalY + textBounds.height(), textPaint);
                        break;
                    case 90:
                        textPaint.getTextBounds(eastLabel, 0, eastLabel.length(), textBounds);
                        c.drawText(eastLabel, cx - textBounds.exactCenterX(), cardinalY + textBounds.height(), textPaint);
                        break;
                    case 180:
                        textPaint.getTextBounds(southLabel, 0, southLabel.length(), textBounds);
                        c.drawText(southLabel, cx - textBounds.exactCenterX(), cardinalY + textBounds.height(), textPaint);
                        break;
                    case 270:
                        textPaint.getTextBounds(westLabel, 0, westLabel.length(), textBounds);
                        c.drawText(westLabel, cx - textBounds.exactCenterX(), cardinalY + textBounds.height(), textPaint);
                        break;
                    default:
                        break;
                }
                c.restore();
            }
            // tick subdivision (mỗi 5 độ, bỏ multiples of 30)
            drawPaint.setStrokeWidth(strokeBaseWidth);
            drawPaint.setColor(lineColor);
            for (int j = 0; j < 360; j += 5) {
                // Multiples of 30 already have long ticks from the loop above.
                if (j % 30 > 0) {
                    c.save();
                    c.rotate(j, cx, cy);
                    c.drawLine(cx, outerR, cx, outerR + shortT, drawPaint);
                    c.restore();
                }
            }
        }
    }
}
