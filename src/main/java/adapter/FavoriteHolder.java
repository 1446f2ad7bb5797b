/*
 * Caches a favourite row's badge, title and thumbnail views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FavoriteHolder {
    public ImageView badge;
    public TextView title;
    public ImageView thumbnail;
}
