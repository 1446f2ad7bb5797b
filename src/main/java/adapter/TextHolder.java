/*
 * Caches the single label view of a MultiModeAdapter mode 1 row.
 */
package adapter;

import android.widget.TextView;

public final class TextHolder
{
    public TextView label;
}
