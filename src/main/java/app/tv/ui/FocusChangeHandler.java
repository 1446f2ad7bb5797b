/*
 * Routes one focus-change callback to one of several list adapters. The constructor fixes kind,
 * which chooses both the type that owner is cast to and how the handler reacts. Each branch
 * updates the item view's focused look (selection state, scaling, or the adapter's
 * applyFocus/clearFocus) and, only when focus is gained, notifies the adapter's listener with
 * index. Some branches also reach shared state: static Xtv fields, the menu activity's pager
 * controller and retry flag, or the player activity's backdrop and scroll view. Any kind other
 * than 0 to 5 falls to the episode-list branch.
 */
package app.tv.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tv.xtreamonline.activitys.PagerController;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.ListSelectionHandler;
import com.tv.xtreamonline.activitys.MovieAdapter;
import com.tv.xtreamonline.activitys.ScheduledTaskAdapter;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import app.details.PlaylistItemClickListener;
import app.vod.adapter.EpisodeAdapter;
import app.vod.adapter.EpisodeListAdapter;
import app.details.ItemCallback;
import ViewHelper.ImageLoader;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    /**
     * Branch selector: values 0 to 5 pick a case below, and any other value is handled as an
     * EpisodeListAdapter.
     */
    public final int kind;

    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;

    /**
     * Adapter position of the bound item, fixed at construction; the callbacks report this value,
     * not the holder's current position.
     */
    public final int index;

    public FocusChangeHandler(androidx.recyclerview.widget.RecyclerView.Adapter owner, int position, int type) {
        kind = type;
        this.owner = owner;
        this.index = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int index = this.index;
        switch (kind) {
            case 0: {
                // Kinds 0, 2 and 4 share BaseItemAdapter's applyFocus/clearFocus for the look;
                // they differ only in how the callback field is cast and what it is told.
                BaseItemAdapter adapter = (BaseItemAdapter) owner;
                if (hasFocus) {
                    // A null view gets no visual change, but the listener below is still notified.
                    if (view == null) {
                        adapter.getClass();
                    } else {
                        adapter.applyFocus(view);
                    }
                } else {
                    if (view == null) {
                        adapter.getClass();
                    } else {
                        adapter.clearFocus(view);
                    }
                }
                // For kind 0 the callback must be an OnItemSelectListener; any other type fails
                // the cast here.
                if (hasFocus) {
                    ((OnItemSelectListener) adapter.callback).onItemSelected(index);
                }
                break;
            }
            case 1: {
                MovieAdapter adapterx = (MovieAdapter) owner;
                if (hasFocus) {
                    adapterx.getClass();
                    // The scaling helpers are static on MovieAdapter and act on the view itself;
                    // the adapter instance is only needed for its optionListener.
                    MovieAdapter.scaleUpFocus(view);
                } else {
                    adapterx.getClass();
                    MovieAdapter.scaleDownFocus(view);
                }
                if (hasFocus) {
                    adapterx.optionListener.onItemActivated(index);
                }
                break;
            }
            case 2: {
                BaseItemAdapter adapterc = (BaseItemAdapter) owner;
                if (hasFocus) {
                    if (view == null) {
                        adapterc.getClass();
                    } else {
                        adapterc.applyFocus(view);
                    }
                } else {
                    if (view == null) {
                        adapterc.getClass();
                    } else {
                        adapterc.clearFocus(view);
                    }
                }
                // For kind 2 the same callback field holds a ListSelectionHandler, which is told
                // the item was activated rather than selected.
                if (hasFocus) {
                    ((ListSelectionHandler) adapterc.callback).onItemActivated(index);
                }
                break;
            }
            case 3: {
                ScheduledTaskAdapter adapterb = (ScheduledTaskAdapter) owner;
                if (hasFocus) {
                    adapterb.getClass();
                    if (view != null) {
                        com.google.android.gms.common.api.a_2.j(view, R.id.title, true,
                                R.id.circle_bg, true);
                        // The date/time line is toggled separately from the title and background
                        // pair handled by the call above.
                        view.findViewById(R.id.date_time).setSelected(true);
                    }
                } else {
                    adapterb.getClass();
                    if (view != null) {
                        com.google.android.gms.common.api.a_2.j(view, R.id.title, false,
                                R.id.circle_bg, false);
                        view.findViewById(R.id.date_time).setSelected(false);
                    }
                }
                if (hasFocus) {
                    // Scrolling uses the handler's own position, not this item's index. The pager
                    // controller's counter picks the container: 0 vodScroll, 1 seriesScroll, 2
                    // radioScroll. For example, counter 1 with position 3 scrolls seriesScroll to
                    // tab 3, and any other counter skips scrolling.
                    ListSelectionHandler controller = adapterb.selectionListener;
                    MenuMainActivity activity = controller.activity;
                    PagerController manager = activity.dataStore;
                    int selectedType = manager.counter;
                    int requestedOption = controller.position;
                    if (selectedType == 0) {
                        MenuMainActivity.scrollToTab(activity, requestedOption, manager.vodScroll);
                    } else if (selectedType == 1) {
                        MenuMainActivity.scrollToTab(activity, requestedOption, manager.seriesScroll);
                    } else if (selectedType == 2) {
                        MenuMainActivity.scrollToTab(activity, requestedOption, manager.radioScroll);
                    }
                    // The toast appears only while isRetrying is false, and the flag is then set,
                    // so later focus on item 0 does not show it again.
                    if (index == 0 && !activity.isRetrying) {
                        Toast.makeText(activity, activity.getString(R.string.authenticating_server),
                                Toast.LENGTH_SHORT).show();
                        activity.isRetrying = true;
                    }
                }
                break;
            }
            case 4: {
                BaseItemAdapter adapterb2 = (BaseItemAdapter) owner;
                if (hasFocus) {
                    // Kind 4 reacts before the look changes; a null callback skips straight to the
                    // focus styling.
                    PlaylistItemClickListener controller = (PlaylistItemClickListener) adapterb2.callback;
                    if (controller != null) {
                        int playlistIndex = index;
                        // Action 2 shows the focused playlist item's backdrop and scrolls to the
                        // media area; every other action only scrolls to the info area.
                        switch (controller.action) {
                            case 2: {
                                PlayerViewActivity activity = controller.activity;
                                // The index must lie within mediaItems, because this lookup is not
                                // covered by the try blocks below.
                                String url = ((ItemData) activity.mediaItems.get(playlistIndex)).backdropPath;
                                activity.backdropPath = url;
                                try {
                                    // An empty or null backdrop path falls back to the default
                                    // background drawable; any failure while loading is swallowed
                                    // so the scroll below still runs.
                                    if (!TextUtils.isEmpty(url)) {
                                        ImageLoader.load(activity.backdropImage, activity.backdropPath
                                        );
                                    } else {
                                        activity.backdropImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                                                activity, R.drawable.default_background));
                                    }
                                } catch (Exception ignored) {

                                }
                                try {
                                    // Scrolls vertically so the media container's top edge lines
                                    // up with the top of the scroll view.
                                    activity.scrollView.smoothScrollTo(0,
                                            activity.mediaContainer.getTop());
                                } catch (Exception ignored) {

                                }
                                break;
                            }
                            default:
                                try {
                                    PlayerViewActivity activity = controller.activity;
                                    activity.scrollView.smoothScrollTo(0,
                                            activity.infoContainer.getTop());
                                } catch (Exception ignored) {

                                }
                                break;
                        }
                    }
                }
                if (hasFocus) {
                    if (view == null) {
                        adapterb2.getClass();
                    } else {
                        adapterb2.applyFocus(view);
                    }
                } else {
                    if (view == null) {
                        adapterb2.getClass();
                    } else {
                        adapterb2.clearFocus(view);
                    }
                }
                break;
            }
            case 5: {
                EpisodeAdapter adapterb3 = (EpisodeAdapter) owner;
                // Kind 5 notifies the data callback before styling, so a null view still reports
                // the selection.
                int position = index;
                if (hasFocus) {
                    ItemCallback cb = adapterb3.dataCallback;
                    if (cb != null) {
                        cb.onItemSelected(position);
                    }
                }
                if (hasFocus) {
                    adapterb3.getClass();
                    // With a null view the method returns at once, so Xtv.seriesCount is only
                    // updated when there is a real view; losing focus never changes it.
                    if (view == null) return;
                    Xtv.seriesCount = position;
                    com.google.android.gms.common.api.a_2.j(view, R.id.series_cover, true, R.id.list_item_buttons, true);
                } else {
                    adapterb3.getClass();
                    if (view == null) return;
                    com.google.android.gms.common.api.a_2.j(view, R.id.series_cover, false, R.id.list_item_buttons, false);
                }
                break;
            }
            default: {
                EpisodeListAdapter adapterb4 = (EpisodeListAdapter) owner;
                int pos = index;
                if (hasFocus) {
                    OnItemSelectListener focusCallback = adapterb4.hoverListener;
                    if (focusCallback != null) {
                        focusCallback.onItemSelected(pos);
                    }
                }
                if (hasFocus) {
                    adapterb4.getClass();
                    if (view != null) {
                        // The chained assignment gives both static episode fields the position;
                        // for example, focusing item 6 sets each to 6.
                        Xtv.seriesCount = Xtv.focusedEpisodePosition = pos;
                        view.findViewById(R.id.series_cover).setSelected(true);
                    }
                } else {
                    adapterb4.getClass();
                    if (view != null) {
                        view.findViewById(R.id.series_cover).setSelected(false);
                    }
                }
                break;
            }
        }
    }

}
