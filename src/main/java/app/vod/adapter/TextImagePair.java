/*
 * Plain pair of a title view and an image view.
 */
package app.vod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextImagePair {
    public TextView titleView;
    public ImageView imageView;
}
