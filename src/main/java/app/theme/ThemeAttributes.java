/*
 * Reads layout settings from the context's theme once, at construction: a boolean flag, two
 * integer values and the display density. An attribute that does not resolve falls back to false
 * or 0.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    public final float density;
    public final int maxColumns;
    public final int spacing;
    public final boolean translucent;

    public ThemeAttributes(Context ctx) {
        TypedValue da = MaterialAttributes.resolve(ctx, 2130903456);
        boolean enabled = false;
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so the flag is true only for a boolean attribute
        // with nonzero data.
        if (da != null && da.type == 18 && da.data != 0) {
            enabled = true;
        }

        this.translucent = enabled;
        da = MaterialAttributes.resolve(ctx, 2130903455);
        int value = 0;
        if (da != null) {
            value = da.data;
        }

        this.maxColumns = value;
        da = MaterialAttributes.resolve(ctx, 2130903312);
        value = 0;
        if (da != null) {
            value = da.data;
        }

        this.spacing = value;
        this.density = ctx.getResources().getDisplayMetrics().density;
    }
}
