/*
 * Caches the icon and label views of one MenuIconAdapter row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

// Icon-text holder
public final class IconHolder
{
    public ImageView icon;
    public TextView label;
}
