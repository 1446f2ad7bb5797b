/*
 * Caches one row's title and thumbnail views so that CategoryAdapter.getView skips repeated
 * findViewById calls.
 */
package app.details;

import android.widget.ImageView;
import android.widget.TextView;

public final class SeriesViewHolder {
    public ImageView thumbnail;
    public TextView title;
}
