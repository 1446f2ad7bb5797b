/*
 * Caches one ChannelAdapter2 row's views in the row's tag for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder {
    public ImageView check;
    public ImageView icon;
    public TextView title;
}
