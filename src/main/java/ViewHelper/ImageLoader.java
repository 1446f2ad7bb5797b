/*
 * Every entry point goes to load, so a change to caching, placeholders or options there reaches
 * all seven aliases at once.
 */
package ViewHelper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView with Glide; the other names are the ones callers use. */
public final class ImageLoader {

    public static void load(ImageView view, String url) {
        // Glide ties the request to the lifecycle of the view's context and replaces any earlier
        // request still bound to the same view.
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url) { load(view, url); }
    public static void loadLogo(ImageView view, String url) { load(view, url); }
    public static void loadBackdrop(ImageView view, String url) { load(view, url); }
    public static void loadPreview(ImageView view, String url) { load(view, url); }
    public static void loadPoster(ImageView view, String url) { load(view, url); }
    public static void loadThumbnail(ImageView view, String url) { load(view, url); }
    public static void loadUrl(ImageView view, String url) { load(view, url); }
}
