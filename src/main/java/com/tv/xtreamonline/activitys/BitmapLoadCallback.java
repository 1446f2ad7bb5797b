/*
 * Receives the result of a Picasso image load for MenuMainActivity and puts it behind the
 * activity's rootView. A loaded bitmap becomes the background directly, while a failed load falls
 * back to a background picked from Xtv.vodBgIndex.
 */
package com.tv.xtreamonline.activitys;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tv.xtreamonline.Xtv;

public final class BitmapLoadCallback implements Target {

    public final MenuMainActivity menuActivity;

    public BitmapLoadCallback(MenuMainActivity activity) {
        this.menuActivity = activity;
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        // not used
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        // Index 0 passes 10, index 1 passes 11, and any other value, negative ones included,
        // passes 12.
        int vodBgIndex = Xtv.vodBgIndex;

        if (vodBgIndex == 0) {
            Xtv.setViewBackground(10, menuActivity.getResources(), menuActivity.rootView);
        } else if (vodBgIndex == 1) {
            Xtv.setViewBackground(11, menuActivity.getResources(), menuActivity.rootView);
        } else {
            Xtv.setViewBackground(12, menuActivity.getResources(), menuActivity.rootView);
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Resources resources = menuActivity.getResources();
        // Wrapping the bitmap with the activity's Resources gives the drawable the screen's
        // density.
        menuActivity.rootView.setBackground(new BitmapDrawable(resources, bitmap));
    }
}
