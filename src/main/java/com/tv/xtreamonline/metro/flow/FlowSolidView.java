/*
 * Overrides shape drawing to paint the rounded rectangle with a fully transparent fill, and sets
 * the fill paint to FILL style.
 */
package com.tv.xtreamonline.metro.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 实现 选择框
 * Choice frame
 */
public class FlowSolidView extends FlowNormalView {

    @Override
    public final void drawShape(Canvas canvas, RoundRectF rectF) {
        // The color is reset on every draw, overriding any color set on fillPaint elsewhere, such
        // as by FlowView.
        fillPaint.setColor(Color.TRANSPARENT);
        canvas.drawRoundRect(rectF, rectF.radius, rectF.radius, fillPaint);
    }

    @Override
    public final void initFill(Context context) {
        super.initFill(context);
        // 填充样式
        // Filling style
        fillPaint.setStyle(Paint.Style.FILL);
    }

    protected FlowSolidView() {
        super(null);
    }
}
