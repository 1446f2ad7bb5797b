/*
 * Draws a single focus frame that moves between views. animateTo records where the frame is now
 * and which view it should reach, then invalidates. onDraw measures the target's window position,
 * builds the end rectangle, and either jumps there or interpolates over 200 ms, invalidating
 * itself each frame until done. initFill must run before the first draw or setStrokeWidth, as it
 * creates both paints.
 */
package com.tv.xtreamonline.metro.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * 焦点框: the frame that FlowView moves onto the focused item. It slides (smooth) from the last
 * item to the next one, scaled like the item, and is drawn as a rounded rectangle (shape 0) or an
 * oval (shape 1).
 */
public class FlowNormalView extends View {
    /**
     * animating: a slide is running; targetChanged: the end rectangle is measured again at the
     * next draw; shapeChanged: nextShape waits to be applied after the slide.
     */
    public boolean animating, smooth, targetChanged, shapeChanged;
    public int shape, nextShape, offsetX, offsetY, strokeColor;
    public long startTime, duration;
    public float progress, defaultRadius, scale = 1f;
    public Paint fillPaint, strokePaint;
    public View target;
    /**
     * fromRect is where a slide starts, toRect where it ends, rect what was drawn last; rect
     * starts empty.
     */
    public final RoundRectF fromRect = new RoundRectF(), toRect = new RoundRectF(), rect = new RoundRectF();

    /** A rectangle with its corner radius. */
    public static class RoundRectF extends RectF {
        public float radius;
    }

    public FlowNormalView(Context context) {
        super(context);
    }

    public void initFill(Context context) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setDefaultRadius(float radius) {
        defaultRadius = radius;
    }

    public void setNextShape(int shape) {
        nextShape = shape;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
    }

    /** Moves the frame onto target, scaled by scale and shifted by offsetX, offsetY. */
    public void animateTo(View target, float scale, int offsetX, int offsetY, boolean animate) {
        // The start is wherever the frame was last drawn, so a new target mid-slide continues from
        // the current spot.
        fromRect.set(rect);
        fromRect.radius = rect.radius;
        this.target = target;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Measuring is left to onDraw, where both views' window positions are current.
        targetChanged = true;
        shapeChanged = shape != nextShape;
        // The first placement, while rect is still empty, always jumps instead of sliding in from
        // the corner.
        animating = animate && smooth && !rect.isEmpty();
        startTime = SystemClock.uptimeMillis();
        duration = 200;
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null) return;
        if (targetChanged) {
            targetChanged = false;
            int[] at = new int[2], own = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(own);
            float w = target.getWidth() * scale, h = target.getHeight() * scale;
            // Centre of the target in this view's coordinates, plus the offsets: a 100 x 50 target
            // at window (200, 300), this view at (0, 0), scale 1.1 and no offsets gives centre
            // (250, 325) and rect (195, 297.5) to (305, 352.5).
            float cx = at[0] - own[0] + target.getWidth() / 2f + offsetX, cy = at[1] - own[1] + target.getHeight() / 2f + offsetY;
            toRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
            // The corner radius grows with the scale, so the frame matches the enlarged item.
            toRect.radius = defaultRadius * scale;
        }
        if (animating) {
            // Linear progress from 0 to 1: 100 ms into a 200 ms slide draws the frame halfway.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
            rect.set(fromRect.left + (toRect.left - fromRect.left) * progress, fromRect.top + (toRect.top - fromRect.top) * progress,
                    fromRect.right + (toRect.right - fromRect.right) * progress, fromRect.bottom + (toRect.bottom - fromRect.bottom) * progress);
            rect.radius = fromRect.radius + (toRect.radius - fromRect.radius) * progress;
            animating = progress < 1f;
            // Keeps redrawing until progress reaches 1.
            if (animating) invalidate();
        } else {
            rect.set(toRect);
            rect.radius = toRect.radius;
        }
        // The shape changes only once no slide runs, so a slide keeps the old shape until it
        // lands.
        if (shapeChanged && !animating) {
            shape = nextShape;
            shapeChanged = false;
        }
        drawShape(canvas, rect);
    }

    /**
     * Fill first, then stroke, so the outline lies on top; shape 1 ignores the radius.
     */
    public void drawShape(Canvas canvas, RoundRectF rectF) {
        if (shape == 1) {
            canvas.drawOval(rectF, fillPaint);
            canvas.drawOval(rectF, strokePaint);
        } else {
            canvas.drawRoundRect(rectF, rectF.radius, rectF.radius, fillPaint);
            canvas.drawRoundRect(rectF, rectF.radius, rectF.radius, strokePaint);
        }
    }
}
