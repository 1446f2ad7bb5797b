/*
 * Shows image-only cards for a BaseItemAdapter, choosing its layout, holder and binding by the
 * final mode field. Mode 0 inflates list_item_image with an ImageHolder, and every other mode
 * inflates list_item_poster_only with an ImageOnlyHolder. Because mode never changes after
 * construction, createHolder and bindItem always agree on the holder type. Focus is shown by
 * toggling the selected state of the view with id image.
 */
package app.vod.adapter;

import app.tv.ui.ItemData;
import app.tv.ui.BaseItemAdapter;
import ViewHelper.ImageLoader;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.vod.PlayerViewActivity;

import java.util.ArrayList;

/** @noinspection ALL*/
public final class ImageCardAdapter extends BaseItemAdapter {
    /**
     * Must be set before any item with an empty imageUrl is bound; only index 0 is read, and a
     * null array throws inside bindItem's try block, which leaves the image unchanged.
     */
    public int[] placeholderIds;
    public final int mode;

    public ImageCardAdapter(PlayerViewActivity context, ArrayList data, int mode) {
        super(context, data, 4);
        this.mode = mode;
    }

    @Override
    public final int countItems() {
        // Every mode counts the full list size.
        switch (mode) {
            case 0: {
                return ((ArrayList<ItemData>) items).size();
            }
            default: {
                return ((ArrayList<ItemData>) items).size();
            }
        }
    }

    @Override
    public final void applyFocus(View view) {
        switch (mode) {
            case 0: {
                view.findViewById(R.id.image).setSelected(true);
                return;
            }
            default: {
                view.findViewById(R.id.image).setSelected(true);

            }
        }
    }

    /**
     * Clearing the selection undoes applyFocus on the same image view in every mode.
     */
    @Override
    public final void clearFocus(View view) {
        switch (mode) {
            case 0: {
                view.findViewById(R.id.image).setSelected(false);
                return;
            }
            default: {
                view.findViewById(R.id.image).setSelected(false);

            }
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                ArrayList<ItemData> items = (ArrayList<ItemData>) this.items;
                ImageHolder altHolder = ((ImageHolder) holder);
                try {
                    // An empty or null imageUrl shows the first placeholder; otherwise the
                    // thumbnail loads from the URL.
                    if (TextUtils.isEmpty(items.get(position).imageUrl))
                        altHolder.imageView.setImageResource(placeholderIds[0]);
                    else ImageLoader.loadThumbnail(altHolder.imageView, items.get(position).imageUrl);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                ArrayList<ItemData> items = (ArrayList<ItemData>) this.items;
                ImageOnlyHolder altHolder = ((ImageOnlyHolder) holder);
                try {
                    if (TextUtils.isEmpty(items.get(position).imageUrl))
                        altHolder.imageView.setImageResource(placeholderIds[0]);
                    else ImageLoader.loadThumbnail(altHolder.imageView, items.get(position).imageUrl);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        switch (mode) {
            case 0:
                return R.layout.list_item_image;
            default:
                return R.layout.list_item_poster_only;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        switch (mode) {
            case 0: {
                ImageHolder holder = new ImageHolder(view);
                // Both holder types read the same poster id, so each of the two layouts needs a
                // view with id poster.
                holder.imageView = view.findViewById(R.id.poster);
                return holder;
            }
            default: {
                ImageOnlyHolder holder = new ImageOnlyHolder(view);
                holder.imageView = view.findViewById(R.id.poster);
                return holder;
            }
        }
    }
}
