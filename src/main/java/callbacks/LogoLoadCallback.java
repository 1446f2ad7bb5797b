/*
 * Serves as a Picasso target for one channel logo: when the bitmap arrives it is stored in the
 * EPG's logoCache under the URL this object was built with, and the grid is asked to redraw. A
 * failed or pending load leaves both the cache and the grid untouched.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tv.xtreamonline.epg.EPG;

/** A channel logo loaded for the guide grid: cached under its URL and the grid redrawn. */
public final class LogoLoadCallback implements Target {
    final EPG epg;
    final String url;

    public LogoLoadCallback(EPG epg, String url) {
        this.epg = epg;
        this.url = url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        epg.logoCache.put(url, bitmap);
        epg.refreshView();
    }

    @Override
    public void onBitmapFailed(Drawable d) {
    }

    @Override
    public void onPrepareLoad(Drawable d) {
    }
}
