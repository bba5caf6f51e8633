/*
 * Draws an on-screen ruler and lets the user measure with a draggable shaded rectangle. Tick
 * spacing is one sixteenth of an inch or one millimetre at the display's physical density, times a
 * user scale. The constructor reads scale, unit and style from preferences; onLayout records the
 * size and places a default selection; onDraw paints the selection, the ticks and the measured
 * value. onTouchEvent either rescales the ruler (while showAlign is on) or moves the selection
 * edges. pixelsPerUnit is the shared figure that drawing, snapping and measuring all depend on, so
 * each setter that changes unit or scale recomputes it before redrawing.
 */
package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.util.NumberLabels;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import java.util.Locale;

import listener.OnScaleChangeListener;

import prefs.PreferencesHelper;

import res.ColorLoader;

public class RulerView extends View {
    // Dimensions (in pixels)
    public final float inchBase;
    /**
     * Pixel length of one millimetre from the display metrics; with an xdpi of 254 it is 10 px,
     * and inchBase above is 254 / 16 = 15.875 px.
     */
    public final float cmBase;
    /**
     * Scale-label text size, four millimetres tall (40 px when cmBase is 10 px); updateTextSize
     * shrinks the label paint below it at small scales.
     */
    public final float textSizeBase;
    /**
     * About 0.8 dp: minor ticks use it as stroke width, major ticks 1.5 times it, and value and
     * unit text sizes are 50 and 20 times it.
     */
    public final float strokeBase;

    // Styling
    public final Paint linePaint;
    /**
     * valueTextPaint draws the measured number and unitTextPaint the unit name beside it, both in
     * the measure colour.
     */
    public final Paint valueTextPaint;
    public final Paint unitTextPaint;
    public final Paint scaleTextPaint;
    /**
     * Fills the selection; onDraw paints it before the ticks, so ticks stay visible on top.
     */
    public final Paint selectionPaint;

    // State
    public final Rect textBounds = new Rect();
    /**
     * Selection in view pixels; its width and height divided by pixelsPerUnit give the measured
     * values. textBounds above is one scratch rectangle reused by every text measurement, so each
     * use reads it right after its own getTextBounds call.
     */
    public final RectF selectionRect = new RectF();
    /**
     * Set in onLayout; onDraw draws nothing while viewWidth is not positive.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Multiplies the base units; alignment drags keep it between 0.2 and 4.
     */
    public float scale = 1.0f;
    public String unitText = "cm";
    // Selection dragging state
    public float downTouchX;
    public float downTouchY;
    /**
     * Pixels between adjacent ticks, one sixteenth inch or one millimetre times scale; cmBase 10
     * px at scale 1.5 gives 15 px.
     */
    public float pixelsPerUnit;
    /**
     * X of the previous event in an alignment drag, so each move applies only the delta since the
     * last one.
     */
    public float lastTouchX;
    /**
     * Pixel width of unitText in unitTextPaint, kept by updateUnitText and used to reserve room
     * for the unit label at the right or bottom.
     */
    public float unitWidth;
    /**
     * 0 draws ticks along the top edge only; any other value draws them along the top and left
     * edges meeting at the corner.
     */
    public int mode;
    /**
     * These hold the character count of the last shown value and the widest pixel width seen for
     * that count. The unit label is placed after that widest width, so it does not jump while
     * same-length values change.
     */
    public int valueLengthH;
    public float maxValueWidthH;
    public int valueLengthV;
    public float maxValueWidthV;
    public OnScaleChangeListener listener;
    /**
     * While true, onDraw shows only the ticks and touches rescale instead of moving the selection.
     */
    public boolean showAlign = false;
    /**
     * True: sixteenth-inch ticks labelled every 16; false: millimetre ticks labelled every 10.
     */
    public boolean styleInch;
    // Measure style 1: horizontal selection, 2: rectangular selection, other: ruler only
    public int styleMeasure;
    /**
     * Chosen on ACTION_DOWN by which half of the selection the touch lands in, and flipped when
     * the dragged edge is pushed onto the opposite one.
     */
    public boolean dragTopEdge;
    public boolean dragLeftEdge;
    /**
     * Length of the longest tick, eight millimetres; every tick length is a fraction of it, and
     * text placement uses it to stay clear of the ruler band.
     */
    public final float majorLength;
    public final float textMargin;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stroke widths are set per tick in drawRuler; this colour is shared with the scale
        // labels.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        int rulerLineColor = ColorLoader.get(getContext(), R.color.line_ruler);
        linePaint.setColor(rulerLineColor);

        // Base units in pixels: 1/16 inch and 1 mm
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Dividing one physical inch by 16 gives the finest inch tick.
        inchBase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, metrics) / 16;
        cmBase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);

        // Style base values
        strokeBase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, metrics);
        textSizeBase = 4 * cmBase;

        // State from preferences
        PreferencesHelper prefs = PreferencesHelper.getInstance(getContext());
        // Scale defaults to 1, and the unit defaults to inches only under the US locale.
        scale = prefs.preferences.getFloat("scale_ruler", 1f);
        boolean defaultInch = getLocaleInch();
        styleInch = prefs.preferences.getBoolean("inch", defaultInch);
        mode = prefs.getInt("mode_ruler");
        styleMeasure = prefs.getInt("style_measure");
        // Computed after scale and styleInch are read, since it depends on both.
        pixelsPerUnit = styleInch ? inchBase * scale : cmBase * scale;

        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(ColorLoader.get(getContext(), R.color.measure_ruler));

        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint.setStyle(Paint.Style.FILL);
        scaleTextPaint.setColor(rulerLineColor);

        // Must follow the creation of scaleTextPaint, whose size it sets.
        updateTextSize();

        int measureColor =
                ColorLoader.get(getContext(), R.color.color_measure);

        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 50 × 0.8 dp gives 40 dp for the value and 20 × 0.8 dp gives 16 dp for the unit.
        valueTextPaint.setTextSize(strokeBase * 50);
        valueTextPaint.setColor(measureColor);
        valueTextPaint.setStyle(Paint.Style.FILL);

        unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitTextPaint.setTextSize(strokeBase * 20);
        unitTextPaint.setColor(measureColor);
        unitTextPaint.setStyle(Paint.Style.FILL);

        majorLength = cmBase * 8;
        textMargin = cmBase * 1f;

        // Runs last because it measures with unitTextPaint, which must already exist with its text
        // size.
        updateUnitText();
    }

    /**
     * True only for an exact English-United States match; other default locales, including other
     * English ones, start in centimetres.
     */
    private boolean getLocaleInch() {
        return Locale.getDefault().equals(Locale.US);
    }

    /**
     * Index i counts base units from the left (and top) edge. In mode 0 the count truncates, so
     * viewWidth 1000 at pixelsPerUnit 10 draws 101 ticks, from x 0 through x 1000.
     */
    public final void drawRuler(Canvas canvas) {
        if (mode == 0) {
            int pairCount = (int) (viewWidth / pixelsPerUnit) + 1;
            if (styleInch) {
                for (int i = 0; i < pairCount; i++) {
                    float x = i * pixelsPerUnit;
                    // Every 16th sixteenth is a whole inch, drawn longest and thicker and labelled
                    // with i / 16 centred under it, including at the left edge.
                    if (i % 16 == 0) {
                        linePaint.setStrokeWidth(strokeBase * 1.5f);
                        canvas.drawLine(x, 0, x, getLineInch5(), linePaint);
                        drawCenteredText(canvas, scaleTextPaint, NumberLabels.formatWhole(i / 16), x,
                                getLineInch5() + textMargin);
                    } else {
                        linePaint.setStrokeWidth(strokeBase);
                        // The largest power-of-two divisor picks the length; i = 12 fails % 8 but
                        // passes % 4, so it gets the quarter-inch length.
                        if (i % 8 == 0) {
                            canvas.drawLine(x, 0, x, getLineInch4(), linePaint);
                        } else if (i % 4 == 0) {
                            canvas.drawLine(x, 0, x, getLineInch3(), linePaint);
                        } else if (i % 2 == 0) {
                            canvas.drawLine(x, 0, x, getLineInch2(), linePaint);
                        } else {
                            canvas.drawLine(x, 0, x, getLineInch1(), linePaint);
                        }
                    }
                }
            } else {
                for (int i = 0; i < pairCount; i++) {
                    float x = i * pixelsPerUnit;
                    // Every tenth millimetre is a whole centimetre with label i / 10; every fifth
                    // gets the medium length.
                    if (i % 10 == 0) {
                        linePaint.setStrokeWidth(strokeBase * 1.5f);
                        canvas.drawLine(x, 0, x, getLineCm3(), linePaint);
                        drawCenteredText(canvas, scaleTextPaint, NumberLabels.formatWhole(i / 10), x,
                                getLineCm3() + textMargin);
                    } else {
                        linePaint.setStrokeWidth(strokeBase);
                        if (i % 5 == 0) {
                            canvas.drawLine(x, 0, x, getLineCm2(), linePaint);
                        } else {
                            canvas.drawLine(x, 0, x, getLineCm1(), linePaint);
                        }
                    }
                }
            }
            return;
        }

        if (styleInch) {
            // Two-edge counts round instead of truncating. The loop runs to the longer count and
            // each edge draws only while i is within its own count; for 1000 × 1600 px at 10 px
            // per unit, the counts are 101 and 161.
            int numPairsVertical = Math.round(viewHeight / pixelsPerUnit) + 1;
            int numPairsHorizontal = Math.round(viewWidth / pixelsPerUnit) + 1;
            int pairCount = Math.max(numPairsHorizontal, numPairsVertical);
            for (int i = 0; i < pairCount; i++) {
                float lineEnd;
                float pos = i * pixelsPerUnit;
                if (i % 16 == 0) {
                    // Capping a tick's length at its own position keeps ticks near the corner
                    // inside the diagonal, so the two scales never cross; with majorLength 80 px a
                    // tick at pos 30 is 30 px long.
                    lineEnd = Math.min(pos, getLineInch5());
                    linePaint.setStrokeWidth(strokeBase * 1.5f);
                    if (i <= numPairsHorizontal) {
                        canvas.drawLine(pos, 0, pos, lineEnd, linePaint);
                    }
                    if (i <= numPairsVertical) {
                        canvas.drawLine(0, pos, lineEnd, pos, linePaint);
                    }
                    // lineEnd equals pos only when the tick was capped (always at i = 0), so
                    // labels are skipped for ticks too close to the corner.
                    if (lineEnd != pos) {
                        String text = NumberLabels.formatWhole(i / 16);
                        scaleTextPaint.getTextBounds(text, 0, text.length(), textBounds);
                        float halfWidth = textBounds.width() / (float) 2;
                        float halfHeight = textBounds.height() / (float) 2;
                        float drawX = lineEnd + textMargin;
                        float drawY = textMargin + lineEnd + textBounds.height();
                        // drawY is the label baseline under the top ticks. If a left-edge label at
                        // pos would clear that row, each edge gets its own label; otherwise one
                        // label goes once near the corner at (drawX, drawY).
                        if (pos - halfHeight - drawY > 0) {
                            if (i <= numPairsHorizontal) {
                                // Top-edge label centred on the tick; left-edge label vertically
                                // centred on it and starting past the tick end.
                                canvas.drawText(text, pos - halfWidth, drawY, scaleTextPaint);
                            }
                            if (i <= numPairsVertical) {
                                canvas.drawText(text, drawX, pos + halfHeight, scaleTextPaint);
                            }
                        } else {
                            canvas.drawText(text, drawX, drawY, scaleTextPaint);
                        }
                    }
                } else {
                    // Same length hierarchy as the top-only ruler, with each tick capped at its
                    // position.
                    linePaint.setStrokeWidth(strokeBase);
                    if (i % 8 == 0) {
                        lineEnd = getLineInch4();
                    } else if (i % 4 == 0) {
                        lineEnd = getLineInch3();
                    } else if (i % 2 == 0) {
                        lineEnd = getLineInch2();
                    } else {
                        lineEnd = getLineInch1();
                    }
                    if (i <= numPairsHorizontal) {
                        canvas.drawLine(pos, 0, pos, Math.min(lineEnd, pos), linePaint);
                    }
                    if (i <= numPairsVertical) {
                        canvas.drawLine(0, pos, Math.min(lineEnd, pos), pos, linePaint);
                    }
                }
            }
        } else {
            // Same layout as the inch branch, with ten millimetres per labelled tick.
            int numPairsVertical = Math.round(viewHeight / pixelsPerUnit) + 1;
            int numPairsHorizontal = Math.round(viewWidth / pixelsPerUnit) + 1;
            int pairCount = Math.max(numPairsHorizontal, numPairsVertical);
            for (int i = 0; i < pairCount; i++) {
                float lineEnd;
                float pos = i * pixelsPerUnit;
                if (i % 10 == 0) {
                    lineEnd = Math.min(pos, getLineCm3());
                    linePaint.setStrokeWidth(strokeBase * 1.5f);
                    if (i <= numPairsHorizontal) {
                        canvas.drawLine(pos, 0, pos, lineEnd, linePaint);
                    }
                    if (i <= numPairsVertical) {
                        canvas.drawLine(0, pos, lineEnd, pos, linePaint);
                    }
                    if (lineEnd != pos) {
                        String text = NumberLabels.formatWhole(i / 10);
                        scaleTextPaint.getTextBounds(text, 0, text.length(), textBounds);
                        float halfWidth = textBounds.width() / (float) 2;
                        float halfHeight = textBounds.height() / (float) 2;
                        float drawX = lineEnd + textMargin;
                        float drawY = textMargin + lineEnd + textBounds.height();
                        if (pos - halfHeight - drawY > 0) {
                            if (i <= numPairsHorizontal) {
                                canvas.drawText(text, pos - halfWidth, drawY, scaleTextPaint);
                            }
                            if (i <= numPairsVertical) {
                                canvas.drawText(text, drawX, pos + halfHeight, scaleTextPaint);
                            }
                        } else {
                            canvas.drawText(text, drawX, drawY, scaleTextPaint);
                        }
                    }
                } else {
                    linePaint.setStrokeWidth(strokeBase);
                    if (i % 5 == 0) {
                        // Minor ticks are capped at their position too, keeping them inside the
                        // corner diagonal.
                        lineEnd = Math.min(getLineCm2(), pos);
                    } else {
                        lineEnd = Math.min(getLineCm1(), pos);
                    }
                    if (i <= numPairsHorizontal) {
                        canvas.drawLine(pos, 0, pos, lineEnd, linePaint);
                    }
                    if (i <= numPairsVertical) {
                        canvas.drawLine(0, pos, lineEnd, pos, linePaint);
                    }
                }
            }
        }
    }

    /**
     * Inch ticks take 25, 40, 55, 70 and 100 percent of majorLength from sixteenth to whole inch;
     * at 80 px that is 20, 32, 44, 56 and 80 px.
     */
    public float getLineInch1() {
        return majorLength * 0.25f;
    }

    public float getLineInch2() {
        return majorLength * 0.4f;
    }

    public float getLineInch3() {
        return majorLength * 0.55f;
    }

    public float getLineInch4() {
        return majorLength * 0.7f;
    }

    public float getLineInch5() {
        return majorLength;
    }

    /**
     * Centimetre ticks take 40, 70 and 100 percent of majorLength for millimetre, half centimetre
     * and centimetre.
     */
    public float getLineCm1() {
        return majorLength * 0.4f;
    }

    public float getLineCm2() {
        return majorLength * 0.7f;
    }

    public float getLineCm3() {
        return majorLength;
    }

    // Draws the text horizontally centered on x, with its top at y
    public final void drawCenteredText(Canvas canvas, Paint paint, String text, float x, float y) {
        // getTextBounds measures around the baseline, so moving the baseline down by the bounds'
        // height puts the top of digit glyphs at y.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x - textBounds.width() / (float) 2, y + textBounds.height(), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until a layout with width has happened, when no selection has been placed
        // yet.
        if (viewWidth <= 0) {
            return;
        }

        // Alignment shows ticks only, with no selection or value.
        if (showAlign) {
            drawRuler(canvas);
            return;
        }

        switch (styleMeasure) {
            case 1:
                // Order matters: selection first, ticks over it, value text last on top.
                canvas.drawRect(selectionRect, selectionPaint);
                drawRuler(canvas);
                // Units become inches or centimetres; 300 px at 10 px per unit is 30 mm, shown as
                // 3 cm.
                float value = selectionRect.width() / pixelsPerUnit;
                String text = NumberLabels.formatDecimal(styleInch ? value / 16 : value / 10);
                int size = text.length();
                valueTextPaint.getTextBounds(text, 0, size, textBounds);
                float textWidth = textBounds.width();
                // The cached width resets when the digit count changes and otherwise only grows.
                if (valueLengthV != size || (textWidth > maxValueWidthV)) {
                    valueLengthV = size;
                    maxValueWidthV = textWidth;
                }
                // pointerLeft is the furthest right the value may start and still leave room for
                // margin and unit. x follows the selection's right edge, is pushed left to fit,
                // and never goes below minX. When mode is 1, minX clears the left ruler band: 80 +
                // 10 + 40 = 130 px when cmBase is 10 px.
                float pointerLeft = viewWidth - 2 * textMargin - unitWidth;
                float minX = mode == 1 ? majorLength + textMargin + textSizeBase : textMargin;
                float x = Math.max(Math.min(pointerLeft - maxValueWidthV, selectionRect.right + textMargin), minX);
                // Baseline at 80 percent of the view height.
                float y = viewHeight * 0.8f;
                canvas.drawText(text, x, y, valueTextPaint);
                // The unit follows the cached widest width, not the current text width.
                canvas.drawText(unitText, x + textMargin + maxValueWidthV, y, unitTextPaint);
                break;
            case 2:
                canvas.drawRect(selectionRect, selectionPaint);
                drawRuler(canvas);
                value = selectionRect.width() / pixelsPerUnit;
                text = NumberLabels.formatDecimal(styleInch ? value / 16 : value / 10);
                size = text.length();
                valueTextPaint.getTextBounds(text, 0, size, textBounds);
                textWidth = textBounds.width();
                if (valueLengthH != size || (textWidth > maxValueWidthH)) {
                    valueLengthH = size;
                    maxValueWidthH = textWidth;
                }
                pointerLeft = viewWidth - 2 * textMargin - unitWidth;
                minX = mode == 1 ? majorLength + textMargin + textSizeBase : textMargin;
                // Width value centred under the selection, with the same right limit and minX
                // floor as style 1.
                x = Math.max(Math.min(selectionRect.centerX() - maxValueWidthH / (float) 2, pointerLeft - maxValueWidthH), minX);
                // Baseline sits just below the selection, no lower than one margin above the
                // bottom, and at least one text height below the top ruler band and its labels.
                y = Math.max(Math.min(selectionRect.bottom + textMargin + textBounds.height(), viewHeight - textMargin), textBounds.height() + (majorLength + textMargin + textSizeBase));
                canvas.drawText(text, x, y, valueTextPaint);
                canvas.drawText(unitText, x + textMargin + maxValueWidthH, y, unitTextPaint);

                // Height of the selection, drawn rotated beside its right edge
                value = selectionRect.height() / pixelsPerUnit;
                text = NumberLabels.formatDecimal(styleInch ? value / 16 : value / 10);
                size = text.length();
                valueTextPaint.getTextBounds(text, 0, size, textBounds);
                textWidth = textBounds.width();
                if (valueLengthV != size || (textWidth > maxValueWidthV)) {
                    valueLengthV = size;
                    maxValueWidthV = textWidth;
                }
                // After a 90 degree turn the text height spans horizontally, so the right limit
                // subtracts that height instead of the unit width.
                pointerLeft = viewWidth - 2 * textMargin - textBounds.height();
                minX = mode == 1 ? majorLength + textMargin + textSizeBase : textMargin;
                x = Math.max(Math.min(pointerLeft, selectionRect.right + 2 * textMargin), minX);
                // Rotated text runs downward from y. y centres the value on the selection's
                // vertical middle, keeps value and unit above the bottom margin, and stays below
                // the top ruler band.
                y = Math.max(Math.min(selectionRect.centerY() - maxValueWidthV / (float) 2, viewHeight - 2 * textMargin - maxValueWidthV - unitWidth),
                        majorLength + textMargin + textSizeBase);
                // save and restore confine the rotation to the two height labels.
                canvas.save();
                canvas.rotate(90f, x, y);
                canvas.drawText(text, x, y, valueTextPaint);
                canvas.drawText(unitText, x + textMargin + maxValueWidthV, y, unitTextPaint);
                canvas.restore();
                break;
            default:
                // Any other style draws the ruler alone.
                drawRuler(canvas);
                break;
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass with a real size re-places the default selection, replacing any
        // dragged one.
        viewWidth = right - left;
        viewHeight = bottom - top;
        if (viewWidth > 0 && viewHeight > 0) {
            updateSelection();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Alignment mode: horizontal drags change the scale.
        if (showAlign) {
            float touchX = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = touchX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging across the whole view width changes scale by 1; with viewWidth 1000
                    // px, moving 100 px right at scale 1 gives 1.1 before clamping to 0.2–4.
                    float scaleChange = (touchX - lastTouchX) / viewWidth;
                    scaleChange += scale;
                    lastTouchX = touchX;
                    if (scaleChange < 0.2f) {
                        scaleChange = 0.2f;
                    } else if (scaleChange > 4f) {
                        scaleChange = 4f;
                    }
                    setScale(scaleChange);
                    break;
            }
            // Every event is consumed in alignment mode, so the gesture keeps arriving here.
            return true;
        }

        switch (styleMeasure) {
            case 1:
                // Style 1 moves only the left and right edges and redraws after every event.
                handleSelectionDrag(event);
                invalidate();
                return true;
            case 2:
                // Style 2 handles the horizontal edges first, then applies the same rules
                // vertically.
                handleSelectionDrag(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTouchY = event.getY();
                        // The top edge is chosen when the touch is above the selection's vertical
                        // midpoint.
                        dragTopEdge = downTouchY < selectionRect.top +
                                (selectionRect.bottom - selectionRect.top) / (float) 2;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dragTopEdge) {
                            // The edge moves by the delta since the previous event, because
                            // downTouchY is reset at the end of each move.
                            selectionRect.top = selectionRect.top + (event.getY() - downTouchY);
                            // A top pushed onto or past the bottom stops there, and later moves
                            // drive the bottom, so the rectangle never inverts; top 100, bottom
                            // 120, move +30 leaves both at 120.
                            if (selectionRect.top >= selectionRect.bottom) {
                                dragTopEdge = false;
                                selectionRect.top = selectionRect.bottom;
                            }
                            selectionRect.top = Math.max(selectionRect.top, 0);
                        } else {
                            selectionRect.bottom = selectionRect.bottom + (event.getY() - downTouchY);
                            if (selectionRect.bottom <= selectionRect.top) {
                                dragTopEdge = true;
                                selectionRect.bottom = selectionRect.top;
                            }
                            // The bottom is kept within the view height, as the top is kept at or
                            // below 0 above.
                            selectionRect.bottom = Math.min(viewHeight, selectionRect.bottom);
                        }
                        downTouchY = event.getY();
                        break;
                }
                invalidate();
                return true;
            default:
                break;
        }
        // Other styles leave touches for other handlers.
        return false;
    }

    /**
     * Horizontal counterpart of the vertical drag in onTouchEvent, shared by both selection
     * styles.
     */
    public final void handleSelectionDrag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = event.getX();
                // The left edge is chosen when the touch is left of the selection's horizontal
                // midpoint.
                dragLeftEdge = downTouchX < selectionRect.left +
                        (selectionRect.right - selectionRect.left) / (float) 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragLeftEdge) {
                    selectionRect.left = selectionRect.left + (event.getX() - downTouchX);
                    // A left edge pushed onto or past the right one stops there and hands the drag
                    // to the right edge.
                    if (selectionRect.left >= selectionRect.right) {
                        dragLeftEdge = false;
                        selectionRect.left = selectionRect.right;
                    }
                    selectionRect.left = Math.max(selectionRect.left, 0);
                } else {
                    selectionRect.right = selectionRect.right + (event.getX() - downTouchX);
                    if (selectionRect.right <= selectionRect.left) {
                        dragLeftEdge = true;
                        selectionRect.right = selectionRect.left;
                    }
                    // The right edge is kept within the view width, as the left is kept at or
                    // above 0.
                    selectionRect.right = Math.min(viewWidth, selectionRect.right);
                }
                downTouchX = event.getX();
                break;
        }
    }

    /**
     * Places a default selection snapped to whole inches or centimetres for the current style,
     * unit and size.
     */
    public final void updateSelection() {
        switch (styleMeasure) {
            case 1:
                selectionRect.top = 0;
                selectionRect.bottom = viewHeight;
                if (styleInch) {
                    // Left at one inch; right at the largest whole inch within 80 percent of the
                    // width. For 1080 px at 15.875 px: 68.03 / 16 × 0.8 = 3.4, giving 3 inches,
                    // 762 px, so the selection spans 254–762.
                    selectionRect.left = (int) (pixelsPerUnit * 16f);
                    selectionRect.right = (int) (pixelsPerUnit *
                            (int) ((viewWidth / pixelsPerUnit) / 16f * 0.8f) * 16);
                } else {
                    // Centimetres use 60 percent; for 1000 px at 10 px: 100 / 10 × 0.6 = 6, so
                    // right = 600 and left = 100.
                    selectionRect.left = (int) (pixelsPerUnit * 10f);
                    selectionRect.right = (int) (pixelsPerUnit *
                            (int) ((viewWidth / pixelsPerUnit) / 10f * 0.6f) * 10);
                }
                // Narrow views fall back to 10–90 percent. At 200 px and 10 px per unit, left and
                // right both land at 100, width 0 < 60, so the selection becomes 20–180.
                if (selectionRect.width() < viewWidth * 0.3f) {
                    selectionRect.left = viewWidth * 0.1f;
                    selectionRect.right = viewWidth * 0.9f;
                }
                break;
            case 2:
                if (styleInch) {
                    // Inch mode uses 20 to 80 percent of the height without snapping.
                    selectionRect.top = (int) (viewHeight * 0.2f);
                    selectionRect.bottom = (int) (viewHeight * 0.8f);
                    selectionRect.left = (int) (pixelsPerUnit * 16f);
                    selectionRect.right = (int) (pixelsPerUnit *
                            (int) ((viewWidth / pixelsPerUnit) / 16f * 0.8f) * 16);
                } else {
                    // Top at 1 cm, bottom one centimetre short of the last whole centimetre; for
                    // 1500 px at 10 px, 15 cm gives a bottom at 1400 px.
                    selectionRect.top = (int) (pixelsPerUnit * 10f);
                    selectionRect.bottom = (int) (pixelsPerUnit *
                            ((int) (viewHeight / pixelsPerUnit / 10f) - 1) * 10);
                    selectionRect.left = (int) (pixelsPerUnit * 10f);
                    selectionRect.right = (int) (pixelsPerUnit *
                            (int) ((viewWidth / pixelsPerUnit) / 10f * 0.6f) * 10);
                }
                if (selectionRect.width() < viewWidth * 0.3f) {
                    selectionRect.left = viewWidth * 0.1f;
                    selectionRect.right = viewWidth * 0.9f;
                }
                // Short heights fall back to 10–90 percent, as the width does.
                if (selectionRect.height() < viewHeight * 0.3f) {
                    selectionRect.top = viewHeight * 0.1f;
                    selectionRect.bottom = viewHeight * 0.9f;
                }
                break;
            default:
                break;
        }
    }

    /**
     * At scale 0.6 or below, label size shrinks with scale. 1.666 is about 1 / 0.6, so size is
     * nearly continuous at 0.6, and scale 0.3 gives about half of textSizeBase.
     */
    public final void updateTextSize() {
        if (scale > 0.6f) {
            scaleTextPaint.setTextSize(textSizeBase);
        } else {
            scaleTextPaint.setTextSize(textSizeBase * scale * 1.666f);
        }
    }

    /**
     * Measuring here gives onDraw the unit width it reserves beside the value.
     */
    public final void updateUnitText() {
        if (styleInch) {
            unitText = "inch";
        } else {
            unitText = "cm";
        }
        unitTextPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        unitWidth = textBounds.width();
    }

    /**
     * Only one listener is held; a new one replaces the old.
     */
    public void setOnListener(OnScaleChangeListener listener) {
        this.listener = listener;
    }

    public void setShowAlign(boolean showAlign) {
        this.showAlign = showAlign;
        invalidate();
    }

    /**
     * Recomputes text size and pixelsPerUnit before notifying and redrawing. The selection keeps
     * its pixels, so 300 px reads 3 cm at 10 px per unit and 2 cm at 15 px per unit.
     */
    public void setScale(float scale) {
        this.scale = scale;
        updateTextSize();
        pixelsPerUnit = styleInch ? inchBase * scale : cmBase * scale;
        if (listener != null) {
            float currentScale = this.scale;
            listener.onScaleChange(currentScale);
        }
        invalidate();
    }

    /**
     * Returns the ruler's measuring scale, not the View's own scale properties.
     */
    public float getScaleRuler() {
        return scale;
    }

    /**
     * pixelsPerUnit is recomputed before updateSelection, which snaps the default selection using
     * it.
     */
    public void setStyleInch(boolean styleInch) {
        this.styleInch = styleInch;
        updateUnitText();
        pixelsPerUnit = styleInch ? inchBase * scale : cmBase * scale;
        updateTextSize();
        updateSelection();
        invalidate();
    }

    /**
     * A new style re-places the default selection, such as full height for style 1.
     */
    public void setStyleMeasure(int styleMeasure) {
        this.styleMeasure = styleMeasure;
        updateSelection();
        invalidate();
    }

    /**
     * mode affects drawing and text offsets only, so the selection is left as it is.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }
}
