/*
 * Applies focus effects to list rows and screens according to an integer mode fixed at
 * construction, casting the stored target to the class that mode expects. Most modes pair a
 * focus-gained call with a focus-lost call on the same adapter. Modes 5 to 8 act only on focus
 * loss, moving the adapter's selected index to 100000 and redrawing every row. Mode 9 is the focus
 * half of the search-result preview whose click half is ClickHandler mode 5: gaining focus scrolls
 * the menu, rebinds the video surface and resets the click step, and losing focus hides the row's
 * play frame.
 */
package app.tv.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ChannelAdapter2;
import adapter.MenuListAdapter;
import adapter.PlaybackHelper;
import adapter.SimpleListAdapter;

import app.details.PlaylistItemClickListener;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.ListSelectionHandler;
import com.tv.xtreamonline.activitys.addChannelActivity;
import com.tv.xtreamonline.activitys.favoritesActivity;
import com.tv.xtreamonline.activitys.ProgramListAdapter;
import com.tv.xtreamonline.vod.PlayerViewActivity;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
    /**
     * Picks the case in onFocusChange. Any value without a case uses the default BaseItemAdapter
     * branch.
     */
    public final int mode;
    public final Object target;

    /**
     * The index argument is not stored. This form only requires the target to be an adapter.
     */
    public FocusChangeHandler2(RecyclerView.Adapter target, int index, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public FocusChangeHandler2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Object t=target;
        switch (mode) {
            // Modes 0 to 3 each call one ContentAdapter gain animation and one loss animation, and
            // differ only in which pair they call.
            case 0: {
                ContentAdapter adp = (ContentAdapter) t;
                if (hasFocus) adp.focusScaleIn(v);
                else adp.releaseFocus(v);
                break;
            }
            case 1: {
                ContentAdapter adp = (ContentAdapter) t;
                if (hasFocus) adp.focusHighlightIn(v);
                else adp.unhighlightFocus(v);
                break;
            }
            case 2: {
                ContentAdapter adp = (ContentAdapter) t;
                if (hasFocus) adp.focusScaleOut(v);
                else adp.focusScaleFade(v);
                break;
            }
            case 3: {
                ContentAdapter adp = (ContentAdapter) t;
                if (hasFocus) adp.focusScaleRestore(v);
                else adp.focusScaleFadeAlt(v);
                break;
            }
            case 4: {
                // The view is checked for null before the BaseItemAdapter updates its look.
                BaseItemAdapter obj = (BaseItemAdapter) t;
                if (hasFocus) {
                    if (v != null) obj.applyFocus(v);
                } else {
                    if (v != null) obj.clearFocus(v);
                }
                break;
            }
            case 5: {
                if (!hasFocus) {
                    // An index past any real row clears the highlight.
                    PlaybackHelper obj = (PlaybackHelper) t;
                    obj.selectedPosition = 100000;
                    obj.notifyDataSetChanged();
                }
                break;
            }
            // Modes 6 to 8 repeat mode 5's focus-loss reset on other adapters and do nothing on
            // focus gain. Mode 8 reaches its MenuListAdapter through the favoritesActivity target.
            case 6: {
                int state = addChannelActivity.defaultMode;
                if (!hasFocus) {
                    SimpleListAdapter obj = (SimpleListAdapter) t;
                    obj.activeIndex = 100000;
                    obj.notifyDataSetChanged();
                }
                break;
            }
            case 7: {
                int id =  addChannelActivity.defaultMode;
                if (!hasFocus) {
                    ChannelAdapter2 adp2 = (ChannelAdapter2) t;
                    adp2.selectedIndex = 100000;
                    adp2.notifyDataSetChanged();
                }
                break;
            }
            case 8: {
                favoritesActivity obj = (favoritesActivity) t;
                if (hasFocus) {
                    int state =  favoritesActivity.defaultMode;
                } else {
                    MenuListAdapter adp = obj.channelAdapter;
                    adp.highlightIndex = 100000;
                    adp.notifyDataSetChanged();
                }
                break;
            }
            case 9: {
                ProgramListAdapter obj = (ProgramListAdapter) t;
                if (hasFocus) {
                    // The ProgramListAdapter's holdListener supplies the activity and the position
                    // that the menu ScrollView is scrolled to.
                    ListSelectionHandler handler = obj.holdListener;
                    MenuMainActivity activity = handler.activity;
                    ScrollView sv = activity.dataStore.menuList;
                    int pos = handler.position;
                    MenuMainActivity.scrollToItem(activity, pos, sv);
                    VLCVideoLayout videoLayout = v.findViewById(R.id.h265v);
                    activity.videoLayout = videoLayout;
                    // Message 79 is posted only if a VLC instance exists. Setting lastSeekTime to
                    // 0 makes the next ClickHandler mode 5 click on this row start a preview
                    // again.
                    if (activity.vlcInstance != null) {
                        activity.uiHandler.sendEmptyMessage(79);
                    }
                    activity.lastSeekTime = 0;
                } else {
                    // On focus loss, the play frame that ClickHandler mode 5 made visible is
                    // hidden again.
                    if (v != null) {
                        FrameLayout frame = (FrameLayout) v.findViewById(R.id.play_layout);
                        frame.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                // The default case scrolls the host activity's scroll view before updating the
                // focus look. Action 1 brings the cast container's top into view, and any other
                // action brings the recommendation container's top.
                BaseItemAdapter p = (BaseItemAdapter) t;
                if (hasFocus) {
                    PlaylistItemClickListener listener =(PlaylistItemClickListener) p.callback;
                    if (listener != null) {
                        int s = listener.action ;
                        try {
                            switch(s) {
                                case 1: {
                                    PlayerViewActivity activity = listener.activity ;
                                    View cast = activity.castContainer ;
                                    int  scrollY = cast.getTop();
                                    activity.scrollView.smoothScrollTo(0, scrollY);
                                    break;
                                }
                                default: {
                                    PlayerViewActivity activity = listener.activity ;
                                    View cast = activity.recommendationContainer ;
                                    int  scrollY = cast.getTop();
                                    activity.scrollView.smoothScrollTo(0, scrollY);
                                    break;
                                }
                            }
                        } catch (Exception ex) { }
                    }
                }
                // Any exception during the scroll is ignored, so the focus look below is still
                // applied.
                if (hasFocus) {
                    if (v != null) p.applyFocus(v);
                } else {
                    if (v != null) p.clearFocus(v);
                }
                break;
            }

        }
    }
}
