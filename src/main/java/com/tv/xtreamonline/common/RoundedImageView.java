/*
 * Clips every draw to a rounded rectangle the size of the view, with corners of radius pixels,
 * before the normal image drawing runs.
 */
package com.tv.xtreamonline.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView with rounded corners (logos and posters). */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    public float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at a density of 2 the radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so it follows size changes and a new radius.
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
