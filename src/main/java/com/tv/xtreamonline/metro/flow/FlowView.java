package com.tv.xtreamonline.metro.flow;

import app.support.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流动控件
 * Flow control
 */
public class FlowView extends ViewGroup {    /**
     * 默认矩形圆角半径
     * The default rectangular rounded radius
     */
    public final float defaultRadius = 3.0f;

    public final FlowNormalView normalView;

    /**
     * The stroke color comes from styleable index 5 and falls back to -1 (opaque white) when no
     * attributes are given or that attribute is unset.
     */
    public FlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        int strokeColor;
        if (attributeSet != null) {
            strokeColor = context.obtainStyledAttributes(attributeSet, ResourceIds.layoutIds).getColor(5, -1);
        } else {
            strokeColor = -1;
        }
        // Every animation field is reset before initFill, and shape stays -1 until radius and
        // stroke width have been applied; only then is it set to 0.
        normalView = new FlowNormalView(context);
        normalView.animating = false;
        normalView.nextShape = 0;
        normalView.offsetX = 0;
        normalView.offsetY = 0;
        normalView.smooth = true;
        normalView.targetChanged = false;
        normalView.shapeChanged = false;
        normalView.shape = -1;
        // This temporary opaque black is always overwritten by the attribute color below.
        normalView.strokeColor = -16777216;
        normalView.startTime = 0L;
        normalView.duration = 0L;
        normalView.progress = 0.0f;
        normalView.initFill(context);

        addView(normalView);
        // 默认圆角半径
        // Default rounded radius
        setDefaultRadius(defaultRadius);
        // 框线宽度
        // Frame line width
        setStrokeWidth(3);

        normalView.shape = 0;
        // Zero is fully transparent, so only the stroke of the frame is visible.
        normalView.fillPaint.setColor(0);
        normalView.strokeColor = strokeColor;
        normalView.strokePaint.setColor(strokeColor);
    }

    public final void moveTo(View target, float scale, int offsetX, int offsetY, boolean animate) {
        Log.e("moveTo", "  scale  " + scale + "  offsetX  " + offsetX + "  offsetY  " + offsetY);

        if (normalView != null) {
            normalView.animateTo(target, scale, offsetX, offsetY, animate);
        }
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child fills the full bounds; the passed coordinates are relative to this view's
        // parent, so the children are laid out from zero to the width and height.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is copied to the children, so hiding this group hides the frame view too.
        super.setVisibility(visibility);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置默认圆角半径
     * Sets the default rounded radius
     *
     * @param radius radius
     */
    public void setDefaultRadius(float radius) {
        // Unlike the setters below, there is no null check; the constructor calls this after
        // normalView is set.
        normalView.setDefaultRadius(radius);
    }

    /**
     * 设置下一个 控件形状
     * Set the next control shape
     *
     * @param shape shape
     */
    public void setNextShape(int shape) {
        if (normalView != null) {
            normalView.setNextShape(shape);
        }
    }

    /**
     * 是否需要平滑效果
     * Whether a smoothing effect is required
     *
     * @param smooth smooth
     */
    public void setSmooth(boolean smooth) {
        if (normalView != null) {
            normalView.setSmooth(smooth);
        }
    }

    /**
     * 设置 框线宽度
     * Set line width
     *
     * @param width width
     */
    public void setStrokeWidth(float width) {
        normalView.setStrokeWidth(width);
    }
}
