/*
 * Caches the four views of a server row; ContentSourceAdapter keeps it in the row tag to skip
 * repeated lookups.
 */
package com.tv.xtreamonline.activitys;

import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

public final class ServerViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public SpinKitView loadingView;
}
