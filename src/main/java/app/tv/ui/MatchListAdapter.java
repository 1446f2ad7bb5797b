/*
 * Adapts a list of LeagueEntry items into one of three row layouts, with mode choosing the layout,
 * holder class and binding. Mode 0 uses item_football_team with ItemViewHolder, mode 1
 * item_home_category with IconItemHolder, and any other mode item_vod with TitleIconViewHolder.
 * The base adapter calls getLayoutId and createHolder to build rows and bindItem to fill them, so
 * all three must agree on the holder type for a mode. Focus styling is the same in every mode: the
 * title and cover are marked selected and the cover is scaled through DialogUtils.
 */
package app.tv.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.gameday.main;
import ViewHelper.ImageLoader;
import ViewHelper.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public final class MatchListAdapter extends BaseItemAdapter {

    /**
     * Fixed per instance; decides the layout, the holder and the binding path.
     */
    public final int mode;

    /**
     * Untyped per-mode payload that bindItem casts: a Context for mode 0, the main host for mode
     * 1, and an int array of drawable resources for the default path.
     */
    public Object extra;

    /**
     * This constructor always produces mode 2, whose binding uses the first array entry as the
     * fallback icon.
     */
    public MatchListAdapter(main context, ArrayList<LeagueEntry> items) {
        super(context, items, 0);
        mode = 2;
        extra = new int[]{2131165593, 2131165310, 2131165461, 2131165312, 2131165676};
    }

    public MatchListAdapter(Context context, List items, int mode) {
        super(context, items, 0);
        this.mode = mode;
        // Mode 1 leaves extra unset, and every other mode keeps the context in it.
        switch (mode) {
            case 1:
                break;
            default:
                extra = context;
                break;
        }
    }


    @Override
    public final int countItems() {
        // Every mode reports the full list size.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void applyFocus(View itemView) {
        switch (mode) {
            case 0:
                itemView.findViewById(R.id.series_title).setSelected(true);
                itemView.findViewById(R.id.series_cover).setSelected(true);
                // On focus the cover is scaled with 1.01f, 1.008f and 1; clearFocus makes the
                // reverse call with 1f, 1 and 0.
                DialogUtils.animateScale(itemView, R.id.series_cover, 1.01f, 1.008f, 1);
                break;
            case 1:
                itemView.findViewById(R.id.series_title).setSelected(true);
                itemView.findViewById(R.id.series_cover).setSelected(true);
                DialogUtils.animateScale(itemView, R.id.series_cover, 1.01f, 1.008f, 1);
                break;
            default:
                itemView.findViewById(R.id.series_title).setSelected(true);
                itemView.findViewById(R.id.series_cover).setSelected(true);
                DialogUtils.animateScale(itemView, R.id.series_cover, 1.01f, 1.008f, 1);
                break;
        }
    }

    @Override
    public final void clearFocus(View itemView) {
        switch (mode) {
            case 0:
                itemView.findViewById(R.id.series_title).setSelected(false);
                itemView.findViewById(R.id.series_cover).setSelected(false);
                DialogUtils.animateScale(itemView, R.id.series_cover, 1f, 1, 0);
                break;
            case 1:
                itemView.findViewById(R.id.series_title).setSelected(false);
                itemView.findViewById(R.id.series_cover).setSelected(false);
                DialogUtils.animateScale(itemView, R.id.series_cover, 1f, 1, 0);
                break;
            default:
                itemView.findViewById(R.id.series_title).setSelected(false);
                itemView.findViewById(R.id.series_cover).setSelected(false);
                DialogUtils.animateScale(itemView, R.id.series_cover, 1f, 1, 0);
                break;
        }
    }

    @Override
    public final void bindItem(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0: {
                Context context = (Context) extra;
                List<LeagueEntry> items = (List<LeagueEntry>) this.items;
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // Title and logo are bound in separate try blocks, so a failure in one does not
                // skip the other.
                try {
                    viewHolder.titleView.setText(items.get(position).name);
                } catch (Exception e) {
                }
                try {
                    String imagePath = items.get(position).logo;
                    // Logo strings are resolved in order: one containing http is loaded by
                    // ImageLoader, one containing R.drawable. is looked up by the name after the
                    // last dot (R.drawable.cricket gives cricket), and anything else is parsed as
                    // a numeric resource id.
                    if (!TextUtils.isEmpty(imagePath) && imagePath.contains("http")) {
                        ImageLoader.load(viewHolder.logoView, imagePath);
                    } else if (!TextUtils.isEmpty(imagePath) && imagePath.contains("R.drawable.")) {
                        String resourceNameString = imagePath.substring(imagePath.lastIndexOf('.') + 1);
                        int resId = context.getResources().getIdentifier(resourceNameString, "drawable",
                                context.getPackageName());
                        // getIdentifier returns 0 for an unknown name, and the view then keeps
                        // whatever image the recycled holder last showed.
                        if (resId != 0) {
                            viewHolder.logoView.setImageResource(resId);
                        }
                    } else {
                        // A null, empty or non-numeric logo makes parseInt throw; the catch
                        // absorbs it, again leaving the previous image.
                        viewHolder.logoView.setImageResource(Integer.parseInt(imagePath));
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                // Mode 1 repeats mode 0's logic but resolves drawables through the host's
                // resources.
                main host = (main) extra;
                List<LeagueEntry> leagues = (List<LeagueEntry>) items;
                IconItemHolder holder2 = (IconItemHolder) holder;
                try {
                    holder2.title.setText(leagues.get(position).name);
                } catch (Exception e) {
                }
                try {
                    String imagePath = leagues.get(position).logo;
                    if (!TextUtils.isEmpty(imagePath) && imagePath.contains("http")) {
                        ImageLoader.load(holder2.icon, imagePath);
                    } else if (!TextUtils.isEmpty(imagePath) && imagePath.contains("R.drawable.")) {
                        String resourceNameString = imagePath.substring(imagePath.lastIndexOf('.') + 1);
                        int resId = host.getResources().getIdentifier(resourceNameString, "drawable",
                                host.getPackageName());
                        if (resId != 0) {
                            holder2.icon.setImageResource(resId);
                        }
                    } else {
                        holder2.icon.setImageResource(Integer.parseInt(imagePath));
                    }
                } catch (Exception e) {
                }
                break;
            }
            default: {
                List<LeagueEntry> list = (List<LeagueEntry>) items;
                TitleIconViewHolder holder1 = (TitleIconViewHolder) holder;
                try {
                    holder1.title.setText(list.get(position).name);
                } catch (Exception e) {
                }
                try {
                    String imagePath = list.get(position).logo;
                    // The default mode has no resource-name path: any logo without http shows the
                    // first drawable in the extra array.
                    if (!TextUtils.isEmpty(imagePath) && imagePath.contains("http")) {
                        ImageLoader.load(holder1.icon, imagePath);
                    } else {
                        holder1.icon.setImageResource(((int[]) this.extra)[0]);
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // Each mode's layout must match the holder made in createHolder, because bindItem casts
        // the holder according to the same mode.
        switch (mode) {
            case 0:
                return R.layout.item_football_team;
            case 1:
                return R.layout.item_home_category;
            default:
                return R.layout.item_vod;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createHolder(View view) {
        // Each holder stores its series_title and imageView lookups once, so bindItem does not
        // search the view tree on every bind.
        switch (mode) {
            case 0: {
                ItemViewHolder vh = new ItemViewHolder(view);
                vh.titleView = view.findViewById(R.id.series_title);
                vh.logoView = view.findViewById(R.id.imageView);
                return vh;
            }
            case 1: {
                IconItemHolder holder = new IconItemHolder(view);
                holder.title = view.findViewById(R.id.series_title);
                holder.icon = view.findViewById(R.id.imageView);
                return holder;
            }
            default: {
                TitleIconViewHolder holder2 = new TitleIconViewHolder(view);
                holder2.title = view.findViewById(R.id.series_title);
                holder2.icon = view.findViewById(R.id.imageView);
                return holder2;
            }
        }
    }
}
