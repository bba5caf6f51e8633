package com.elrirel.ruler.bubble.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrirel.ruler.bubble.R;

import res.ColorLoader;

/**
 * The paints and colours both bubble levels draw with: the vial's body, its outline, the bubble
 * (the measure colour when level) and the reading.
 */
public abstract class BubbleLevelView extends View {
    public final Paint bodyPaint, linePaint, bubblePaint, textPaint;
    public final int bubbleColor, levelColor;

    public BubbleLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bodyPaint.setColor(ColorLoader.get(context, R.color.background_item));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ColorLoader.get(context, R.color.line_ruler));
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ColorLoader.get(context, R.color.text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubbleColor = ColorLoader.get(context, R.color.text);
        levelColor = ColorLoader.get(context, R.color.color_measure);
    }
}
