/*
 * Draws a ring of dots and drives its own animation: start schedules run every 16 ms through the
 * drawable's callback, each run invalidates so draw is called again, and draw takes the fade from
 * the uptime clock rather than a counter, so late frames never shift the cycle. stop clears the
 * flag and removes the pending frame. The style number is stored but does not change the drawing.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The indeterminate drawable of the app's loading spinners (SpinKit's sprites, which are not
 * served here). The style number is SpinKit's: 7 is its Circle, twelve dots on a ring that fade
 * out one after another, which is the one the app uses; every style is drawn that way. A
 * ProgressBar starts and stops it as an Animatable.
 */
public class SpinnerDrawable extends Drawable implements Animatable, Runnable {
    private static final int DOTS = 12;
    private static final long CYCLE_MS = 1200L;
    private static final long FRAME_MS = 16L;

    public final int style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public SpinnerDrawable(int style) {
        this.style = style;
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // The ring fits the smaller side: bounds of 120 by 80 give size 80, dots of radius about
        // 6.7 and a ring radius of about 33.3, so the dots stay inside.
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float dotRadius = size / 12f;
        float ringRadius = size / 2f - dotRadius;
        // The dot at the head of the cycle is opaque; each one behind it is fainter.
        float phase = (SystemClock.uptimeMillis() % CYCLE_MS) / (float) CYCLE_MS * DOTS;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            // behind is how many steps dot i trails the head, wrapped into 0 to 12: with phase 3,
            // dot 3 gives 0 and scale 1, and dot 4 gives 11 and scale about 0.083.
            float behind = (phase - i + DOTS) % DOTS;
            float scale = 1f - behind / DOTS;
            // Subtracting 90 degrees puts dot 0 at the top, and the dots run clockwise because
            // screen y grows downward.
            double angle = Math.toRadians(i * 360.0 / DOTS - 90.0);
            float x = cx + (float) (ringRadius * Math.cos(angle));
            float y = cy + (float) (ringRadius * Math.sin(angle));
            paint.setAlpha((int) (baseAlpha * scale));
            // A dot's radius shrinks with its scale, from full size down to 40 percent.
            canvas.drawCircle(x, y, dotRadius * (0.4f + 0.6f * scale), paint);
        }
        // Restores the alpha set through setAlpha, which the loop overwrote for each dot.
        paint.setAlpha(baseAlpha);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            // The running check keeps a second start from queueing a second chain of frames.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // One animation frame: redraw and schedule the next one while running.
    @Override
    public void run() {
        // The flag check ends the chain if a frame fires after stop.
        if (running) {
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the dots are drawn with partial alpha over whatever is behind them.
        return PixelFormat.TRANSLUCENT;
    }
}
