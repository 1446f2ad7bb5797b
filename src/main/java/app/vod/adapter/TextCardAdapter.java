/*
 * Shows cards with a title, subtitle and image for a BaseItemAdapter, with the final mode field
 * picking the holder class. Mode 0 builds a TextImageHolder and any other mode builds an
 * AltTextImageHolder, but getLayoutId returns one layout for every mode and bindItem fills both
 * holder kinds the same way. createHolder looks up the title, subtitle and poster views and sets
 * the condensed font, so binding only sets text and the image. applyFocus and clearFocus set the
 * selected state of the view with id image and pass the title and subtitle ids to a_2.j.
 */
package app.vod.adapter;

import app.tv.ui.ItemData;
import app.tv.ui.BaseItemAdapter;
import ViewHelper.ImageLoader;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vod.PlayerViewActivity;

import java.util.ArrayList;

/** @noinspection ALL*/
public final class TextCardAdapter extends BaseItemAdapter {
    /**
     * Must be set before binding an item with an empty imageUrl; only index 0 is used, and a null
     * array throws inside the try block, so the image keeps whatever it showed before.
     */
    public int[] placeholderIds;
    public final int mode;

    public TextCardAdapter(PlayerViewActivity context, ArrayList data, int mode) {
        super(context, data, 3);
        this.mode = mode;
    }

    @Override
    public final int countItems() {
        // Both modes count the whole list.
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
                // The booleans follow the focus state: true here and false in clearFocus.
                com.google.android.gms.common.api.a_2.j(view, R.id.title, true, R.id.subtitle, true);
                view.findViewById(R.id.image).setSelected(true);
                return;
            }
            default: {
                com.google.android.gms.common.api.a_2.j(view, R.id.title, true, R.id.subtitle, true);
                view.findViewById(R.id.image).setSelected(true);
            }
        }
    }

    @Override
    public final void clearFocus(View view) {
        switch (mode) {
            case 0: {
                com.google.android.gms.common.api.a_2.j(view, R.id.title, false, R.id.subtitle, false);
                view.findViewById(R.id.image).setSelected(false);
                return;
            }
            default: {
                com.google.android.gms.common.api.a_2.j(view, R.id.title, false, R.id.subtitle, false);
                view.findViewById(R.id.image).setSelected(false);

            }
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                ArrayList<ItemData> items = (ArrayList<ItemData>) this.items;
                TextImageHolder altHolder = ((TextImageHolder) holder);
                // Text and image bind in separate try blocks, so a failure in the text step still
                // lets the image load.
                try {
                    altHolder.titleView.setText(items.get(position).title);
                    altHolder.subtitleView.setText(items.get(position).subtitle);
                } catch (Exception ignored) {
                }

                try {
                    // Unlike ImageCardAdapter, this passes the URL to loadImage rather than
                    // loadThumbnail.
                    if (TextUtils.isEmpty(items.get(position).imageUrl))
                        altHolder.imageView.setImageResource(placeholderIds[0]);
                    else ImageLoader.loadImage(altHolder.imageView, items.get(position).imageUrl);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                ArrayList<ItemData> items = (ArrayList<ItemData>) this.items;
                AltTextImageHolder altHolder = ((AltTextImageHolder) holder);
                try {
                    altHolder.titleView.setText(items.get(position).title);
                    altHolder.subtitleView.setText(items.get(position).subtitle);
                } catch (Exception ignored) {
                }

                try {
                    if (TextUtils.isEmpty(items.get(position).imageUrl))
                        altHolder.imageView.setImageResource(placeholderIds[0]);
                    else ImageLoader.loadImage(altHolder.imageView, items.get(position).imageUrl);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        switch (mode) {
            case 0: {
                TextImageHolder holder = new TextImageHolder(view);
                // Every holder reads the title, subtitle and poster ids, so the layout from
                // getLayoutId needs each of them.
                holder.titleView = view.findViewById(R.id.title);
                holder.subtitleView = view.findViewById(R.id.subtitle);
                holder.imageView = view.findViewById(R.id.poster);
                // Fonts load when a holder is created, not on each bind, so recycled rows keep the
                // typeface without reloading it.
                Typeface titleFont = Typeface.createFromAsset(view.getContext().getAssets(), Xtv.condensedFontPath);
                Typeface itemFont = Typeface.createFromAsset(view.getContext().getAssets(), Xtv.condensedFontPath);
                holder.titleView.setTypeface(titleFont);
                holder.subtitleView.setTypeface(itemFont);
                return holder;
            }
            default: {
                AltTextImageHolder holder = new AltTextImageHolder(view);
                holder.titleView = view.findViewById(R.id.title);
                holder.subtitleView = view.findViewById(R.id.subtitle);
                holder.imageView = view.findViewById(R.id.poster);
                Typeface titleFont = Typeface.createFromAsset(view.getContext().getAssets(), Xtv.condensedFontPath);
                Typeface itemFont = Typeface.createFromAsset(view.getContext().getAssets(), Xtv.condensedFontPath);
                holder.titleView.setTypeface(titleFont);
                holder.subtitleView.setTypeface(itemFont);
                return holder;
            }
        }
    }

    /** The layout of variant 3, which the base adapter inflates for these cards. */
    @Override
    public final int getLayoutId() {
        return 2131492906;
    }
}
