/*
 * Static helpers that load an image from a URL into an ImageView. All but one use Picasso, and
 * displayImageVodTest uses Glide; each helper applies its own target size or placeholder. Every
 * helper does nothing when the URL is null or empty or the view is null, so a caller that needs a
 * fallback image must set it itself.
 */
package com.tv.xtreamonline.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.tv.xtreamonline.R;

public class ImageUtils {
    public static void displayImage(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // No resize is applied, so Picasso decodes the image at its full size.
            Picasso.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public static void displayImageVod(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // With resize and centerInside, the image is scaled to fit inside 325x500 and keeps
            // its aspect ratio. For example, a 1000x1000 image becomes 325x325.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .resize(325, 500)
                    .centerInside()
                    .into(imageView);
        }
    }
    public static void displayImageVodTest(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // DiskCacheStrategy.RESULT caches the transformed 147x221 bitmap instead of the
            // source, so later loads at this size skip the resizing.
            Glide.with(imageView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(147, 221)
                    .into(imageView);
        }
    }

    public static void displayImageLive(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // The livetv placeholder shows while the logo loads; it is the same drawable
            // RecyclerAdapterSearchLive uses when a channel has no usable logo.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .resize(144, 144)
                    .centerInside()
                    .placeholder(R.drawable.livetv)
                    .into(imageView);
        }
    }

    public static void displayTmdbImage(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // No resize is applied; pin_full_window is shown until the download completes.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.pin_full_window)
                    .into(imageView);
        }
    }


    public static void displayImageOrg(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // Fits the image inside 500x276 and keeps its aspect ratio.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .resize(500, 276)
                    .centerInside()
                    .into(imageView);
        }
    }

    public static void displayImageCast(ImageView imageView, String url) {
        if (url != null && !url.isEmpty() && imageView != null) {
            // Fits the image inside 419x500 and keeps its aspect ratio.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .resize(419, 500)
                    .centerInside()
                    .into(imageView);
        }
    }
}
