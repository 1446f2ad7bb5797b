/*
 * Holds the paints, colours, path and gradient arrays used to draw a shadow.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {

    public final Path shadowPath = new Path();

    public final Paint clearPaint = new Paint();
    public final Paint fillPaint;
    public final Paint blurPaint;

    public final Paint ambientPaint = new Paint();
    /**
     * Black at alpha 68 of 255 for the ambient layer; the spot and transparent colours use alpha
     * 20 and 0.
     */
    public final int ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 68);

    public final int spotColor = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 20);
    public final int transparentColor = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 0);
    /**
     * The static colour arrays start zero-filled and are shared by every instance, so filling them
     * from one instance changes all of them.
     */
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = new float[] {0.0f, 0.5f, 1.0f};

    // Gradient colors and stops for the 4-stop shadow
    public static final int[] shadowColors2 = new int[4];
    public static final float[] shadowStops2 = new float[] {0.0f, 0.0f, 0.5f, 1.0f};


    /**
     * Stores shadow paint details.
     */
    public ShadowPaints() {
        ambientPaint.setColor(ambientColor);

        clearPaint.setColor(Color.TRANSPARENT);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // The copy takes fillPaint's flags and style as they are now; later changes to either
        // paint do not reach the other.
        blurPaint = new Paint(fillPaint);
    }
}
