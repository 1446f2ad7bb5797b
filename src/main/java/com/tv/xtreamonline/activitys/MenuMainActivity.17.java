package com.tv.xtreamonline.activitys;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import com.tv.xtreamonline.activitys.CategoryItem;
import model.DayEntry;
import app.support.DispatchHandler;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Shared by every instance and handed to both adapters in initViews, so the group list and the
     * channel list always show the same data.
     */
    public final static ArrayList channelGroups = new ArrayList<>();
    public TextView categoryTitle;
    public TextView durationText;
    public TextView scaleValue;
    public View loadingView;
    public View emptyView;
    public View backdropView;
    public View overlayView;
    public ProgressBar epgNowProgress;
    public ProgressBar epgNextProgress;
    public View rootView;
    public ImageView backdropImage;
    public int groupIndex;
    public ImageView logoImage2;
    public int totalItems;
    public int channelIndex;
    public ImageView audioCodecIcon;
    public ImageView channelLogoLarge;
    public int currentFraction;
    public TextView durationLabel;
    public ImageView channelLogoPreview;
    public ImageView backIcon;
    public ImageView favoriteIcon;
    public LinearLayout contentLayout;
    public LinearLayout contentLayout2;
    public View focusView;
    public LinearLayout bottomPanel;
    public RelativeLayout headerLayout2;
    public FrameLayout playerFrame;
    public Uri currentUri2;
    public MenuAdapter groupAdapter;
    public FrameLayout previewFrame;
    public ProgressBar loadingBar;
    public MenuListAdapter channelAdapter4;
    public MyListView groupListView;
    public MyListView listView;
    public TextView countBadgeView;
    public TextView countText;
    public TextView detailView;
    public TextView dateLabel;
    public LinearLayout catchupPanel;
    public TextView descriptionText2;
    public TextView countSuffixText;
    public TextView countPrefixText;
    public TextView infoText2;
    public int lastIndex;
    public TextView nowEndText;
    public TextView nowDateText;
    public TextView genreText;
    public TextView dateView;
    public TextView epgNextChannelText;
    public TextView captionText;
    public TextView infoLabel;
    public TextView epgNowTitleSmallText;
    public TextView channelNameText;
    public TextView epgNextTitleSmallText;
    public TextView actorsText;
    public TextView descText;
    public TextView epgNowTimeSmallText;
    public TextView durationLabel2;
    public TextView bitrateText;
    public TextView detailText;
    public TextView statusText;
    public TextView descriptionText4;
    public TextView categoryView;
    public boolean isLive;
    public String currentName;
    public int selectedGroup;
    public boolean isFavorite;
    public boolean fullscreenMode;
    public String itemCountText;
    public boolean panelVisible;
    public final DispatchHandler uiHandler;

    /**
     * Expects rootView to be inflated and groupIndex and channelIndex to be set before the call.
     * Every view lookup below goes through rootView.
     */
    public static void initViews(MenuMainActivity menu) {

        ArrayList channelGroups = MenuMainActivity.channelGroups;
        menu.groupListView = (MyListView) menu.rootView.findViewById(2131296313);
        menu.listView = (MyListView) menu.rootView.findViewById(2131296312);
        menu.countBadgeView = (TextView) menu.rootView.findViewById(2131296365);
        menu.detailView = (TextView) menu.rootView.findViewById(2131296271);
        menu.infoText2 = (TextView) menu.rootView.findViewById(2131296277);
        menu.nowDateText = (TextView) menu.rootView.findViewById(2131296279);
        menu.dateView = (TextView) menu.rootView.findViewById(2131296283);
        menu.countText = (TextView) menu.rootView.findViewById(2131296273);
        menu.captionText = (TextView) menu.rootView.findViewById(2131296275);
        menu.descText = (TextView) menu.rootView.findViewById(2131296281);
        menu.channelNameText = (TextView) menu.rootView.findViewById(2131296327);
        menu.durationLabel2 = (TextView) menu.rootView.findViewById(2131296330);
        menu.epgNowProgress = (ProgressBar) menu.rootView.findViewById(2131296318);
        menu.channelLogoPreview = (ImageView) menu.rootView.findViewById(2131296802);
        menu.nowEndText = (TextView) menu.rootView.findViewById(2131296278);
        menu.genreText = (TextView) menu.rootView.findViewById(2131296280);
        menu.epgNextChannelText = (TextView) menu.rootView.findViewById(2131296274);
        menu.descriptionText2 = (TextView) menu.rootView.findViewById(2131296272);
        menu.countSuffixText = (TextView) menu.rootView.findViewById(2131296936);
        menu.countPrefixText = (TextView) menu.rootView.findViewById(2131297392);
        menu.epgNowTitleSmallText = (TextView) menu.rootView.findViewById(2131296276);
        menu.epgNowTimeSmallText = (TextView) menu.rootView.findViewById(2131296282);
        menu.descriptionText4 = (TextView) menu.rootView.findViewById(2131296270);
        menu.epgNextTitleSmallText = (TextView) menu.rootView.findViewById(2131296329);
        menu.bitrateText = (TextView) menu.rootView.findViewById(2131296332);
        menu.categoryView = (TextView) menu.rootView.findViewById(2131296326);
        menu.actorsText = (TextView) menu.rootView.findViewById(2131296328);
        menu.detailText = (TextView) menu.rootView.findViewById(2131296331);
        menu.durationText = (TextView) menu.rootView.findViewById(2131296325);
        menu.epgNextProgress = (ProgressBar) menu.rootView.findViewById(2131296319);
        menu.backdropImage = (ImageView) menu.rootView.findViewById(2131296976);
        menu.logoImage2 = (ImageView) menu.rootView.findViewById(2131296975);
        menu.audioCodecIcon = (ImageView) menu.rootView.findViewById(2131297616);
        ImageView imgPlot1a = (ImageView) menu.rootView.findViewById(2131297142);
        menu.channelLogoLarge = (ImageView) menu.rootView.findViewById(2131297550);
        menu.headerLayout2 = (RelativeLayout) menu.rootView.findViewById(2131296906);
        menu.loadingView = menu.rootView.findViewById(2131296932);
        menu.emptyView = menu.rootView.findViewById(2131297389);
        menu.overlayView = menu.rootView.findViewById(2131297601);
        menu.scaleValue = (TextView) menu.rootView.findViewById(2131296935);
        menu.backdropView = menu.rootView.findViewById(2131296571);
        menu.contentLayout = (LinearLayout) menu.rootView.findViewById(2131296783);
        menu.contentLayout2 = (LinearLayout) menu.rootView.findViewById(2131296784);
        menu.bottomPanel = (LinearLayout) menu.rootView.findViewById(2131296285);
        menu.favoriteIcon = (ImageView) menu.rootView.findViewById(2131297737);
        menu.backIcon = (ImageView) menu.rootView.findViewById(2131297110);

        TextView cat_txt_top = (TextView) menu.rootView.findViewById(2131296583);
        // Looks up the same view as countPrefixText, so the typeface set on left_heading also
        // applies to countPrefixText.
        TextView left_heading = (TextView) menu.rootView.findViewById(2131297392);
        // Looks up the same view as countSuffixText, so the typeface set on right_heading also
        // applies to countSuffixText.
        TextView right_heading = (TextView) menu.rootView.findViewById(2131296936);

        View orderIcon = (ImageView) menu.rootView.findViewById(2131297575);
        View locationPrefs = (ImageView) menu.rootView.findViewById(2131296943);
        View settings = (ImageView) menu.rootView.findViewById(2131296927);
        View ep_date = (ImageView) menu.rootView.findViewById(2131297889);
        View refresh = (ImageView) menu.rootView.findViewById(2131296801);
        View loop = (ImageView) menu.rootView.findViewById(2131296804);
        View playlist = (ImageView) menu.rootView.findViewById(2131296800);
        View ar = (ImageView) menu.rootView.findViewById(2131296500);

        cat_txt_top.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        menu.scaleValue.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        left_heading.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        right_heading.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        menu.nowEndText.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        menu.genreText.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath));
        menu.countText.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.lightFontPath));
        menu.epgNextChannelText.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.lightFontPath));
        menu.descriptionText4.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.lightFontPath));
        menu.categoryView.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.lightFontPath));
        menu.durationText.setTypeface(Typeface.createFromAsset(menu.getAssets(), Xtv.lightFontPath));

        // The integer given to each listener tells the shared listener class which action to run.
        // Keep each value tied to its icon.
        menu.backIcon.setOnClickListener(new MenuMainClickListener(menu, 19));
        orderIcon.setOnClickListener(new MenuMainClickListener(menu, 20));
        locationPrefs.setOnClickListener(new MenuMainClickListener(menu, 21));
        settings.setOnClickListener(new MenuMainClickListener(menu, 22));
        ep_date.setOnClickListener(new MenuMainClickListener(menu, 23));
        refresh.setOnClickListener(new MenuMainClickListener(menu, 24));
        loop.setOnClickListener(new MenuMainClickListener(menu, 25));
        playlist.setOnClickListener(new MenuMainClickListener(menu, 26));
        ar.setOnClickListener(new MenuMainClickListener(menu, 27));

        // Both adapters read the static channelGroups. If building either one throws, the
        // exception is swallowed and that list is left without an adapter.
        try {
            menu.groupAdapter = new MenuAdapter(200, menu, channelGroups);
            menu.channelAdapter4 = new MenuListAdapter(menu.groupIndex, menu, channelGroups);

            menu.groupListView.setAdapter(menu.groupAdapter);
            menu.listView.setAdapter(menu.channelAdapter4);

        } catch (Exception ignored) {
        }

        // The group list and the channel list share listener classes. The integer code tells them
        // apart, so swapping codes swaps the behaviour of the two lists.
        menu.groupListView.setOnItemSelectedListener(new MenuItemSelectedListener(menu, 13));
        menu.groupListView.setOnItemClickListener(new MenuItemClickListener2(menu, 8));
        menu.groupListView.setOnFocusChangeListener(new ListFocusChangeListener(menu, 10));

        menu.listView.setOnItemSelectedListener(new MenuItemSelectedListener(menu, 14));
        menu.listView.setOnItemClickListener(new MenuItemClickListener2(menu, 7));
        menu.listView.setOnFocusChangeListener(new ListFocusChangeListener(menu, 11));

        Button m1 = (Button) menu.rootView.findViewById(2131297223);
        Button m2 = (Button) menu.rootView.findViewById(2131296584);
        Button m3 = (Button) menu.rootView.findViewById(2131296985);
        Button m4 = (Button) menu.rootView.findViewById(2131297370);
        Button m5 = (Button) menu.rootView.findViewById(2131297503);
        ImageButton m6 = (ImageButton) menu.rootView.findViewById(2131297160);
        ImageButton m7 = (ImageButton) menu.rootView.findViewById(2131296861);

        // Button backgrounds depend on the selected theme
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            m1.setBackgroundResource(2131166202);
            m2.setBackgroundResource(2131165411);
            m3.setBackgroundResource(2131165631);
            m4.setBackgroundResource(2131166364);
            m5.setBackgroundResource(2131166337);
        } else {
            m1.setBackgroundResource(2131166201);
            m2.setBackgroundResource(2131165410);
            m3.setBackgroundResource(2131165630);
            m4.setBackgroundResource(2131166363);
            m5.setBackgroundResource(2131166336);
        }

        // Looks up the same view as ep_date, which gets initial focus once all listeners are
        // attached.
        View imgIcon2 = (ImageView) menu.rootView.findViewById(2131297889);
        TextView tv_icon = (TextView) menu.rootView.findViewById(2131296585);
        TextView tv_icon3 = (TextView) menu.rootView.findViewById(2131297230);
        TextView tv_icon5 = (TextView) menu.rootView.findViewById(2131296988);
        TextView tv_icon7 = (TextView) menu.rootView.findViewById(2131297374);
        TextView tv_icon9 = (TextView) menu.rootView.findViewById(2131297513);
        TextView tv_icon14a = (TextView) menu.rootView.findViewById(2131297162);
        TextView tv_icon13a = (TextView) menu.rootView.findViewById(2131296865);

        Typeface tf = Typeface.createFromAsset(menu.getAssets(), Xtv.condensedFontPath);
        tv_icon3.setTypeface(tf);
        tv_icon5.setTypeface(tf);
        tv_icon7.setTypeface(tf);
        tv_icon9.setTypeface(tf);
        tv_icon14a.setTypeface(tf);
        tv_icon13a.setTypeface(tf);

        // Codes 3 to 9 pick the action for each menu button. They are a separate number range from
        // the icon listeners above.
        m1.setOnClickListener(new MenuActionListener(menu, 3));
        m2.setOnClickListener(new MenuActionListener(menu, 4));
        m3.setOnClickListener(new MenuActionListener(menu, 5));
        m4.setOnClickListener(new MenuActionListener(menu, 6));
        m5.setOnClickListener(new MenuActionListener(menu, 7));
        m6.setOnClickListener(new MenuActionListener(menu, 8));
        m7.setOnClickListener(new MenuActionListener(menu, 9));

        // Each focus listener is tied to the caption under its own button. The integer is the
        // listener's own code and does not follow the button order.
        m1.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon3, 4));
        m2.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon, 5));
        m3.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon5, 6));
        m4.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon7, 0));
        m5.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon9, 1));
        m6.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon14a, 2));
        m7.setOnFocusChangeListener(new VisibilityFocusListener(tv_icon13a, 3));
        // Runs after the focus listeners are attached, so any icon state it changes is already
        // wired to them.
        menu.updateSecondaryIcons();

        // Focus is requested only after all listeners are attached, so the focused view's handlers
        // are in place when focus arrives.
        imgIcon2.requestFocus();

        menu.setFullscreenLayout(menu.previewFrame, menu.playerFrame);

        try {

            // If group 0 is selected but has no channels, playback falls back to the first channel
            // of group 2. If that index does not exist, the exception is swallowed and nothing
            // plays.
            if (menu.groupIndex == 0 && ((CategoryItem) channelGroups.get(menu.groupIndex)).channels.size() == 0) {
                menu.playChannel2(2, 0);
            } else {
                menu.playChannel2(menu.groupIndex, menu.channelIndex);
            }
        } catch (Exception ignored) {

        }

        try {

            // The count is shown as " (position/total)" with a 1-based position. For example,
            // channelIndex 4 in a group of 12 channels shows " (5/12)". If groupIndex is out of
            // range, both labels keep their old text.
            menu.itemCountText = String.valueOf(((CategoryItem) channelGroups.get(menu.groupIndex)).channels.size());

            menu.countSuffixText.setText("/" + menu.itemCountText + ")");
            menu.countPrefixText.setText(" (" + (menu.channelIndex + 1));

        } catch (Exception ignored) {

        }

        // Hides the panel if it is showing, so the screen starts without it after setup.
        if (menu.panelVisible) {
            menu.setPanelVisible2(false);
        }

        // Posted last, so whatever handles message 100 runs after all views, adapters and
        // listeners are set up.
        menu.uiHandler.sendEmptyMessage(100);
    }

    public static void showEmptyMessage(MenuMainActivity mainActivity, String msg) {
        mainActivity.showInfoDialog(msg, "No Radio Program!");
    }

    /**
     * Searches arrayList for a DayEntry whose key equals str2, comparing null-safely. On a match
     * nothing is added; only when i is 1 is that entry's flag set to 1. With no match, a new entry
     * with an empty list is appended at the end, so keys stay unique as long as entries are added
     * only through this method.
     */
    public static void addOrUpdateCategory(int i, String str, String str2, ArrayList arrayList) {
        int i2 = 0;
        while (true) {
            if (i2 >= arrayList.size()) {
                break;
            } else if (equalsNullSafe(str2, ((DayEntry) arrayList.get(i2)).key)) {
                if (i == 1) {
                    ((DayEntry) arrayList.get(i2)).flag = 1;
                }
                DayEntry entry = (DayEntry) arrayList.get(i2);
                return;
            } else {
                ++i2;
            }
        }

        ArrayList arrayList2 = new ArrayList<>();
        arrayList.add(new DayEntry(i, str, str2, arrayList2));
    }

    /**
     * Returns the first item whose name equals str and whose tag is "isFav", comparing the name
     * null-safely. An item with the same name but a different tag does not count as a match. With
     * no match, a new favourite item is created and inserted at position i, which must be between
     * 0 and the list size or add throws IndexOutOfBoundsException.
     */
    public static CategoryItem findOrCreateFavorite(int i, String str, ArrayList arrayList) {
        int i2 = 0;

        while (i2 < arrayList.size()) {
            if (!equalsNullSafe(str, ((CategoryItem) arrayList.get(i2)).name) || !"isFav".equals(((CategoryItem) arrayList.get(i2)).tag)) {
                ++i2;
                continue;
            }

            return (CategoryItem) arrayList.get(i2);
        }

        CategoryItem item = new CategoryItem(str, "isFav", false, false, false);
        // Inserting at i shifts every later item up by one, so indexes held elsewhere for those
        // items now point one place too early.
        arrayList.add(i, item);
        return item;
    }

    /**
     * Returns the field as it is; it is null until some other code assigns currentUri2.
     */
    public static Uri getStreamUri(MenuMainActivity menuMainActivity) {
        return menuMainActivity.currentUri2;
    }
}
