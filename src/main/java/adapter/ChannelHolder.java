/*
 * Caches a channel row's badge, title and thumbnail views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelHolder {
    public ImageView badge;
    public TextView title;
    public ImageView thumbnail;
}
