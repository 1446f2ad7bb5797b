/*
 * Routes a click on a list row or dialog button to an action chosen by an integer mode fixed at
 * construction. Most modes cast the stored adapter to its concrete class and pass the row position
 * to that adapter's listener, while a few run the action inline. Mode 5 drives a preview-then-open
 * cycle for search results and keeps its step in the activity's lastSeekTime, which
 * FocusChangeHandler2 mode 9 sets back to 0 whenever such a row gains focus. Mode 6 either toggles
 * a task flag or builds a full schedule dialog around a copy of an alarm. Mode 11 writes a picker
 * dialog's choices and then closes it.
 */
package app.tv.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alarm.AlarmEntry;

import app.details.ItemCallback;
import app.details.PlaylistItemClickListener;
import com.tv.xtreamonline.activitys.ChannelItem;
import app.task.IndexedRunnable;
import ViewHelper.DialogUtils;
import app.vod.adapter.EpisodeAdapter;
import app.vod.adapter.EpisodeListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ChannelCategory;
import com.tv.xtreamonline.activitys.DialogButtonListener;
import com.tv.xtreamonline.activitys.DismissClickListener2;
import com.tv.xtreamonline.activitys.ListSelectionHandler;
import com.tv.xtreamonline.activitys.MenuActionClickListener;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.MovieAdapter;
import com.tv.xtreamonline.activitys.MultiActionClickListener;
import com.tv.xtreamonline.activitys.PortalDetailsClickListener;
import com.tv.xtreamonline.activitys.ProgramListAdapter;
import com.tv.xtreamonline.activitys.ScheduleKeyListener;
import com.tv.xtreamonline.activitys.ScheduleToggleListener;
import com.tv.xtreamonline.activitys.ScheduledTaskAdapter;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * One listener is attached per row or per dialog button. Every field except the picker ones is
 * final. Each case casts without checking, so a mode that does not match the adapter's class fails
 * with ClassCastException only when the row is clicked.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the case in onClick. Values 0 to 9 and 11 have their own case, and any other value, 10
     * included, falls to the default EpisodeListAdapter branch.
     */
    public final int mode ;
    /**
     * The adapter that created the row. It is null for picker buttons (mode 11), which never read
     * it.
     */
    public final RecyclerView.Adapter holder ;
    /**
     * Fixed when the listener is attached, so every click reports the index the row had at that
     * moment.
     */
    public final int position ;

    /**
     * Takes the adapter, then the position, then the mode, which differs from the field order. The
     * picker fields stay null and pickerKind stays 0.
     */
    public ClickHandler(RecyclerView.Adapter holder, int position, int mode) {

        this.mode = mode ;
        this.holder = holder ;
        this.position = position ;
    }

    // The done button of two picker dialogs (mode 11), the click twin of MenuKeyListener's BACK:
    // kind 0 the favourite groups of a channel (items the group toggles, first the groups, second
    // the stream id), any other kind a reminder's weekly days (items the days, first the label,
    // second the AlarmEntry).
    public MenuMainActivity pickerActivity;
    public ArrayList pickerItems;
    public Object pickerFirst, pickerSecond;
    public AlertDialog pickerDialog;
    public int pickerKind;

    /**
     * Shorthand for kind 0, the favourite-group picker.
     */
    public ClickHandler(MenuMainActivity activity, ArrayList items, Object first, Object second, AlertDialog dialog) {
        this(activity, items, first, second, dialog, 0);
    }

    /**
     * Fixes mode 11 and leaves holder null and position 0, so only the picker fields matter for
     * this listener.
     */
    public ClickHandler(MenuMainActivity activity, ArrayList items, Object first, Object second, AlertDialog dialog, int kind) {
        this.mode = 11;
        this.holder = null;
        this.position = 0;
        this.pickerActivity = activity;
        this.pickerItems = items;
        this.pickerFirst = first;
        this.pickerSecond = second;
        this.pickerDialog = dialog;
        this.pickerKind = kind;
    }

    @Override
    public void onClick(View v) {
        switch(mode ) {
            // Row click on a ContentAdapter whose clickHandler is an IndexListener. The position
            // is passed on unchanged.
            case 0: {
                ContentAdapter  p =(ContentAdapter)holder ;
                IndexListener obj = (IndexListener)p.clickHandler ;
                obj.onItemClick(position);
                break ;}
            // Same pattern for a BaseItemAdapter, whose clickListener must be an
            // OnItemClickListener.
            case 1: {
                BaseItemAdapter p =(BaseItemAdapter)holder ;
                OnItemClickListener obj = (OnItemClickListener)p.clickListener ;
                obj.onItemClick(position);
                break ;}
            case 2: {
                ContentAdapter  p =(ContentAdapter)holder ;
                GamedayItemHandler obj = (GamedayItemHandler)p.clickHandler ;
                // The GamedayItemHandler carries the host screen, whose cached rows and UI handler
                // this case uses.
                main activity = obj.host ;
                try {
                    // Title, link and source are read from the host's countryCache at this row's
                    // position, so that list must stay aligned with the adapter's rows.
                    String title = ((ItemData) activity.countryCache.get(position)).title;
                    String link = ((ItemData) activity.countryCache.get(position)).link;
                    String source = ((ItemData) activity.countryCache.get(position)).source;
                    // An empty link skips every action, and only the log line runs.
                    if (!link.isEmpty()) {
                        // The first known source opens the link with a VIEW intent aimed by
                        // explicit package and class at one external TV app. If that app is
                        // absent, startActivity throws ActivityNotFoundException, and the catch
                        // below absorbs it.
                        if (source.equals("youtube")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(link));
                            intent.setClassName("com.google.android.youtube.tv",
                                    "com.google.android.apps.youtube.tv.activity.MainActivity");
                            activity.startActivity(intent);
                        } else if (source.equals("twitter")) {
                            activity.selectedDate = "twitter is not support";
                            activity.uiHandler.sendEmptyMessage(117);
                        } else if (source.equals("reddit")) {
                            activity.selectedDate = "reddit  is not support";
                            activity.uiHandler.sendEmptyMessage(117);
                        } else if (source.equals("espn")) {
                            activity.selectedDate = "espn is not support";
                            activity.uiHandler.sendEmptyMessage(117);
                        }
                    }
                    Log.e("test ", " link " + link + " source " + source);
                } catch (Exception ex) { }
                break ;}
            case 3: {
            // Movie rows report a selection, not a click, through the adapter's selectListener.
            MovieAdapter p =(MovieAdapter)holder ;
            p.selectListener.onItemSelected(position);
            break ;}
            case 4: {
                // A BaseItemAdapter whose clickListener is a ListSelectionHandler. The row index
                // goes to onItemSelected.
                BaseItemAdapter p =(BaseItemAdapter)holder ;
                ListSelectionHandler  listener  = (ListSelectionHandler)p.clickListener ;
                listener.onItemSelected(position);

                break ;}
            case 5:{

                // The adapter's ListSelectionHandler holds the activity and the index of the
                // result group this list shows.
                ProgramListAdapter adapter =(ProgramListAdapter)holder;
                ListSelectionHandler  listener2 = adapter.clickListener;
                // Each row carries its own video surface and play frame. The activity's
                // videoLayout is pointed at this row's surface before any message is sent. The
                // frame shown here is hidden again by FocusChangeHandler2 mode 9 when the row
                // loses focus.
                VLCVideoLayout layout = (VLCVideoLayout) v.findViewById(R.id.h265v);
                MenuMainActivity activity = listener2.activity;
                activity.videoLayout = layout;
                ((FrameLayout) v.findViewById(R.id.play_layout)).setVisibility(View.VISIBLE);
                // searchResultLists is a list of lists. The outer index is the group from the
                // handler and the inner index is this row. Each entry is a ChannelEntry that
                // searchHit resolves against groupList.
                ArrayList lists = MenuMainActivity.searchResultLists;
                int group = listener2.position;
                ChannelItem item = searchHit((model.ChannelEntry) ((List) lists.get(group)).get(position));
                activity.showChannelInfo(item.logoUrl, false);
                // The hit's type, ids and title are stored on Xtv and the activity before the step
                // logic runs. The title view is updated only if it exists.
                Xtv.channelType = item.type;
                activity.currentStreamId = item.streamId;
                activity.currentEpgId = item.epgId;
                activity.currentTitle = item.title; if (activity.channelTitle != null) activity.channelTitle.setText(item.title);
                // Besides the two steps, a third value 2 is set after a direct play. At 2, and at
                // any other value, a click matches no branch and does nothing until a focus change
                // resets the step to 0.
                int state = activity.lastSeekTime;
                Handler handler = activity.uiHandler;
                // First click starts the preview, a second click on the same state opens the stream.
                if (state == 0) {
                    // Type 1 channels use message 38 for the preview, and all other types use 37.
                    if (Xtv.channelType == 1) {
                        handler.sendEmptyMessage(38);
                    } else {
                        handler.sendEmptyMessage(37);
                    }
                    activity.lastSeekTime = 1;
                } else if (state == 1) {
                    // The open step branches on currentKeyMode (0, 1 or 2) and then on
                    // dataStore.mode (0 to 3). Only key mode 0 with layout mode 0 moves the step
                    // to 2. Every other branch leaves it at 1, so another click repeats the
                    // action, and unknown modes do nothing.
                    int viewMode = activity.currentKeyMode;
                    if (viewMode == 0) {
                        int layoutMode = activity.dataStore.mode;
                        if (layoutMode == 0) {
                            // Message 79 is posted only when a VLC instance already exists, before
                            // the new stream is started and the dialog dismissed.
                            if (activity.vlcInstance != null) {
                                handler.sendEmptyMessage(79);
                            }
                            activity.playChannel(item.streamUrl, item.streamName);
                            Dialog dialog = activity.dataStore.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            activity.lastSeekTime = 2;
                        } else if (layoutMode == 1) {
                            // Layout modes 1 and 2 reset the first section and open the player
                            // with that mode and the row position.
                            activity.resetFirstSection();
                            activity.openPlayer(1, position);
                        } else if (layoutMode == 2) {
                            activity.resetFirstSection();
                            activity.openPlayer(2, position);
                        } else if (layoutMode == 3) {
                            Dialog dialog = activity.dataStore.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // In key mode 0, layout mode 3 closes dataStore's dialog and switches
                            // to menu selection 3 without starting playback.
                            activity.handleMenuSelection(3);
                        }
                    } else {
                        // In key modes 1 and 2, layout mode 3 plays the metroItems entry at this
                        // row's position, not the search hit. That position must therefore also be
                        // a valid index into metroItems.
                        ArrayList favorites = MenuMainActivity.metroItems;
                        if (viewMode == 1) {
                            int layoutMode = activity.dataStore.mode;
                            if (layoutMode == 0) {
                                Dialog dialog = activity.dataStore.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Key mode 1, layout mode 0: dismiss, switch to selection 0, then
                                // play the hit. Layout modes 1 and 2 here open the player without
                                // resetting any section.
                                activity.handleMenuSelection(0);
                                activity.playChannel(item.streamUrl, item.streamName);
                            } else if (layoutMode == 1) {
                                activity.openPlayer(1, position);
                            } else if (layoutMode == 2) {
                                activity.openPlayer(2, position);
                            } else if (layoutMode == 3) {
                                Dialog dialog = activity.dataStore.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                activity.handleMenuSelection(3);
                                ChannelItem favorite = (ChannelItem) favorites.get(position);
                                activity.playChannel2(favorite.streamUrl, favorite.streamName);
                            }
                        } else if (viewMode == 2) {
                            int layoutMode = activity.dataStore.mode;
                            if (layoutMode == 0) {
                                Dialog dialog = activity.dataStore.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Key mode 2 resets the third section before each action except
                                // layout mode 3. That mode plays the metroItems entry first and
                                // dismisses the dialog afterwards.
                                activity.resetThirdSection();
                                activity.handleMenuSelection(0);
                                activity.playChannel(item.streamUrl, item.streamName);
                            } else if (layoutMode == 1) {
                                activity.resetThirdSection();
                                activity.openPlayer(1, position);
                            } else if (layoutMode == 2) {
                                activity.resetThirdSection();
                                activity.openPlayer(2, position);
                            } else if (layoutMode == 3) {
                                ChannelItem favorite = (ChannelItem) favorites.get(position);
                                activity.playChannel2(favorite.streamUrl, favorite.streamName);
                                Dialog dialog = activity.dataStore.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }
                break ;}
            case 6: {
                // The ScheduledTaskAdapter's ListSelectionHandler supplies the activity and the
                // index of the group this list belongs to.
                ScheduledTaskAdapter obj =(ScheduledTaskAdapter)holder ;
                ListSelectionHandler handler = obj.clickListener ;
                MenuMainActivity activity = handler.activity ;
                // While the detail view is shown, a click flips isSec of the task at this row, for
                // example false to true. The task comes from the adapter cached for the group, and
                // only that row is rebound. selectedRow records the clicked row.
                if( activity.isDetailShown ) {
                    int i =handler.position;
                    activity.selectedRow = position;
                    ScheduledTaskAdapter adapter = (ScheduledTaskAdapter) MenuMainActivity.cachedItems.get(i);
                    ArrayList<AlarmEntry> alarmlist = adapter.tasks;
                    boolean checked2 = ! alarmlist.get(position).isSec;
                    alarmlist.get(position).isSec = checked2;
                    adapter.notifyItemChanged(position, null);
                } else {
                    // Otherwise the alarm at this row of the group in channelGroups2 is copied
                    // field by field into a new AlarmEntry. focusIndex2 remembers the row.
                    int i =handler.position;
                    ChannelCategory c = (ChannelCategory) MenuMainActivity.channelGroups2.get(i);
                    AlarmEntry alarm = (AlarmEntry) c.entries.get(position) ;
                    AlarmEntry alarmCopy =  new AlarmEntry();
                    activity.focusIndex2 = position ;
                    alarmCopy.eventType= alarm.eventType;
                    alarmCopy.name= alarm.name;
                    alarmCopy.groupId = alarm.groupId;
                    alarmCopy.chid= alarm.chid;
                    alarmCopy.startTimestamp = alarm.startTimestamp;
                    alarmCopy.stopTimestamp = alarm.stopTimestamp;
                    alarmCopy.title = alarm.title;
                    alarmCopy.description = alarm.description;
                    alarmCopy.soundUri = alarm.soundUri;
                    alarmCopy.id = alarm.id;
                    alarmCopy.vibrate = alarm.vibrate;
                    alarmCopy.channelName = alarm.channelName;
                    alarmCopy.repeatType = alarm.repeatType;
                    alarmCopy.repeatDays = alarm.repeatDays;
                    // The dialog is shown once before its window content is replaced, because
                    // AlertDialog installs its own layout the first time it is shown and an
                    // earlier setContentView would be overwritten. It is shown again at the end,
                    // after sizing.
                    AlertDialog dialog1 = new AlertDialog.Builder(activity.parentActivity , R.style.AlertDialogCustom).create();
                    dialog1.show();
                    View dialogView = LayoutInflater.from(activity.parentActivity).inflate(R.layout.alarmdialog, null);
                    // The background follows the current theme index.
                    Xtv.setViewBackgroundResource(dialogView,Xtv.themeIndex);
                    TextView programNameText = dialogView.findViewById(2131296573);
                    TextView timeRangeText = dialogView.findViewById(2131297730);
                    TextView titleText = dialogView.findViewById(2131297656);
                    TextView descText = dialogView.findViewById(2131296744);
                    TextView timeText = dialogView.findViewById(2131296547);
                    TextView dateText = dialogView.findViewById(2131296548);
                    TextView recvalarm = dialogView.findViewById(2131297742);
                    TextView recvalarm1 = dialogView.findViewById(2131297712);
                    ImageView channelImage = dialogView.findViewById(2131297794);
                    ImageView watchIcon = dialogView.findViewById(2131297106);
                    ImageView recordIcon = dialogView.findViewById(2131297461);
                    ImageView watchIcon2 = dialogView.findViewById(2131297108);
                    ImageView recordIcon2 = dialogView.findViewById(2131297463);
                    ImageView watchIcon3 = dialogView.findViewById(2131297107);
                    ImageView recordIcon3 = dialogView.findViewById(2131297462);
                    ImageView watchIcon4 = dialogView.findViewById(2131297021);
                    ImageView recordIcon4 = dialogView.findViewById(2131297022);
                    ImageView watchIcon5 = dialogView.findViewById(2131297018);
                    ImageView recordIcon5 = dialogView.findViewById(2131297019);
                    ImageView watchIcon6 = dialogView.findViewById(2131297024);
                    ImageView recordIcon6 = dialogView.findViewById(2131297020);
                    LinearLayout listContainer = dialogView.findViewById(2131297070);
                    LinearLayout detailsContainer = dialogView.findViewById(2131297069);
                    LinearLayout watchContainer = dialogView.findViewById(2131297132);
                    // The dialog opens on the list container. The details container starts hidden
                    // and is handed to the details button's listener, together with the list and
                    // watch containers.
                    listContainer.setVisibility(View.VISIBLE);
                    detailsContainer.setVisibility(View.GONE);
                    LinearLayout button7 = dialogView.findViewById(2131297130);
                    LinearLayout button8 = dialogView.findViewById(2131297138);
                    LinearLayout button9 = dialogView.findViewById(2131297131);
                    LinearLayout button10 = dialogView.findViewById(2131297133);
                    LinearLayout button11 = dialogView.findViewById(2131297129);
                    TextView programNameText2 = dialogView.findViewById(2131296813);
                    TextView recvalarm2 = dialogView.findViewById(2131296895);
                    TextView recvalarm3 = dialogView.findViewById(2131296668);
                    TextView recvalarm4 = dialogView.findViewById(2131296665);
                    TextView recvalarm5 = dialogView.findViewById(2131296760);
                    TextView recvalarm6 = dialogView.findViewById(2131297639);
                    TextView recvalarm7 = dialogView.findViewById(2131296778);
                    // If any line here throws, the remaining texts stay unset, but the dialog is
                    // still built and shown.
                    try {
                        programNameText.setSelected(true);
                        programNameText.setText(alarmCopy.channelName);
                        titleText.setText(alarmCopy.name);
                        // Stored times are multiplied by 1000 to match formatDate, which also
                        // receives System.currentTimeMillis() below. For example, 1500 becomes
                        // 1500000.
                        long m2 = (long)alarmCopy.startTimestamp;
                        m2 *= 1000;
                        long m = (long)alarmCopy.stopTimestamp;
                        m *= 1000;
                        timeRangeText.setText(MenuMainActivity.formatDate(m2,"d MMMM, HH:mm") + " - " + MenuMainActivity.formatDate(m,"d MMMM, HH:mm"));
                        descText.setText(alarmCopy.description);
                        long timeMillis = System.currentTimeMillis();
                        String timeText2 = MenuMainActivity.formatDate(timeMillis,"HH:mm");
                        timeText.setText(timeText2);
                        String dateee =  MenuMainActivity.formatDate(timeMillis,"EEE, d MMM");
                        dateText.setText(dateee);
                    } catch ( Exception ex) { }
                    String data = alarmCopy.soundUri;
                    // Glide loads the channel image from the copy's soundUri and shows the
                    // background_tv drawable until it arrives.
                    Glide.with(activity)
                            .load(data)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade()
                            .placeholder(R.drawable.background_tv)
                            .into(channelImage);
                    // For the three known event types, both labels get the same string. Any other
                    // type leaves them as inflated.
                    if( alarmCopy.eventType.equals("recording")) {
                        recvalarm1.setText(activity.getString(R.string.record_text));
                        recvalarm.setText(activity.getString(R.string.record_text));
                    } else if( alarmCopy.eventType.equals("remind") ) {
                        recvalarm1.setText(activity.getString(R.string.rem_text));
                        recvalarm.setText(activity.getString(R.string.rem_text));
                    } else if( alarmCopy.eventType.equals("watchlist")) {
                        recvalarm1.setText(activity.getString(R.string.watchlist_text));
                        recvalarm.setText(activity.getString(R.string.watchlist_text));
                    }
                    Button button4 = dialogView.findViewById(2131296475);
                    Button button5 = dialogView.findViewById(2131296522);
                    Button button6 = dialogView.findViewById(2131296521);
                    // Each button gets a listener along with the views it updates. Every listener
                    // that takes an alarm is given the copy, never the entry stored in
                    // channelGroups2.
                    button5.setOnClickListener(new PortalDetailsClickListener(activity, listContainer, detailsContainer ,  watchContainer,  programNameText2,  alarmCopy,   recvalarm5 ,recvalarm3,  recvalarm2,  recvalarm4,  recvalarm6, recvalarm7));
                    button6.setOnClickListener(new MenuActionClickListener(activity, alarmCopy, dialog1 , 0));
                    button4.setOnClickListener(new DismissClickListener2( dialog1 , 13));
                    Button button13 = dialogView.findViewById(2131296524);
                    Button button14 = dialogView.findViewById(2131296520);
                    button13.setOnClickListener(new MenuActionClickListener(activity, alarmCopy, dialog1 , 1));
                    button14.setOnClickListener(new DialogButtonListener(activity, dialog1, 5));
                    button10.setOnClickListener(new ScheduleToggleListener(activity,  programNameText2,  alarmCopy,   recvalarm5 ,recvalarm3,  recvalarm2,  recvalarm4,  recvalarm6, recvalarm7));
                    button11.setOnClickListener(new MultiActionClickListener(activity,  alarmCopy, recvalarm4 , 3  ));
                    // Theme indexes 0 and 1 share one drawable set for the close button and the
                    // icons. Every other index uses the second set.
                    if( Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                    {
                        button4.setBackgroundResource(2131165307);
                        watchIcon.setBackgroundResource(2131165791);
                        recordIcon.setBackgroundResource(2131165835);
                        watchIcon2.setBackgroundResource(2131165791);
                        recordIcon2.setBackgroundResource(2131165835);
                        watchIcon3.setBackgroundResource(2131165791);
                        recordIcon3.setBackgroundResource(2131165835);
                        watchIcon4.setBackgroundResource(2131165730);
                        recordIcon4.setBackgroundResource(2131165750);
                        watchIcon5.setBackgroundResource(2131165730);
                        recordIcon5.setBackgroundResource(2131165707);
                        watchIcon6.setBackgroundResource(2131166050);
                        recordIcon6.setBackgroundResource(2131165722);
                    } else {
                        button4.setBackgroundResource(2131165306);
                        watchIcon.setBackgroundResource(2131165790);
                        recordIcon.setBackgroundResource(2131165834);
                        watchIcon2.setBackgroundResource(2131165790);
                        recordIcon2.setBackgroundResource(2131165834);
                        watchIcon3.setBackgroundResource(2131165790);
                        recordIcon3.setBackgroundResource(2131165834);
                        watchIcon4.setBackgroundResource(2131165729);
                        recordIcon4.setBackgroundResource(2131165749);
                        watchIcon5.setBackgroundResource(2131165729);
                        recordIcon5.setBackgroundResource(2131165706);
                        watchIcon6.setBackgroundResource(2131166049);
                        recordIcon6.setBackgroundResource(2131165721);
                    }
                    // Key events go to a ScheduleKeyListener with its own buttons and labels.
                    // button5 takes initial focus, so remote navigation starts there.
                    dialog1.setOnKeyListener(new ScheduleKeyListener(activity ,dialog1, button7,  alarmCopy,    recvalarm5 ,recvalarm6,  recvalarm7,  button8,  button9));
                    button5.requestFocus();
                    Window w2 = dialog1.getWindow();
                    w2.setContentView(dialogView);
                    // Width and height of -1 are MATCH_PARENT, so the window fills the screen.
                    // DialogUtils.applyLayout receives these params, and its result gets zero
                    // padding.
                    WindowManager.LayoutParams p = w2.getAttributes();
                    p.width = -1 ;
                    p.height = -1 ;
                    DialogUtils.applyLayout(dialog1 , p).setPadding(0, 0, 0, 0);
                    dialog1.show();
                }
                break ;
            }
            case 7: {
                // Modes 7 and 8 differ only in the listener type that the BaseItemAdapter's
                // clickListener is cast to.
                PlaylistItemClickListener listener = (PlaylistItemClickListener)((BaseItemAdapter)holder).clickListener;
                listener.onItemClick(position);
                break ;}
            case 8: {
                OnItemClickListener listener = (OnItemClickListener)((BaseItemAdapter)holder).clickListener;
                listener.onItemClick(position);
                break ;}
            case 9: {
                EpisodeAdapter  p =(EpisodeAdapter)holder ;
                ItemCallback l = p.clickCallback ;
                int pos = position ;

                // The chosen episode index is stored in Xtv. Then every row of the activity's
                // adapter, from 0 to itemCount, is marked changed before the work starts.
                Xtv.seriesIndex = pos  ;
                TvSeriesActivity obj = l.activity ;
                int m = obj.adapter.getItemCount() ;
                obj.adapter.notifyItemRangeChanged(0, m);
                try {
                    // The work for this index runs on a new thread through IndexedRunnable with
                    // code 4. If creating or starting that thread throws, an info dialog with the
                    // no-channels text is shown instead.
                    Thread t = new Thread(new IndexedRunnable(pos ,   4, l));
                    t.start();
                } catch (Exception ex) {
                    TvSeriesActivity.showInfoDialog(obj, obj.getString(R.string.app_name), obj.getString(R.string.text_no_channels));
                }
                break ;}
            case 11: {
                if (pickerKind == 0) {
                    pickerActivity.updateFavorites(pickerItems, (ArrayList) pickerFirst, (String) pickerSecond);
                } else {
                    ((TextView) pickerFirst).setText(MenuMainActivity.selectedDaysToString2(pickerItems));
                    ((AlarmEntry) pickerSecond).repeatDays = MenuMainActivity.dayOptionsToCodes(pickerItems);
                }
                // The dialog is dismissed only after the favourites update or the day writes have
                // returned. The casts above depend on the kind matching what the constructor
                // received.
                pickerDialog.dismiss();
                break ;}
            default: {
                // The default branch treats holder as an EpisodeListAdapter and forwards the row
                // index to its listener.
                EpisodeListAdapter  p =(EpisodeListAdapter)holder ;
                int pos = position ;
                p.listener.onItemClick(pos);
                break ;}

        }
    }

    /**
     * A search row (searchChannels fills searchResultLists with ChannelEntry) as the ChannelItem that
     * mode 5 reads: the name, link, type and lock of the hit, and the logo, stream and EPG ids of
     * the channel it was found as (same server, name and link in groupList).
     */
    static ChannelItem searchHit(model.ChannelEntry entry) {
        // A null uri gives an empty link string rather than a null.
        String link = entry.uri == null ? "" : entry.uri.toString();
        // Every field not taken from the entry starts empty, false or zero. A hit with no match in
        // groupList therefore keeps the logo and ids the constructor gave it.
        ChannelItem item = new ChannelItem("", entry.serverPosition, entry.name, entry.uri, "", "", "", "", "", link,
                null, 0, "", "", false, "", "", "", "", "", "", "", "", "", "", "", "", "", false, entry.locked, 0, 0, 0,
                "", "", false, "", "", 0, 0L, 0, "", "");
        item.type = entry.type;
        // Groups and their items are scanned in order, and the first channel with the same server
        // index and name wins. When the entry has a uri, that must match too. Later duplicates are
        // ignored, and a null entry name never matches.
        for (Object group : MenuMainActivity.groupList) {
            for (Object o : ((com.tv.xtreamonline.activitys.CategoryItem) group).items) {
                com.tv.xtreamonline.activitys.MediaItem channel = (com.tv.xtreamonline.activitys.MediaItem) o;
                if (channel.serverIndex == entry.serverPosition && entry.name != null && entry.name.equals(channel.name)
                        && (entry.uri == null || entry.uri.equals(channel.uri))) {
                    // One logo URL fills all three logo fields.
                    item.logoUrl = item.iconUrl = item.logo = channel.logoUrl;
                    item.streamId = channel.streamId;
                    item.epgId = channel.epgId;
                    return item;
                }
            }
        }
        return item;
    }
}
