package com.tv.xtreamonline.activitys;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import adapter.SecondaryAdapter;
import adapter.TabAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.CategoryItem;
import app.tv.ui.MenuClickListener2;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;

public class MenuMainActivity extends AppCompatActivity
        implements View.OnClickListener,
        View.OnKeyListener,
        View.OnFocusChangeListener {

    public static Xtv xtv;
    /**
     * groupList is static, so all instances of this activity share it. bindViews reads categories
     * from it by selectedGroup.
     */
    public static final ArrayList groupList = new ArrayList<>();
    public TextView channelTitle;
    public TextView castText;
    public TextView durationView;
    public TextView nextDescriptionLabel;
    public TextView currentDescriptionLabel;
    public ImageView channelIcon;
    public TextView dateText;
    public View contentView;
    public TextView nameText2;
    public MenuAdapter categoryAdapter;
    public int focusedRow;
    public TextView groupTitle;
    public TabAdapter movieInfo;
    public TextView fourthTitleView;
    public MyListView categoryList;
    public int selectedGroup;
    public TabAdapter channelAdapter;
    public TextView footerText;
    public MyListView categoryList2;
    public int itemIndex;
    public MenuListAdapter itemAdapter;
    public View overlayView2;
    public SecondaryAdapter secondaryAdapter;
    public View previewView;
    public MyListView channelList3;
    public View contentView6;
    public View contentView7;
    public View focusView;
    public View contentView8;
    public ProgressBar loadingBar;
    public ImageView resolutionIcon;
    public ImageView arrowImage;
    public ImageView audioCodecIcon2;
    public ImageView logoView2;
    public ImageView channelLogo;
    public ImageView posterImage2;
    public TextView descriptionText;
    public ImageView backdropImage2;
    public LinearLayout catchupPanel;
    public TextView pageBadgeView;
    public LinearLayout leftPanel2;
    public TextView durationText3;
    public LinearLayout defaultActionsPanel;
    public TextView statsText;
    public LinearLayout rightPanel;
    public TextView infoView;
    public LinearLayout rightPanel2;
    public TextView channelInfoText2;
    public RelativeLayout bottomPanel2;
    public TextView descriptionText3;
    public TextView durationView2;
    public ProgressBar loadingBar2;
    public TextView dateTextView;
    public String currentUrl3;
    public TextView clockLabel2;
    public String currentTitle2;
    public TextView ratingLabel;
    public TextView dateLabel;
    public LinearLayout contentPanel;
    public TextView descLabel;
    public TextView descView;
    public long lastTapTime;
    public TextView currentTitleLabelAlt;
    public long endTime;
    public TextView durationText2;
    public TextView currentTimeRangeLabel;
    public TextView timeText;
    public TextView firstTitleView;
    public TextView descriptionText2;
    public TextView currentTitleLabel;
    public int currentMode;
    public int lastGroupIndex;
    public boolean isFavorite;
    public String currentName;
    public String categoryId;
    public int currentId;
    public int retryCount;
    public boolean isLike;
    public String currentUrl2;
    public boolean isPlaying2;
    public boolean isOnline;
    public final ArrayList history;
    public String itemCountText;
    public EpgLoadTask loadTask;
    public boolean hasEpgInfo;
    public boolean isDataLoaded;
    public int retryCount2;
    public final ArrayList groupItems;
    public final DispatchHandler uiHandler;
    public final MenuMainActivityTask menuTask;

    // Binds the menu views, adapters and listeners, then restores the last program or handles an alarm task.
    public static void bindViews(MenuMainActivity activity) {
        // uiHandler is the activity's DispatchHandler. It carries the delayed menuTask and the
        // final message 28.
        Handler uiHandler = activity.uiHandler;
        ArrayList list = groupList;

        // Every view is looked up under contentView, so contentView must already be inflated
        // before bindViews is called.
        activity.channelList3 = activity.contentView.findViewById(2131297543);
        activity.categoryList = activity.contentView.findViewById(2131296313);
        activity.categoryList2 = activity.contentView.findViewById(2131296312);

        activity.pageBadgeView = activity.contentView.findViewById(2131296365);
        activity.statsText = activity.contentView.findViewById(2131296271);
        activity.durationView2 = activity.contentView.findViewById(2131296277);
        activity.clockLabel2 = activity.contentView.findViewById(2131296279);
        activity.dateLabel = activity.contentView.findViewById(2131296283);
        activity.durationText3 = activity.contentView.findViewById(2131296273);
        activity.descView = activity.contentView.findViewById(2131296275);
        activity.currentTitleLabel = activity.contentView.findViewById(2131296281);
        activity.currentTimeRangeLabel = activity.contentView.findViewById(2131296327);
        activity.castText = activity.contentView.findViewById(2131296330);
        activity.loadingBar2 = activity.contentView.findViewById(2131296318);
        activity.posterImage2 = activity.contentView.findViewById(2131296802);
        activity.dateTextView = activity.contentView.findViewById(2131296278);
        activity.ratingLabel = activity.contentView.findViewById(2131296280);
        activity.descLabel = activity.contentView.findViewById(2131296274);
        activity.infoView = activity.contentView.findViewById(2131296272);
        activity.channelInfoText2 = activity.contentView.findViewById(2131296936);
        activity.descriptionText3 = activity.contentView.findViewById(2131297392);
        activity.currentTitleLabelAlt = activity.contentView.findViewById(2131296276);
        activity.channelTitle = activity.contentView.findViewById(2131296282);
        activity.currentDescriptionLabel = activity.contentView.findViewById(2131296270);
        activity.timeText = activity.contentView.findViewById(2131296329);
        activity.durationView = activity.contentView.findViewById(2131296332);
        activity.dateText = activity.contentView.findViewById(2131296326);
        activity.firstTitleView = activity.contentView.findViewById(2131296328);
        activity.nextDescriptionLabel = activity.contentView.findViewById(2131296331);
        activity.nameText2 = activity.contentView.findViewById(2131296325);
        activity.loadingBar = activity.contentView.findViewById(2131296319);

        activity.resolutionIcon = activity.contentView.findViewById(2131296976);
        activity.arrowImage = activity.contentView.findViewById(2131296975);
        activity.audioCodecIcon2 = activity.contentView.findViewById(2131297616);
        activity.logoView2 = activity.contentView.findViewById(2131296560);
        ImageView channelLogoView = activity.contentView.findViewById(2131297142);
        activity.channelLogo = activity.contentView.findViewById(2131297550);

        activity.bottomPanel2 = activity.contentView.findViewById(2131296906);

        activity.overlayView2 = activity.contentView.findViewById(2131296932);
        activity.previewView = activity.contentView.findViewById(2131297389);
        activity.contentView6 = activity.contentView.findViewById(2131297601);
        activity.fourthTitleView = activity.contentView.findViewById(2131296935);

        activity.rightPanel2 = activity.contentView.findViewById(2131297388);
        TextView descriptionText4 = activity.contentView.findViewById(2131296805);
        activity.contentView7 = activity.contentView.findViewById(2131296571);

        activity.leftPanel2 = activity.contentView.findViewById(2131296783);
        activity.defaultActionsPanel = activity.contentView.findViewById(2131296784);

        activity.rightPanel = activity.contentView.findViewById(2131296285);

        activity.catchupPanel = activity.contentView.findViewById(2131297733);

        activity.contentPanel = activity.contentView.findViewById(2131297351);
        activity.focusView = activity.contentView.findViewById(2131296915);

        activity.contentView8 = activity.contentView.findViewById(2131296308);
        activity.backdropImage2 = activity.contentView.findViewById(2131297737);

        ImageView searchIcon = activity.contentView.findViewById(2131297465);
        ImageView backBtn = activity.contentView.findViewById(2131297110);
        activity.channelIcon = activity.contentView.findViewById(2131297430);
        activity.groupTitle = activity.contentView.findViewById(2131296583);

        // These ids are the same as those of descriptionText3 and channelInfoText2, so the
        // typeface set below applies to those same two views.
        TextView textView4 = activity.contentView.findViewById(2131297392);
        TextView textView5 = activity.contentView.findViewById(2131296936);

        ImageView previousBtn = activity.contentView.findViewById(2131297575);
        ImageView nextBtn = activity.contentView.findViewById(2131296939);
        ImageView btnBtn = activity.contentView.findViewById(2131296927);
        ImageView setBtn = activity.contentView.findViewById(2131297889);
        ImageView playBtn = activity.contentView.findViewById(2131296799);
        ImageView btnBtn1 = activity.contentView.findViewById(2131296801);
        ImageView btnBtn2 = activity.contentView.findViewById(2131296804);
        ImageView btnBtn3 = activity.contentView.findViewById(2131296800);
        ImageView closeBtn = activity.contentView.findViewById(2131296500);

        activity.groupTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        activity.fourthTitleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        textView4.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        textView5.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        descriptionText4.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));

        activity.dateTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        activity.ratingLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath));
        activity.durationText3.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath));
        activity.descLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath));
        activity.currentDescriptionLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath));
        activity.dateText.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath));
        activity.nameText2.setTypeface(Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath));

        searchIcon.setOnClickListener(new MenuActionListener(activity, 28));

        backBtn.setOnClickListener(new MenuClickListener(activity, 0));
        previousBtn.setOnClickListener(new MenuClickListener(activity, 1));
        nextBtn.setOnClickListener(new MenuClickListener(activity, 2));
        btnBtn.setOnClickListener(new MenuClickListener(activity, 3));
        playBtn.setOnClickListener(new MenuClickListener(activity, 4));
        setBtn.setOnClickListener(new MenuClickListener(activity, 5));
        btnBtn1.setOnClickListener(new MenuClickListener(activity, 6));
        btnBtn2.setOnClickListener(new MenuClickListener(activity, 7));
        btnBtn3.setOnClickListener(new MenuClickListener(activity, 8));
        closeBtn.setOnClickListener(new MenuActionListener(activity, 29));

        try {
            activity.buildGroupList();

            // The TabAdapter is stored in movieInfo as well as being attached to channelList3. If
            // buildGroupList throws, neither happens and channelList3 keeps no adapter.
            TabAdapter tabAdapter = activity.movieInfo = new TabAdapter(activity, activity.groupItems);
            activity.channelList3.setAdapter(tabAdapter);

        } catch (Exception e) {
        }


        // The listeners are attached outside the try blocks, so they are in place even when
        // building the adapters fails.
        activity.channelList3.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 0));
        activity.channelList3.setOnItemClickListener(new MenuItemClickListener2(activity, 10));
        activity.channelList3.setOnFocusChangeListener(new ListFocusChangeListener(activity, 13));

        try {

            // categoryAdapter is built with a fixed first argument of 200. itemAdapter instead
            // uses the current selectedGroup, and both adapters share the static groupList.
            activity.categoryAdapter = new MenuAdapter(200, activity, list);

            activity.itemAdapter = new MenuListAdapter(activity.selectedGroup, activity, list);

            activity.categoryList.setAdapter(activity.categoryAdapter);

            activity.categoryList2.setAdapter(activity.itemAdapter);


        } catch (Exception e) {
        }
        activity.categoryList.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 1));
        activity.categoryList.setOnItemClickListener(new MenuItemClickListener2(activity, 11));

        activity.categoryList.setOnFocusChangeListener(new ListFocusChangeListener(activity, 14));
        activity.categoryList2.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 2));
        activity.categoryList2.setOnItemClickListener(new MenuItemClickListener2(activity, 12));
        activity.categoryList2.setOnFocusChangeListener(new ListFocusChangeListener(activity, 15));

        Button sortButton = activity.contentView.findViewById(2131297223);
        Button menuButton = activity.contentView.findViewById(2131296584);
        ImageButton refreshButton = activity.contentView.findViewById(2131296917);
        Button playButton = activity.contentView.findViewById(2131296985);
        Button muteButton = activity.contentView.findViewById(2131297370);
        Button fullButton = activity.contentView.findViewById(2131297503);
        ImageButton scaleButton = activity.contentView.findViewById(2131297160);
        ImageButton aspectButton = activity.contentView.findViewById(2131297355);
        ImageButton infoButton = activity.contentView.findViewById(2131296861);
        Button alarmButton = activity.contentView.findViewById(2131297421);
        Button reminderButton = activity.contentView.findViewById(2131297595);
        ImageButton castButton = activity.contentView.findViewById(2131297738);

        int mode = Xtv.appFontSize;

        // Xtv.appFontSize values 0 and 1 select the second set of backgrounds. Every other value,
        // including negative ones, selects the first set.
        if (mode != 0 && mode != 1) {
            sortButton.setBackgroundResource(2131166201);
            menuButton.setBackgroundResource(2131165410);
            refreshButton.setBackgroundResource(2131165603);
            playButton.setBackgroundResource(2131165630);
            muteButton.setBackgroundResource(2131166363);
            fullButton.setBackgroundResource(2131166336);
            alarmButton.setBackgroundResource(2131166293);
            reminderButton.setBackgroundResource(2131166394);
            castButton.setBackgroundResource(2131166444);
        } else {
            sortButton.setBackgroundResource(2131166202);
            menuButton.setBackgroundResource(2131165411);
            refreshButton.setBackgroundResource(2131165604);
            playButton.setBackgroundResource(2131165631);
            muteButton.setBackgroundResource(2131166364);
            fullButton.setBackgroundResource(2131166337);
            alarmButton.setBackgroundResource(2131166294);
            reminderButton.setBackgroundResource(2131166395);
            castButton.setBackgroundResource(2131166445);
        }

        // This id matches setBtn, so the view that gets focus first is the same button that has
        // MenuClickListener 5.
        ImageView defaultFocusView = activity.contentView.findViewById(2131297889);
        TextView menuLabel = activity.contentView.findViewById(2131296585);
        TextView sortLabel = activity.contentView.findViewById(2131297230);
        TextView refreshLabel = activity.contentView.findViewById(2131296918);
        TextView playLabel = activity.contentView.findViewById(2131296988);
        TextView muteLabel = activity.contentView.findViewById(2131297374);
        TextView fullLabel = activity.contentView.findViewById(2131297513);
        TextView scaleLabel = activity.contentView.findViewById(2131297162);
        TextView aspectLabel = activity.contentView.findViewById(2131297356);
        TextView infoLabel = activity.contentView.findViewById(2131296865);
        TextView alarmLabel = activity.contentView.findViewById(2131297423);
        TextView reminderLabel = activity.contentView.findViewById(2131297596);
        TextView castLabel = activity.contentView.findViewById(2131297739);

        // A single Typeface is loaded once and reused for all the button labels. The earlier views
        // instead load the asset again for each call.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), Xtv.condensedFontPath);
        sortLabel.setTypeface(typeface);
        refreshLabel.setTypeface(typeface);
        playLabel.setTypeface(typeface);
        muteLabel.setTypeface(typeface);
        fullLabel.setTypeface(typeface);
        scaleLabel.setTypeface(typeface);
        aspectLabel.setTypeface(typeface);
        infoLabel.setTypeface(typeface);
        alarmLabel.setTypeface(typeface);
        reminderLabel.setTypeface(typeface);
        castLabel.setTypeface(typeface);

        sortButton.setOnClickListener(new MenuActionListener(activity, 10));

        menuButton.setOnClickListener(new MenuActionListener(activity, 13));
        refreshButton.setOnClickListener(new MenuActionListener(activity, 14));

        playButton.setOnClickListener(new MenuActionListener(activity, 15));

        muteButton.setOnClickListener(new MenuActionListener(activity, 16));
        fullButton.setOnClickListener(new MenuActionListener(activity, 17));

        scaleButton.setOnClickListener(new MenuActionListener(activity, 18));
        aspectButton.setOnClickListener(new MenuActionListener(activity, 19));
        infoButton.setOnClickListener(new MenuActionListener(activity, 20));
        alarmButton.setOnClickListener(new MenuActionListener(activity, 21));
        // The reminder button is the only button whose listener is built without the activity.
        reminderButton.setOnClickListener(new MenuClickListener2(1));
        castButton.setOnClickListener(new MenuActionListener(activity, 12));

        // Each VisibilityFocusListener is tied to the label that sits under its button. The
        // numbers 7 to 18 run in the same order as the buttons.
        sortButton.setOnFocusChangeListener(new VisibilityFocusListener(sortLabel, 7));
        menuButton.setOnFocusChangeListener(new VisibilityFocusListener(menuLabel, 8));
        refreshButton.setOnFocusChangeListener(new VisibilityFocusListener(refreshLabel, 9));

        playButton.setOnFocusChangeListener(new VisibilityFocusListener(playLabel, 10));
        muteButton.setOnFocusChangeListener(new VisibilityFocusListener(muteLabel, 11));

        fullButton.setOnFocusChangeListener(new VisibilityFocusListener(fullLabel, 12));
        scaleButton.setOnFocusChangeListener(new VisibilityFocusListener(scaleLabel, 13));
        aspectButton.setOnFocusChangeListener(new VisibilityFocusListener(aspectLabel, 14));
        infoButton.setOnFocusChangeListener(new VisibilityFocusListener(infoLabel, 15));
        alarmButton.setOnFocusChangeListener(new VisibilityFocusListener(alarmLabel, 16));
        reminderButton.setOnFocusChangeListener(new VisibilityFocusListener(reminderLabel, 17));

        castButton.setOnFocusChangeListener(new VisibilityFocusListener(castLabel, 18));

        // Icons are updated and default focus is requested before the video layouts are filled and
        // before playback is restored below.
        activity.updateControlIcons();
        defaultFocusView.requestFocus();
        activity.fillVideoLayouts();

        try {
            // Both preference reads default to an empty string, so the equals calls below never
            // see a null from a missing key. xtv itself must already be assigned before bindViews
            // runs.
            activity.currentName = xtv.settingsPrefs.getString("programType", "");
            activity.categoryId = xtv.settingsPrefs.getString("programChid", "");
            Log.d("  test programType ", activity.currentName + " chid  " + activity.categoryId);

            // The saved "programType" decides which section opens. Both VOD branches call
            // handleMenuSelection(1), and the series branch calls handleMenuSelection(2).
            // currentId becomes 0 for the favorites variants and 1 for the history variants.
            if (activity.currentName.equals("vodFavorites")) {

                activity.handleMenuSelection(1);
                activity.isFavorite = true;

                // In this branch currentName is always "vodFavorites", so currentId is always set
                // to 0 here.
                if (activity.currentName.equals("vodFavorites") || activity.currentName.equals("vodGroupFavorites")) {
                    activity.currentId = 0;
                } else if (activity.currentName.equals("vodHistory") || activity.currentName.equals("vodGroupHistory")) {
                    activity.currentId = 1;
                }

            } else if (activity.currentName.equals("vodHistory") || activity.currentName.equals("vodGroupFavorites")

                    || activity.currentName.equals("vodGroupHistory")) {

                activity.handleMenuSelection(1);
                activity.isFavorite = true;

                // This branch is reached for "vodHistory" (currentId 1), "vodGroupFavorites"
                // (currentId 0) and "vodGroupHistory" (currentId 1).
                if (activity.currentName.equals("vodFavorites") || activity.currentName.equals("vodGroupFavorites")) {
                    activity.currentId = 0;
                } else if (activity.currentName.equals("vodHistory") || activity.currentName.equals("vodGroupHistory")) {
                    activity.currentId = 1;
                }


            } else if (activity.currentName.equals("tvSeriesFavorites")||

                    activity.currentName.equals("tvSeriesHistory")
                    ||activity.currentName.equals("tvSeriesGroupFavorites")||activity.currentName.equals("tvSeriesGroupHistory")) {

                activity.handleMenuSelection(2);
                activity.isFavorite = true;

                if ( activity.currentName.equals("tvSeriesFavorites")||activity.currentName.equals("tvSeriesGroupFavorites")) {
                    activity.currentId = 0;
                } else if (activity.currentName.equals("tvSeriesHistory")||activity.currentName.equals("tvSeriesGroupHistory")) {
                    activity.currentId = 1;
                }


            } else {

                // This branch runs only when no favorites or history program was saved. An alarm
                // Intent is checked only in that case, so a saved program takes priority over a
                // reminder or recording task.
                Intent intent = activity.getIntent();

                String  taskType  = intent.getStringExtra("task_type");

                String taskTypeReminder = "remind";
                String taskTypeRecording = "recording";

                // taskType is checked for null first because launches without a task carry no
                // "task_type" extra. Only "remind" and "recording" count as tasks.
                if (taskType != null && (taskType.equals(taskTypeReminder) || taskType.equals(taskTypeRecording))) {
                    // الحصول على بيانات المهمة من الـ Intent
                    int taskId = intent.getIntExtra("task_id", -1);
                    String taskTitle = intent.getStringExtra("task_title");
                    String taskDescription = intent.getStringExtra("task_description");
                    int repeatType = intent.getIntExtra("repeat_type", 0);
                    int alarmTypeV = intent.getIntExtra("alarm_type", 0);
                    int groupId = intent.getIntExtra("group_id", 0);
                    String chid = intent.getStringExtra("chid");
                    long startTimestamp = intent.getLongExtra("start_timestamp", 0L);
                    long stopTimestamp = intent.getLongExtra("stop_timestamp", 0L);

                    Log.d("test", " MenuMainActivity onCreate: taskId=" + taskId + ", repeatType=" + repeatType + ", taskType=" + taskType + ", alarmType=" + alarmTypeV + ",  extra_data=" + intent.getStringExtra("alarm_extra_data") + " group_id " + groupId + " chid " + chid + ", startTimestamp=" + startTimestamp + ",  stopTimestamp=" + stopTimestamp);

                    // groupId and chid are resolved to a list index before either task path uses
                    // them. A missing "group_id" extra defaults to group 0.
                    int itemIndex = activity.findChannelIndex(groupId, chid);

                    if (taskType.equals(taskTypeReminder)) {

                        // A reminder only starts the channel. The task times and texts are read
                        // but not stored.
                        activity.playChannel(groupId, itemIndex);

                    } else if (taskType.equals(taskTypeRecording)) {

                        // A recording task stores its start and stop timestamps, description and
                        // title on the activity. It also sets hasEpgInfo, so this EPG data is in
                        // place before the item is selected.
                        activity.lastTapTime = startTimestamp;
                        activity.endTime = stopTimestamp;
                        activity.currentUrl3 = taskDescription;
                        activity.currentTitle2 = taskTitle;
                        activity.hasEpgInfo = true;

                        activity.onItemSelected(groupId, itemIndex);

                        // This is a delay of 5300 - 1300 = 4000 ms before the scheduled update.
                        activity.scheduleUpdate(5300 - 1300);

                    }

                } else {
                    // When group 0 is selected and has no channels, playback falls back to the
                    // first item of group 3. Any other empty group is passed to playChannel
                    // unchanged.
                    if (activity.selectedGroup == 0 && ((CategoryItem) list.get(activity.selectedGroup)).channels.size() == 0) {
                        activity.playChannel(3, 0);
                    } else {
                        activity.playChannel(activity.selectedGroup, activity.itemIndex);
                    }
                }
            }

            // menuTask is posted after 20 seconds only when everything above in this try block
            // finished without an exception. A failure in playChannel or in the list lookup skips
            // it silently.
            uiHandler.postDelayed(activity.menuTask, 20000L);

        } catch (Exception ignored) {
        }

        try {
            // The position label is split across two views. For example, itemIndex 4 in a group of
            // 12 channels gives " (5" in descriptionText3 and "/12)" in channelInfoText2, which
            // reads " (5/12)".
            activity.itemCountText = String.valueOf(((CategoryItem) list.get(activity.selectedGroup)).channels.size());
            activity.channelInfoText2.setText("/" + activity.itemCountText + ")");
            activity.descriptionText3.setText(" (" + (activity.itemIndex + 1));
        } catch (Exception e) {
        }

        // The search view is hidden only when isPlaying2 is already true at this point, which is
        // after playback may have started above.
        if (activity.isPlaying2) {
            activity.setSearchVisible(false);
        }

        // Message 28 is sent last, after playback and the position labels have been set up.
        uiHandler.sendEmptyMessage(28);
    }

    // True when any active network uses a VPN transport.
    public static boolean hasVpnTransport(MenuMainActivity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) return false;

            // Every network is scanned, not only the default one, so a VPN that is not the active
            // network still counts.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }


}
