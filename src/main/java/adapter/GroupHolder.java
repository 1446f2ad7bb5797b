/*
 * Caches a group row's title and thumbnail views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class GroupHolder {
    public TextView title;
    public ImageView thumbnail;
}
