/*
 * Serves as one listener object for LibVLC players and the app.metro widgets, choosing each
 * callback's behaviour by the mode fixed at construction. Item clicks and index changes read and
 * update fields of the owning MenuMainActivity and its dataStore pager controller, then play a
 * channel, open the player or refresh the movie preview. Player events update play-state
 * indicators, release players and schedule retries through the activity's uiHandler. The
 * activity's fields are the shared state, so results depend on what other code has set in
 * currentKeyMode, selectedIndex, useFirstPlayer, epgPage and the lists indexed here.
 * showChannelDialog and onItemStateChanged ignore the mode.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.Timer;

import org.videolan.libvlc.MediaPlayer;
import model.ChannelEntry;
import model.MovieItem;

public final class MenuMainListener implements MediaPlayer.EventListener, app.metro.FocusListener, app.metro.ScrollListener, app.metro.SelectionListener, app.metro.IndexListener {
    /**
     * In onItemClick, 6 takes the direct-open path, and in onIndex, 7 takes the movie preview
     * path. In onEvent, 0, 1, 2 and 3 handle the radio, pip, search and VLC-1 players named in
     * their logs, and any other value handles the VLC-2 player.
     */
    public final int mode;
    public final MenuMainActivity activity;

    public MenuMainListener(MenuMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every mode forwards the focus movement to flowView.moveTo with the arguments unchanged.
     */
    @Override
    public void onItemStateChanged(View view, float v, int index, int direction, boolean animate) {
        switch (mode) {
            case 5:
                activity.flowView.moveTo(view, v, index, direction, animate);
                return;
            default:
                activity.flowView.moveTo(view, v, index, direction, animate);
        }
    }

    /**
     * Mode 6 records the position and opens the player in mode 0 only while isScrolling is set.
     * Otherwise the click is dispatched on the pair currentKeyMode (0 to 2) and dataStore.mode (0
     * to 3), and values outside those ranges do nothing. Positions must be valid indexes into the
     * static metroItems list, since get is called on it directly.
     */
    @Override
    public void onItemClick(int position) {
        switch (mode) {
            case 6:
                MenuMainActivity activity = this.activity;
                // Stored before the isScrolling check, so categoryCount is updated even when
                // nothing opens.
                activity.categoryCount = position;
                if (activity.isScrolling) {
                    activity.openPlayer(0, position);
                    return;
                } else {
                    return;
                }
            default:
                MenuMainActivity activity2 = this.activity;
                int currentMode = activity2.currentKeyMode;
                ArrayList<ChannelEntry> itvList = MenuMainActivity.metroItems;
                // In key mode 0, menu mode 0 plays the channel in place. Menu modes 1 and 2 reset
                // the first section and open the player in that mode, and menu mode 3 closes the
                // pager dialog and switches the menu selection to 3.
                if (currentMode == 0) {
                    com.tv.xtreamonline.activitys.PagerController pager_ctrl = activity2.dataStore;
                    int menuMode = pager_ctrl.mode;
                    if (menuMode == 0) {
                        // Message 79 is sent only when a VLC instance already exists, and always
                        // before the new channel starts.
                        if (activity2.vlcInstance != null) {
                            activity2.uiHandler.sendEmptyMessage(79);
                        }
                        activity2.playChannel(itvList.get(position).link, itvList.get(position).title);
                        android.app.Dialog dialog = activity2.dataStore.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity2.lastSeekTime = 2;
                        return;
                    } else if (menuMode == 1) {
                        activity2.resetFirstSection();
                        activity2.openPlayer(1, position);
                        return;
                    } else if (menuMode == 2) {
                        activity2.resetFirstSection();
                        activity2.openPlayer(2, position);
                        return;
                    } else if (menuMode == 3) {
                        android.app.Dialog dialog2 = pager_ctrl.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        activity2.handleMenuSelection(3);
                        return;
                    } else {
                        return;
                    }
                } else if (currentMode == 1) {
                    com.tv.xtreamonline.activitys.PagerController pager_ctrl = activity2.dataStore;
                    int menuMode = pager_ctrl.mode;
                    if (menuMode == 0) {
                        android.app.Dialog dialog3 = pager_ctrl.dialog;
                        if (dialog3 != null) {
                            dialog3.dismiss();
                        }
                        activity2.handleMenuSelection(0);
                        activity2.playChannel(itvList.get(position).link, itvList.get(position).title);
                        return;
                    } else if (menuMode == 1) {
                        activity2.openPlayer(1, position);
                        return;
                    } else if (menuMode == 2) {
                        activity2.openPlayer(2, position);
                        return;
                    } else if (menuMode == 3) {
                        android.app.Dialog dialog4 = pager_ctrl.dialog;
                        if (dialog4 != null) {
                            dialog4.dismiss();
                        }
                        activity2.handleMenuSelection(3);
                        activity2.playChannel2(itvList.get(position).link, itvList.get(position).title);
                        return;
                    } else {
                        return;
                    }
                } else if (currentMode == 2) {
                    com.tv.xtreamonline.activitys.PagerController pager_ctrl = activity2.dataStore;
                    int menuMode = pager_ctrl.mode;
                    if (menuMode == 0) {
                        android.app.Dialog dialog5 = pager_ctrl.dialog;
                        if (dialog5 != null) {
                            dialog5.dismiss();
                        }
                        activity2.resetThirdSection();
                        activity2.handleMenuSelection(0);
                        activity2.playChannel(itvList.get(position).link, itvList.get(position).title);
                        return;
                    } else if (menuMode == 1) {
                        activity2.resetThirdSection();
                        activity2.openPlayer(1, position);
                        return;
                    } else if (menuMode == 2) {
                        activity2.resetThirdSection();
                        activity2.openPlayer(2, position);
                        return;
                    } else if (menuMode == 3) {
                        activity2.playChannel2(itvList.get(position).link, itvList.get(position).title);
                        android.app.Dialog dialog6 = activity2.dataStore.dialog;
                        if (dialog6 != null) {
                            dialog6.dismiss();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Mode 7 refreshes the movie preview for the new position; every other mode only asks the
     * pager adapter to redraw. In mode 7 the steps run inside nested try blocks. A failure
     * partway, such as a position beyond pendingQueue, a non-MovieItem entry or a null posterUrl,
     * silently skips the remaining steps, and whatever was already set stays set.
     */
    @Override
    public void onIndex(int position) {
        switch (mode) {
            case 7:
                MenuMainActivity activity = this.activity;
                int sourceIndex = activity.selectedIndex;
                // For source 0 or 1, reaching position 0 shows the first-channel toast, and the
                // update still continues.
                if (sourceIndex == 0 || sourceIndex == 1) {
                    if (position == 0) {
                        Toast.makeText(activity, activity.getString(R.string.reach_first_channel), Toast.LENGTH_SHORT).show();
                    }
                }
                // These run before any try block, so they happen even if later steps fail.
                // Clearing isScrolling also keeps mode 6 clicks from opening the player until it
                // is set again.
                activity.backdropList.clear();
                activity.isScrolling = false;
                try {
                    activity.footerPanel.setVisibility(View.VISIBLE);
                    // loadingState moves to maxPages only when it currently equals accentColor;
                    // other values are kept.
                    if (activity.loadingState == activity.accentColor) {
                        activity.loadingState = activity.maxPages;
                    }
                    activity.categoryCount = position;
                    // Positions are grouped in sevens: isLoadingPage is true for 0 to 6 and hides
                    // prevButton, and isRefreshing is true at each multiple of 7. Position 3 gives
                    // true/false with the button hidden, and position 14 gives false/true with the
                    // button visible.
                    if (position < 7) {
                        Xtv.isLoadingPage = true;
                    } else {
                        Xtv.isLoadingPage = false;
                    }
                    if (position % 7 == 0) {
                        Xtv.isRefreshing = true;
                    } else {
                        Xtv.isRefreshing = false;
                    }
                    if (Xtv.isLoadingPage) {
                        activity.prevButton.setVisibility(View.INVISIBLE);
                    } else {
                        activity.prevButton.setVisibility(View.VISIBLE);
                    }
                    try {
                        // A failure while swapping the cover and name views is caught on its own,
                        // so the backdrop still loads.
                        activity.movieNameText.setText(((MovieItem) activity.pendingQueue.get(position)).title);
                        try {
                            activity.movieCoverView.setVisibility(View.GONE);
                            activity.movieNameText.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                        }
                        // posterUrl only chooses the source: when it is empty, item 0's backdrop
                        // is loaded instead of this item's. The same posterUrl is passed to
                        // setLoadingState at the end.
                        String imageUrl = ((MovieItem) activity.pendingQueue.get(position)).posterUrl;
                        if (imageUrl.isEmpty()) {
                            activity.loadBackdrop(((MovieItem) activity.pendingQueue.get(0)).backdrop, true);
                        } else {
                            activity.loadBackdrop(((MovieItem) activity.pendingQueue.get(position)).backdrop, true);
                        }
                        // vodBgIndex 0 and 1 pick backgrounds 10 and 11; any other value uses 12.
                        if (Xtv.vodBgIndex == 0) {
                            Xtv.setViewBackground(10, activity.getResources(), activity.rootView);
                        } else if (Xtv.vodBgIndex == 1) {
                            Xtv.setViewBackground(11, activity.getResources(), activity.rootView);
                        } else {
                            Xtv.setViewBackground(12, activity.getResources(), activity.rootView);
                        }
                        // Cancelling the previous timer discards its pending task. When the index
                        // moves quickly, only the last position's ActivityTimerTask runs, 500 ms
                        // after it was scheduled.
                        if (activity.clockTimer2 != null) {
                            activity.clockTimer2.cancel();
                        }
                        activity.clockTimer2 = new Timer();
                        activity.clockTimer2
                                .schedule(new app.support.ActivityTimerTask(activity, position, 1), 500L);
                        activity.setLoadingState(imageUrl, true);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                return;
            default:
                // Other modes only refresh the pager adapter's views.
                this.activity.dataStore.pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a full-window confirmation dialog whose variant depends on selectedIndex: 0 and 1 each
     * build their own, and any other value shows nothing. The index and the checkbox, which starts
     * unchecked, go to the DialogClickListener on Confirm.
     */
    @Override
    public void showChannelDialog(final int index) {
        MenuMainActivity activity = this.activity;
        if (activity.selectedIndex == 0) {
            final String title = activity.getString(R.string.sp_iptv_m);
            final String message = activity.getString(R.string.dialog_m2);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GlobalDialog);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.standart_alert_dialog, null);

            TextView messageView = (TextView) view.findViewById(R.id.Message);
            TextView titleView = (TextView) view.findViewById(R.id.Title);
            ImageView icon = (ImageView) view.findViewById(R.id.Icon);
            Button btnConfirm = (Button) view.findViewById(R.id.Confirm);
            Button btnCancel = (Button) view.findViewById(R.id.Cancel);
            CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkBox2);

            // Only the selectedIndex 0 variant hides the password group; the 1 variant leaves it
            // as inflated.
            LinearLayout passwordGroup = (LinearLayout) view.findViewById(R.id.relativeLayoutPassword);
            passwordGroup.setVisibility(View.GONE);
            TextView passwordHint = (TextView) view.findViewById(R.id.textSrc);
            passwordHint.setText(activity.getString(R.string.favorite_mode3));
            mCheckBox.setChecked(false);

            titleView.setText(title);
            messageView.setText(message);
            // The window is read after the first show, and the inflated layout then replaces the
            // builder's content on that window.
            AlertDialog dialog = builder.create();
            dialog.show();
            icon.setImageResource(R.drawable.p113);
            Window window = dialog.getWindow();
            window.setContentView(view);
            // Confirm gets DialogClickListener mode 0 here and mode 1 in the other variant. Cancel
            // gets DismissClickListener2 with 27 here and 5 there.
            btnConfirm.setOnClickListener(new DialogClickListener(activity, mCheckBox, index, dialog, 0));
            btnCancel.setOnClickListener(new DismissClickListener2(dialog, 27));
            // MATCH_PARENT width and height plus zero decor padding make the layout fill the whole
            // window.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.GrungeDialogAnim);
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Focus starts on Confirm, so key navigation begins there.
            btnConfirm.requestFocus();
            dialog.show();
        }

        // Built the same way as the variant above, but with the sp_iptv_r, dialog_m3 and
        // favorite_mode2 strings.
        if (activity.selectedIndex == 1) {
            final String title = activity.getString(R.string.sp_iptv_r);
            final String message = activity.getString(R.string.dialog_m3);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GlobalDialog);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.standart_alert_dialog, null);

            TextView messageView = (TextView) view.findViewById(R.id.Message);
            TextView titleView = (TextView) view.findViewById(R.id.Title);
            ImageView icon = (ImageView) view.findViewById(R.id.Icon);
            Button btnConfirm = (Button) view.findViewById(R.id.Confirm);
            Button btnCancel = (Button) view.findViewById(R.id.Cancel);
            CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkBox2);

            mCheckBox.setChecked(false);
            TextView passwordHint = (TextView) view.findViewById(R.id.textSrc);
            passwordHint.setText(activity.getString(R.string.favorite_mode2));
            titleView.setText(title);
            messageView.setText(message);
            AlertDialog dialog = builder.create();
            dialog.show();
            icon.setImageResource(R.drawable.p113);
            Window window = dialog.getWindow();
            window.setContentView(view);
            btnConfirm.setOnClickListener(new DialogClickListener(activity, mCheckBox, index, dialog, 1));
            btnCancel.setOnClickListener(new DismissClickListener2(dialog, 5));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.GrungeDialogAnim);
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
            btnConfirm.requestFocus();
            dialog.show();
        }
    }

    /**
     * Event types are LibVLC MediaPlayer.Event codes, as the logs name them: 258 Opening, 259
     * Buffering, 260 Playing, 261 Paused, 262 Stopped, 265 EndReached, 266 EncounteredError and
     * 286 RecordChanged. Only mode 0, mode 3 and the VLC-2 branch report state back to the
     * activity.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        MenuMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int type = event.type;
                if (type == 258) {
                    Log.d("test ", "VLC Opening Radio");
                } else if (type == 259) {
                    // Radio playback is flagged off on both Buffering (259) and Stopped (262).
                    activity.setRadioPlaying(false);
                } else if (type == 260) {
                    Log.d("test ", "VLC Playing Radio");
                } else if (type == 262) {
                    activity.setRadioPlaying(false);
                }
                // A full buffer is reported to updateIcon as Playing (260); any other event passes
                // its own type.
                if (event.getBuffering() == 100.0f) {
                    activity.updateIcon(260);
                    return;
                } else {
                    activity.updateIcon(event.type);
                    return;
                }
            }
            case 1: {
                int type = event.type;
                if (type == 258) {
                    Log.d("test ", "VLC Opening pip");
                } else if (type == 259) {
                    Log.d("test ", "VLC Buffering pip\uff1a" + event.getBuffering());
                } else if (type == 260) {
                    Log.d("test ", "VLC Playing pip");
                } else if (type == 262) {
                    Log.d("test ", "VLC Stopped pip");
                    // On Stopped, the pip player is released and pipRetryRunnable is rescheduled
                    // 10 s later. Removing it first leaves only one retry pending, however many
                    // stops arrive.
                    activity.mediaPlayer.release();
                    Handler handler = activity.uiHandler;
                    handler.removeCallbacks(activity.pipRetryRunnable);
                    handler.postDelayed(activity.pipRetryRunnable, 10000L);
                }
                return;
            }
            case 2: {
                int type = event.type;
                if (type == 258) {
                    Log.d("test ", "VLC Opening Search");
                } else if (type == 259) {
                    Log.d("test ", "VLC Buffering Search\uff1a" + event.getBuffering());
                } else if (type == 260) {
                    Log.d("test ", "VLC Playing Search");
                } else if (type == 262) {
                    // The search player is only released on Stopped, and nothing is reported back.
                    activity.player.release();
                    Log.d("test ", "VLC Stopped Search");
                }
                return;
            }
            case 3: {
                int type = event.type;
                if (type == 258) {
                    Log.d("test ", "VLC-1 Opening");
                } else if (type == 259) {
                    Log.d("test ", "VLC-1 Buffering\uff1a" + event.getBuffering());
                } else if (type == 260) {
                    Log.d("test ", "VLC-1 Playing");
                } else if (type == 261) {
                    Log.d("test ", "VLC-1 Paused");
                } else if (type == 286) {
                    Log.d("test ", "VLC-1 RecordChanged");
                } else {
                    // Only types not matched above reach this chain. Error (266) posts
                    // MenuMainRunnable task 8 after 3 s, end of stream (265) posts task 5 after 1
                    // s, and Stopped (262) is handled below.
                    Handler handler = activity.uiHandler;
                    if (type == 266) {
                        Log.d("test ", "VLC-1 EncounteredError");
                        handler.postDelayed(new MenuMainRunnable(activity, 8), 3000L);
                    } else if (type == 265) {
                        Log.d("test ", "VLC-1 EndReached");
                        handler.postDelayed(new MenuMainRunnable(activity, 5), 1000L);
                    } else if (type == 262) {
                        Log.d("test ", "VLC-1 Stopped isUsePlayer1: " + activity.useFirstPlayer + "  isUsePlayer1Record: " + activity.recordOnFirstPlayer);
                        // On Stopped, series mode sends message 500 only if the first player is in
                        // use or recording; otherwise only the log runs.
                        if (activity.useFirstPlayer || activity.recordOnFirstPlayer) {
                            if (Xtv.isSeriesMode) {
                                handler.sendEmptyMessage(500);
                            }
                            try {
                                Log.d("test ",
                                        "VLC-1 Stoppedx isUsePlayer1: " + activity.useFirstPlayer + "  isUsePlayer1Record: " + activity.recordOnFirstPlayer);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // isLoading toggles on each event. The first 100% event sets it, resets epgPage to
                // 1 when the first player is active, and reports Playing (260). The next event,
                // even another 100% one, clears it and reports its raw type, so consecutive
                // full-buffer events alternate between 260 and 259.
                if ((event.getBuffering() == 100.0f) && (!activity.isLoading)) {
                    activity.isLoading = true;
                    if (activity.useFirstPlayer) {
                        activity.epgPage = 1;
                    }
                    activity.updatePlayState(260);
                    return;
                } else {
                    activity.isLoading = false;
                    activity.updatePlayState(event.type);
                    return;
                }
            }
            // VLC-2 only acts on Stopped; every other type is just logged before the buffer check.
            default: {
                int type = event.type;
                if (type == 258) {
                    Log.d("test ", "VLC-2 Opening");
                } else if (type == 260) {
                    Log.d("test ", "VLC-2 Playing");
                } else if (type == 261) {
                    Log.d("test ", "VLC-2 Paused");
                } else if (type == 286) {
                    Log.d("test ", "VLC-2 RecordChanged");
                } else if (type == 266) {
                    Log.d("test ", "VLC-2 EncounteredError");
                } else if (type == 265) {
                    Log.d("test ", "VLC-2 EndReached");
                } else if (type == 262) {
                    Log.d("test ",
                            "VLC-2 player2 Stopped   isUsePlayer1: " + activity.useFirstPlayer + "  isUsePlayer1Record: " + activity.recordOnFirstPlayer);
                    Handler handler = activity.uiHandler;
                    // Runs unless both useFirstPlayer and recordOnFirstPlayer are set. It sends
                    // 500 in series mode, starts MenuMainRunnable task 6 on a new thread and
                    // clears libVlc.
                    if (!activity.useFirstPlayer || !activity.recordOnFirstPlayer) {
                        if (Xtv.isSeriesMode) {
                            handler.sendEmptyMessage(500);
                        }
                        try {
                            new Thread(new MenuMainRunnable(activity, 6)).start();
                            activity.libVlc = null;
                        } catch (Exception e) {
                        }
                    }

                    // While the second player is active, with isHidden and hasCatchup set,
                    // channelSwitchRunnable is retried every 10 s. epgPage counts attempts from 1:
                    // values 1 to 6 show "Retrying: n / 5" and increment, so attempt 6 leaves it
                    // at 7. The next stop then shows the failure dialog and resets it to 1.
                    if (!activity.useFirstPlayer) {
                        if (activity.isHidden) {
                            // Removing the pending switch first keeps at most one retry queued
                            // from this path.
                            handler.removeCallbacks(activity.channelSwitchRunnable);
                            if (activity.hasCatchup && activity.epgPage <= 6) {
                                try {
                                    if (activity.bottomOsdLayout != null) {
                                        activity.bottomOsdLayout.setVisibility(View.VISIBLE);
                                    }
                                    activity.titleText3.setText("Retrying: " + activity.epgPage + " / 5");
                                    activity.clockLabel.setText("");
                                    activity.epgPage++;
                                } catch (Exception ignored) {
                                }
                                handler.postDelayed(activity.channelSwitchRunnable, 10000L);
                            } else if (activity.epgPage > 6) {
                                activity.showInfoDialog(activity.getString(R.string.title_failed), activity.getString(R.string.dialog_pl1));
                                activity.epgPage = 1;
                                if (activity.bottomOsdLayout != null) {
                                    activity.bottomOsdLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // When isHidden is not set, each stop on the second player shows the
                            // stop-error dialog instead.
                            activity.showInfoDialog(activity.getString(R.string.dialog_st2_err), activity.getString(R.string.dialog_st1_err));
                        }
                    }
                }
                // Uses the same toggle as VLC-1, but on isRefreshing, resetting epgPage only when
                // the second player is active. A full buffer therefore clears the retry count used
                // above.
                if ((event.getBuffering() == 100.0f) && (!activity.isRefreshing)) {
                    activity.isRefreshing = true;
                    if (!activity.useFirstPlayer) {
                        activity.epgPage = 1;
                    }
                    activity.updatePlayState(260);
                    return;
                } else {
                    activity.isRefreshing = false;
                    activity.updatePlayState(event.type);
                    return;
                }
            }
        }
    }
}
