/*
 * Dispatches clicks on menu and picker controls to one of several screen setups, chosen by an
 * integer action code fixed at construction. Codes 0, 7 and 9 copy the entry's season urls into an
 * array and open the season picker. Codes 3, 6 and 10 do the same for the year picker, and 8 and
 * every unlisted code open the date picker. Codes 1 and 4 switch the activity's pager to page 6
 * and rebuild a side panel around a horizontal item list; 2 and 5 switch to page 4 and rebuild a
 * vertical filter list, or post message 117 when the relevant group list is empty. Each setup
 * branch writes new adapters, views and selections into fields of the shared activity, posts a
 * message to its handler, and wires new instances of this class with codes 6 to 11, so later
 * clicks on the rebuilt page land in the picker branches.
 */
package app.tv.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.preview.DefaultProvider;
import pager.ViewPagerAdapter;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.gameday.recyclerView;

import java.util.ArrayList;

/**
 * One action code, one entry and one activity are held per instance, and the same class serves
 * many controls, with the code alone deciding behaviour; adding a behaviour means adding a case
 * and wiring a listener that passes the new code.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: values 0 to 10 have their own cases and anything else
     * falls to the date picker. Codes 6 to 11 are assigned by this class's own setup branches when
     * they rewire a page.
     */
    public final int action;
    /**
     * Entry whose seasons list feeds the picker arrays and whose logo string names the header
     * drawable; it is handed unchanged to every listener the setup branches create.
     */
    public final LeagueEntry item;
    /**
     * Host activity; the branches both read its state (pager, page views, selections) and
     * overwrite its fields, so each click replaces adapters and views that an earlier click stored
     * there.
     */
    public final main activity;

    /**
     * Argument order is activity, entry, code; callers inside this class pass literal codes such
     * as 7 or 10.
     */
    public MenuClickListener(main activity, LeagueEntry item, int i) {
        this.action = i;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Reads the fields into locals once and switches on the action; the clicked view v is never
     * consulted, so the outcome depends only on the construction arguments.
     */
    @Override
    public final void onClick(View v) {
        LeagueEntry item = this.item;
        main activity = this.activity;
        switch (this.action) {
            // Copies each season's url, in list order, into an array of the same length: three
            // seasons give names at indexes 0 to 2, and an empty list still passes an empty array
            // to the picker. If an element is not a LabelPair the cast throws, the loop stops, and
            // no picker is shown.
            case 0:
                try {
                    int numSeasons = item.seasons.size();
                    String[] seasonNames = new String[numSeasons];
                    for (int i = 0; i < numSeasons; ++i) {
                        seasonNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showSeasonPicker(seasonNames, item);
                } catch (Exception e) {
                }
                break;
            // Switches to pager page 6 and rebuilds its header, listeners, icons and side panel.
            // Case 4 repeats these steps with different codes, adapter mode and handler message,
            // so a change here usually needs mirroring there.
            case 1:
                {
                    // The pager index and the pageViews index must name the same page, so both 6s
                    // change together.
                    activity.pager.setCurrentItem(6);
                    View page7 = (View) activity.pageViews.get(6);

                    final LinearLayout firstOption7 = (LinearLayout) page7.findViewById(2131297112);
                    final LinearLayout secondOption7 = (LinearLayout) page7.findViewById(2131297467);
                    final LinearLayout dateClick7 = (LinearLayout) page7.findViewById(2131296672);
                    final TextView title7 = (TextView) page7.findViewById(2131297744);
                    final TextView text7 = (TextView) page7.findViewById(2131297523);
                    final TextView name7 = (TextView) page7.findViewById(2131297104);
                    final ImageView icon7 = (ImageView) page7.findViewById(2131297103);
                    final ImageView pickerIcon7 = (ImageView) page7.findViewById(2131297522);
                    final LinearLayout pickerClick7 = (LinearLayout) page7.findViewById(2131297524);

                    // Header shows a fixed string resource, the store name of the activity's
                    // selectedItem, and the selected season followed by three spaces.
                    title7.setText(activity.getString(2131755680));
                    name7.setText((String) activity.selectedItem.store);
                    text7.setText(new StringBuilder().append(activity.selectedSeason).append("   ").toString());
                    // For a logo of "a.b.c" the lookup name is "c"; with no dot, lastIndexOf gives
                    // -1, so the start index is 0 and the whole string is used. getIdentifier
                    // returns 0 when no drawable of that name exists.
                    try {
                        // The drawable is named after the last dotted segment of the icon name
                        icon7.setImageResource(activity.getResources().getIdentifier(item.logo.substring(item.logo.lastIndexOf(46) + 1), "drawable", activity.getPackageName()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The page's controls are rewired on every click: the picker row opens the
                    // season picker through code 7, the date row the date picker through code 8,
                    // and the two option rows go to MainClickListener2 with codes 19 and 20.
                    pickerClick7.setOnClickListener(new MenuClickListener(activity, item, 7));
                    firstOption7.setOnClickListener(new MainClickListener2(activity, 19));
                    secondOption7.setOnClickListener(new MainClickListener2(activity, 20));
                    dateClick7.setOnClickListener(new MenuClickListener(activity, item, 8));

                    // Each of the four rows gets its own MenuFocusListener built with the same
                    // argument 0.
                    pickerClick7.setOnFocusChangeListener(new MenuFocusListener(0));
                    firstOption7.setOnFocusChangeListener(new MenuFocusListener(0));
                    secondOption7.setOnFocusChangeListener(new MenuFocusListener(0));
                    dateClick7.setOnFocusChangeListener(new MenuFocusListener(0));

                    final ImageView firstOptionIcon7 = (ImageView) page7.findViewById(2131297111);
                    final ImageView secondOptionIcon7 = (ImageView) page7.findViewById(2131297466);
                    final ImageView dateIcon7 = (ImageView) page7.findViewById(2131296671);

                    // A fresh side page is inflated on each click and wrapped as the only page of
                    // the non-scrolling pager, so views from an earlier click are replaced rather
                    // than reused.
                    final ArrayList<View> sidePage7 = new ArrayList<View>();
                    sidePage7.add(View.inflate(activity, 2131493210, null));
                    final NoScrollViewPager sideView7 = (NoScrollViewPager) page7.findViewById(2131297318);
                    sideView7.setAdapter(new ViewPagerAdapter(0, sidePage7));

                    // Cancel is routed to MainClickListener with code 21; cases 2, 4 and 5 use 24,
                    // 27 and 18.
                    final Button cancel7 = (Button) page7.findViewById(2131296475);
                    cancel7.setOnClickListener(new MainClickListener(activity, 21));

                    // themeIndex 0 and 1 share one set of drawables for the cancel background and
                    // the four icons, and every other value uses the second set; in both sets the
                    // picker and date icons get the same drawable.
                    if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                        cancel7.setBackgroundResource(2131165306);
                        firstOptionIcon7.setImageDrawable(activity.getDrawable(2131165789));
                        secondOptionIcon7.setImageDrawable(activity.getDrawable(2131165833));
                        dateIcon7.setImageDrawable(activity.getDrawable(2131165407));
                        pickerIcon7.setImageDrawable(activity.getDrawable(2131165407));

                    }
                    else {
                        cancel7.setBackgroundResource(2131165307);
                        firstOptionIcon7.setImageDrawable(activity.getDrawable(2131165794));
                        secondOptionIcon7.setImageDrawable(activity.getDrawable(2131165838));
                        dateIcon7.setImageDrawable(activity.getDrawable(2131165406));
                        pickerIcon7.setImageDrawable(activity.getDrawable(2131165406));
                    }

                    // Container inside the new side page that receives the label, the list and the
                    // content row, in that order.
                    final LinearLayout frag7 = (LinearLayout) sidePage7.get(0).findViewById(2131296341);
                    try {
                        // Clears whatever the inflated layout placed in the container, so the
                        // three children added below are its only contents.
                        frag7.removeAllViews();
                        // Label and list are stored on the activity so they outlive this method;
                        // each click replaces the previous instances. The cast on the following
                        // line expects the default item animator, and turning off change
                        // animations stops item updates from cross-fading.
                        activity.emptyLabel = new TextView(activity);
                        activity.emptyRecycler = new recyclerView(activity, null);
                        ((androidx.recyclerview.widget.SimpleItemAnimator) activity.emptyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                        // One span with orientation 0 (horizontal) gives a single scrolling row;
                        // auto-measure lets the list size itself to its items.
                        final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager7 = new StaggeredGridLayoutManager(1, 0);
                        layoutManager7.setAutoMeasureEnabled(true);
                        activity.emptyRecycler.setLayoutManager(layoutManager7);
                        // ItemAdapter in mode 1 over the shared leagueCache, kept in tierAdapter;
                        // case 4 builds the same adapter in mode 0 and keeps it in leagueAdapterA.
                        activity.tierAdapter = new ItemAdapter(activity, activity.leagueCache, 1);
                        activity.emptyRecycler.setAdapter(activity.tierAdapter);
                        // Unit 2 is scaled pixels, so titleTextSize is read as an sp value.
                        activity.emptyLabel.setTextSize(2, activity.titleTextSize);
                        final BaseItemAdapter tierAdapter7 = activity.tierAdapter;
                        // Both adapter hooks get DefaultProvider instances here, whereas case 4
                        // installs EmptyListener instances with codes 6 and 11.
                        tierAdapter7.clickListener = new DefaultProvider();
                        tierAdapter7.callback = new DefaultProvider();
                        // -2 by -2 means wrap-content in both directions; the label goes in with a
                        // 120 pixel top margin and a 25 pixel bottom margin.
                        final LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams7.topMargin = 120;
                        layoutParams7.bottomMargin = 25;
                        frag7.addView(activity.emptyLabel, layoutParams7);
                        // The list is added without explicit params, so the container's default
                        // layout params apply to it.
                        frag7.addView(activity.emptyRecycler);
                        // Inflated with the container as parent so its layout params resolve, but
                        // not attached, because its two text fields are filled first and it is
                        // then added explicitly with margins.
                        activity.contentView = LayoutInflater.from(activity).inflate(2131493114, frag7, false);
                        ((TextView) activity.contentView.findViewById(2131296725)).setText(activity.getString(2131755498));
                        ((TextView) activity.contentView.findViewById(2131296726)).setText(activity.getString(2131755591));
                        layoutParams7.topMargin = 25;
                        layoutParams7.bottomMargin = 25;
                        frag7.addView(activity.contentView, layoutParams7);
                    } catch (Exception ex) {}
                    // sendEmptyMessage only queues message 112, and it is queued after the views
                    // and today's date are in place.
                    activity.selectedLeague = main.todayDate();
                    activity.uiHandler.sendEmptyMessage(112);
                    break;
                }
            // Runs only when standingGroups is non-empty; otherwise selectedDate takes a fixed
            // string and message 117 is posted without touching the pager. Case 5 follows the same
            // flow over groupStandings, group names, filterLeagues and filteredGroups, with the
            // two panels' visibility reversed.
            case 2:
                {
                    int groupCount8 = activity.standingGroups.size();
                    // The handler is read once, so both branches post to the same instance.
                    Handler uiHandler8 = activity.uiHandler;
                    if (groupCount8 > 0) {
                        activity.pager.setCurrentItem(4);
                        View page8 = (View) activity.pageViews.get(4);

                        final RelativeLayout menu8 = (RelativeLayout) page8.findViewById(2131297014);
                        final RelativeLayout message_page8 = (RelativeLayout) page8.findViewById(2131297013);
                        // 8 is View.GONE and 0 is View.VISIBLE: this branch hides the menu panel
                        // and shows the message panel, and case 5 does the opposite.
                        menu8.setVisibility(8);
                        message_page8.setVisibility(0);

                        final LinearLayout okClick8 = (LinearLayout) page8.findViewById(2131297487);
                        final LinearLayout cancelClick8 = (LinearLayout) page8.findViewById(2131297635);
                        final TextView title8 = (TextView) page8.findViewById(2131297744);
                        final TextView text8 = (TextView) page8.findViewById(2131297523);
                        // titleLabel is stored on the activity rather than locally, so it stays
                        // reachable after this method returns.
                        activity.titleLabel = (TextView) page8.findViewById(2131296944);
                        final TextView name8 = (TextView) page8.findViewById(2131297104);
                        final ImageView icon8 = (ImageView) page8.findViewById(2131297103);
                        final ImageView pickerIcon8 = (ImageView) page8.findViewById(2131297522);
                        final LinearLayout pickerClick8 = (LinearLayout) page8.findViewById(2131297524);
                        final LinearLayout leagueClick8 = (LinearLayout) page8.findViewById(2131296945);

                        title8.setText(activity.getString(2131755726));
                        name8.setText((String) activity.selectedItem.store);
                        text8.setText(activity.selectedSeason + "   ");
                        // The first country name becomes both the selection and the title text;
                        // get(0) requires at least one name.
                        activity.selectedCountry = (String) activity.getCountryNames().get(0);
                        activity.titleLabel.setText(activity.selectedCountry + "   ");

                        // Filtering runs first, and the adapter built below then takes
                        // activity.filteredStandings as its items.
                        activity.filterCountries(activity.selectedCountry);
                        try {
                            // Same last-dot drawable lookup as in case 1, but no stack trace is
                            // printed if it throws.
                            icon8.setImageResource(activity.getResources().getIdentifier(item.logo.substring(item.logo.lastIndexOf(46) + 1), "drawable", activity.getPackageName()));
                        } catch (Exception e1) {
                        }
                        // The league row goes to MainClickListener2 with the entry and code 23,
                        // and the picker row uses code 9, which opens the season picker; the ok
                        // and cancel rows both get MenuClickListener2(0).
                        leagueClick8.setOnClickListener(new MainClickListener2(activity, item, 23));
                        leagueClick8.setOnFocusChangeListener(new MenuFocusListener(0));
                        pickerClick8.setOnClickListener(new MenuClickListener(activity, item, 9));
                        okClick8.setOnClickListener(new MenuClickListener2(0));
                        cancelClick8.setOnClickListener(new MenuClickListener2(0));
                        pickerClick8.setOnFocusChangeListener(new MenuFocusListener(0));
                        okClick8.setOnFocusChangeListener(new MenuFocusListener(0));
                        cancelClick8.setOnFocusChangeListener(new MenuFocusListener(0));


                        // okIcon8 is held as a View because only a background is set on it below.
                        final View okIcon8 = (ImageView) page8.findViewById(2131297486);
                        final ImageView cancelIcon8 = (ImageView) page8.findViewById(2131297634);
                        final ImageView altCancelIcon8 = (ImageView) page8.findViewById(2131297646);
                        final ImageView leagueIcon8 = (ImageView) page8.findViewById(2131296938);
                        // As in case 1, a freshly inflated side page becomes the only page of the
                        // side pager.
                        final ArrayList<View> sidePage8 = new ArrayList<View>();
                        sidePage8.add(View.inflate(activity, 2131493210, null));
                        final NoScrollViewPager sideView8 = (NoScrollViewPager) page8.findViewById(2131297318);
                        sideView8.setAdapter(new ViewPagerAdapter(0, sidePage8));

                        final Button cancel8 = (Button) page8.findViewById(2131296475);
                        cancel8.setOnClickListener(new MainClickListener(activity, 24));

                        // Same theme split as case 1 with different drawables; here the picker
                        // icon and the league icon get different drawables within each set.
                        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                            cancel8.setBackgroundResource(2131165306);
                            okIcon8.setBackgroundResource(2131166062);
                            cancelIcon8.setImageDrawable(activity.getDrawable(2131166077));
                            altCancelIcon8.setImageDrawable(activity.getDrawable(2131166077));
                            pickerIcon8.setImageDrawable(activity.getDrawable(2131166409));
                            leagueIcon8.setImageDrawable(activity.getDrawable(2131165407));

                        }
                        else {
                            cancel8.setBackgroundResource(2131165307);
                            okIcon8.setBackgroundResource(2131166063);
                            cancelIcon8.setImageDrawable(activity.getDrawable(2131166078));
                            altCancelIcon8.setImageDrawable(activity.getDrawable(2131166078));
                            pickerIcon8.setImageDrawable(activity.getDrawable(2131165406));
                            leagueIcon8.setImageDrawable(activity.getDrawable(2131166408));
                        }



                        // Container in the new side page; its children are cleared and replaced by
                        // a single vertical list.
                        final LinearLayout frag8 = (LinearLayout) sidePage8.get(0).findViewById(2131296341); try {
                        frag8.removeAllViews();
                        final recyclerView recycler8 = new recyclerView(activity, null);
                        ((androidx.recyclerview.widget.SimpleItemAnimator) recycler8.getItemAnimator()).setSupportsChangeAnimations(false);
                        // Orientation 1 is vertical, unlike the horizontal row of cases 1 and 4.
                        final androidx.recyclerview.widget.RecyclerView.LayoutManager stagger8 = new StaggeredGridLayoutManager(1, 1);
                        stagger8.setAutoMeasureEnabled(true);
                        recycler8.setLayoutManager(stagger8);
                        // ContentAdapter variant 2 is filled field by field, with the inflater,
                        // the filtered standings as items and a one-element drawable array as
                        // payload, then stored as countryPickerAdapter before being attached to
                        // the list.
                        final ContentAdapter adapter8 = new ContentAdapter(2);
                        adapter8.inflater = LayoutInflater.from(activity);
                        adapter8.items = activity.filteredStandings;
                        adapter8.payload = new int[]{2131165461};
                        activity.countryPickerAdapter = adapter8;
                        recycler8.setAdapter(adapter8);
                        // Hooks are set through the field just assigned, so they land on the same
                        // adapter the list displays.
                        final ContentAdapter countryPickerAdapter8 = activity.countryPickerAdapter;
                        countryPickerAdapter8.clickHandler = new DefaultProvider();
                        countryPickerAdapter8.extra = new DefaultProvider();
                        frag8.addView(recycler8);
                        // Focus moves into the new list once it has been added to the container.
                        recycler8.requestFocus();
                    } catch (Exception ex2) {}
                        // Posted after the try, so message 111 is sent even if building the list
                        // throws partway through.
                        uiHandler8.sendEmptyMessage(111);
                    } else {
                        // With no groups the page is not opened: selectedDate takes a fixed string
                        // and message 117 is posted, the same fallback case 5 uses.
                        activity.selectedDate = activity.getString(2131755728);
                        uiHandler8.sendEmptyMessage(117);
                    }
                    break;
                }
            // Same season-url copy as case 0, but the array goes to the year picker; cases 6 and
            // 10 repeat this branch.
            case 3:
                try {
                    int yearCount = item.seasons.size();
                    String[] yearNames = new String[yearCount];
                    for (int i = 0; i < yearCount; ++i) {
                        yearNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showYearPicker(yearNames, item);
                } catch (Exception e) {
                }
                break;
            // Mirror of case 1 on pager page 6, differing in picker code 10 (year picker), date
            // code 11, option codes 25 and 26, cancel code 27, adapter mode 0 kept in
            // leagueAdapterA, EmptyListener hooks and message 122.
            case 4:
                {
                    activity.pager.setCurrentItem(6);
                    final View page4 = (View) activity.pageViews.get(6);

                    final LinearLayout firstOption4 = (LinearLayout) page4.findViewById(2131297112);
                    final LinearLayout secondOption4 = (LinearLayout) page4.findViewById(2131297467);
                    final LinearLayout dateClick4 = (LinearLayout) page4.findViewById(2131296672);
                    final TextView title4 = (TextView) page4.findViewById(2131297744);
                    final TextView text4 = (TextView) page4.findViewById(2131297523);
                    final TextView name4 = (TextView) page4.findViewById(2131297104);
                    final ImageView icon4 = (ImageView) page4.findViewById(2131297103);
                    final ImageView pickerIcon4 = (ImageView) page4.findViewById(2131297522);
                    final LinearLayout pickerClick4 = (LinearLayout) page4.findViewById(2131297524);

                    title4.setText( activity.getString(2131755680));
                    name4.setText( (String) activity.selectedItem.store);
                    text4.setText( activity.selectedSeason + "   ");
                    try {
                        icon4.setImageResource(activity.getResources().getIdentifier(item.logo.substring(item.logo.lastIndexOf(46) + 1), "drawable", activity.getPackageName()));
                    } catch (Exception e1) {
                    }
                    pickerClick4.setOnClickListener(new MenuClickListener(activity, item, 10));
                    firstOption4.setOnClickListener(new MainClickListener2(activity, 25));
                    secondOption4.setOnClickListener(new MainClickListener2(activity, 26));
                    // Code 11 has no case of its own and falls to default, which opens the date
                    // picker just as code 8 does.
                    dateClick4.setOnClickListener(new MenuClickListener(activity, item, 11));

                    pickerClick4.setOnFocusChangeListener(new MenuFocusListener(0));
                    firstOption4.setOnFocusChangeListener(new MenuFocusListener(0));
                    secondOption4.setOnFocusChangeListener(new MenuFocusListener(0));
                    dateClick4.setOnFocusChangeListener(new MenuFocusListener(0));

                    final ImageView firstOptionIcon4 = (ImageView) page4.findViewById(2131297111);
                    final ImageView secondOptionIcon4 = (ImageView) page4.findViewById(2131297466);
                    final ImageView dateIcon4 = (ImageView) page4.findViewById(2131296671);

                    final ArrayList<View> sidePage4 = new ArrayList<View>();
                    sidePage4.add(View.inflate(activity, 2131493210, null));
                    final NoScrollViewPager sideView4 = (NoScrollViewPager) page4.findViewById(2131297318);
                    sideView4.setAdapter(new ViewPagerAdapter(0, sidePage4));

                    final Button cancel4 = (Button) page4.findViewById(2131296475);
                    cancel4.setOnClickListener(new MainClickListener(activity, 27));

                    if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                        cancel4.setBackgroundResource(2131165306);
                        firstOptionIcon4.setImageDrawable(activity.getDrawable(2131165789));
                        secondOptionIcon4.setImageDrawable(activity.getDrawable(2131165833));
                        dateIcon4.setImageDrawable(activity.getDrawable(2131165407));
                        pickerIcon4.setImageDrawable(activity.getDrawable(2131165407));

                    }
                    else {
                        cancel4.setBackgroundResource(2131165307);
                        firstOptionIcon4.setImageDrawable(activity.getDrawable(2131165794));
                        secondOptionIcon4.setImageDrawable(activity.getDrawable(2131165838));
                        dateIcon4.setImageDrawable(activity.getDrawable(2131165406));
                        pickerIcon4.setImageDrawable(activity.getDrawable(2131165406));
                    }

                    final LinearLayout frag4 = (LinearLayout) sidePage4.get(0).findViewById(2131296341);
                    try {
                        frag4.removeAllViews();
                        activity.emptyLabel = new TextView(activity);
                        activity.emptyRecycler = new recyclerView(activity, null);
                        ((androidx.recyclerview.widget.SimpleItemAnimator) activity.emptyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                        final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager4 = new StaggeredGridLayoutManager(1, 0);
                        layoutManager4.setAutoMeasureEnabled(true);
                        activity.emptyRecycler.setLayoutManager(layoutManager4);
                        // Mode 0 and the leagueAdapterA field set this list apart from case 1's
                        // tierAdapter; both read the same leagueCache.
                        activity.leagueAdapterA = new ItemAdapter(activity, activity.leagueCache, 0);
                        activity.emptyRecycler.setAdapter(activity.leagueAdapterA);
                        activity.emptyLabel.setTextSize(2, activity.titleTextSize);
                        final BaseItemAdapter leagueAdapterA4 = activity.leagueAdapterA;
                        // EmptyListener codes 6 and 11 take the place of the DefaultProvider hooks
                        // used in case 1.
                        leagueAdapterA4.clickListener = new EmptyListener(6);
                        leagueAdapterA4.callback = new EmptyListener(11);
                        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams4.topMargin = 120;
                        layoutParams4.bottomMargin = 25;
                        frag4.addView(activity.emptyLabel, layoutParams4);
                        frag4.addView(activity.emptyRecycler);
                        activity.contentView = LayoutInflater.from(activity).inflate(2131493114, frag4, false);
                        ((TextView) activity.contentView.findViewById(2131296725)).setText(activity.getString(2131755498));
                        ((TextView) activity.contentView.findViewById(2131296726)).setText(activity.getString(2131755591));
                        layoutParams4.topMargin = 25;
                        layoutParams4.bottomMargin = 25;
                        frag4.addView(activity.contentView, layoutParams4);
                    } catch (Exception ex5) {}
                    // Message 122 is queued after the date reset, in place of case 1's 112.
                    activity.selectedLeague = main.todayDate();
                    activity.uiHandler.sendEmptyMessage(122);
                    break;
                }
            // Group-list counterpart of case 2: it runs only when groupStandings is non-empty and
            // otherwise falls back to the fixed selectedDate and message 117.
            case 5:
                {
                    int groupCount = activity.groupStandings.size();
                    Handler uiHandler5 = activity.uiHandler;
                    if (groupCount > 0) {
                        activity.pager.setCurrentItem(4);
                        View page5 = (View) activity.pageViews.get(4);

                        final RelativeLayout menu5 = (RelativeLayout) page5.findViewById(2131297014);
                        final RelativeLayout message_page5 = (RelativeLayout) page5.findViewById(2131297013);
                        // Reverse of case 2: the message panel is hidden and the menu panel shown.
                        message_page5.setVisibility(8);
                        menu5.setVisibility(0);

                        final LinearLayout okClick5 = (LinearLayout) page5.findViewById(2131297487);
                        final LinearLayout cancelClick5 = (LinearLayout) page5.findViewById(2131297635);
                        final TextView title5 = (TextView) page5.findViewById(2131297744);
                        final TextView text5 = (TextView) page5.findViewById(2131297523);
                        activity.titleLabel = (TextView) page5.findViewById(2131296944);
                        final TextView name5 = (TextView) page5.findViewById(2131297104);
                        final ImageView icon5 = (ImageView) page5.findViewById(2131297103);
                        final ImageView pickerIcon5 = (ImageView) page5.findViewById(2131297522);
                        final LinearLayout pickerClick5 = (LinearLayout) page5.findViewById(2131297524);
                        final LinearLayout leagueClick5 = (LinearLayout) page5.findViewById(2131296945);

                        title5.setText(activity.getString(2131755726));
                        name5.setText((String) activity.selectedItem.store);
                        text5.setText(activity.selectedSeason + "   ");
                        // The first group name seeds selectedCountry and the title label; get(0)
                        // requires at least one name.
                        activity.selectedCountry = (String) activity.getGroupNames().get(0);
                        activity.titleLabel.setText(activity.selectedCountry + "   ");

                        // filterLeagues runs before adapter5 takes activity.filteredGroups as its
                        // items.
                        activity.filterLeagues(activity.selectedCountry);
                        try {
                            icon5.setImageResource(activity.getResources().getIdentifier(item.logo.substring(item.logo.lastIndexOf(46) + 1), "drawable", activity.getPackageName()));
                        } catch (Exception e1) {
                        }
                        // The league row uses code 17, and the picker row uses code 6, which opens
                        // the year picker.
                        leagueClick5.setOnClickListener(new MainClickListener2(activity, item, 17));
                        leagueClick5.setOnFocusChangeListener(new MenuFocusListener(0));
                        pickerClick5.setOnClickListener(new MenuClickListener(activity, item, 6));
                        okClick5.setOnClickListener(new MenuClickListener2(0));
                        cancelClick5.setOnClickListener(new MenuClickListener2(0));
                        pickerClick5.setOnFocusChangeListener(new MenuFocusListener(0));
                        okClick5.setOnFocusChangeListener(new MenuFocusListener(0));
                        cancelClick5.setOnFocusChangeListener(new MenuFocusListener(0));


                        final View okIcon5 = (ImageView) page5.findViewById(2131297486);
                        final ImageView cancelIcon5 = (ImageView) page5.findViewById(2131297634);
                        final ImageView altCancelIcon5 = (ImageView) page5.findViewById(2131297646);
                        final ImageView leagueIcon5 = (ImageView) page5.findViewById(2131296938);
                        final ArrayList<View> sidePage5 = new ArrayList<View>();
                        sidePage5.add(View.inflate(activity, 2131493210, null));
                        final NoScrollViewPager sideView5 = (NoScrollViewPager) page5.findViewById(2131297318);
                        sideView5.setAdapter(new ViewPagerAdapter(0, sidePage5));

                        final Button cancel5 = (Button) page5.findViewById(2131296475);
                        // Cancel goes to MainClickListener with code 18.
                        cancel5.setOnClickListener(new MainClickListener(activity, 18));

                        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                            cancel5.setBackgroundResource(2131165306);
                            okIcon5.setBackgroundResource(2131166062);
                            cancelIcon5.setImageDrawable(activity.getDrawable(2131166077));
                            altCancelIcon5.setImageDrawable(activity.getDrawable(2131166077));
                            pickerIcon5.setImageDrawable(activity.getDrawable(2131166409));
                            leagueIcon5.setImageDrawable(activity.getDrawable(2131165407));

                        }
                        else {
                            cancel5.setBackgroundResource(2131165307);
                            okIcon5.setBackgroundResource(2131166063);
                            cancelIcon5.setImageDrawable(activity.getDrawable(2131166078));
                            altCancelIcon5.setImageDrawable(activity.getDrawable(2131166078));
                            pickerIcon5.setImageDrawable(activity.getDrawable(2131165406));
                            leagueIcon5.setImageDrawable(activity.getDrawable(2131166408));
                        }



                        final LinearLayout frag5 = (LinearLayout) sidePage5.get(0).findViewById(2131296341);

                        try {
                        frag5.removeAllViews();
                        final recyclerView recycler5 = new recyclerView(activity, null);
                        ((androidx.recyclerview.widget.SimpleItemAnimator) recycler5.getItemAnimator()).setSupportsChangeAnimations(false);
                        final androidx.recyclerview.widget.RecyclerView.LayoutManager stagger5 = new StaggeredGridLayoutManager(1, 1);
                        stagger5.setAutoMeasureEnabled(true);
                        recycler5.setLayoutManager(stagger5);

                        // ContentAdapter variant 3, kept as leagueAdapterB and given EmptyListener
                        // hooks 7 and 12 instead of case 2's DefaultProvider instances.
                        final ContentAdapter adapter5 = new ContentAdapter(3);
                        adapter5.inflater = LayoutInflater.from(activity);
                        adapter5.items = activity.filteredGroups;
                        adapter5.payload = new int[]{2131165461};
                        activity.leagueAdapterB = adapter5;
                        recycler5.setAdapter(adapter5);
                        final ContentAdapter leagueAdapterB5 = activity.leagueAdapterB;
                        leagueAdapterB5.clickHandler = new EmptyListener(7);
                        leagueAdapterB5.extra = new EmptyListener(12);
                        frag5.addView(recycler5);
                        recycler5.requestFocus();
                    } catch (Exception ex6) { }
                        // Sent after the try, like message 111 in case 2, so it goes out even when
                        // building the list fails.
                        uiHandler5.sendEmptyMessage(121);
                    } else {
                        // Same empty-list fallback as case 2: a fixed selectedDate string and
                        // message 117.
                        activity.selectedDate = activity.getString(2131755728);
                        uiHandler5.sendEmptyMessage(117);
                    }
                    break;
                }
            // Year picker built from season urls; this is the code case 5 assigns to its picker
            // row.
            case 6:
                try {
                    int yearCount = item.seasons.size();
                    String[] yearNames = new String[yearCount];
                    for (int i = 0; i < yearCount; ++i) {
                        yearNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showYearPicker(yearNames, item);
                } catch (Exception e) {
                }
                break;
            // Season picker reached from case 1's picker row; unlike case 0, a failure while
            // building the array or showing the picker prints a stack trace.
            case 7:
                try {
                    int seasonCount = item.seasons.size();
                    String[] seasonNames = new String[seasonCount];
                    for (int i = 0; i < seasonCount; ++i) {
                        seasonNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showSeasonPicker(seasonNames, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Date row wired in case 1 lands here; the entry is passed on unchanged.
            case 8:
                // Show date selector
                activity.showDatePicker(item);
                break;
            // Season picker for the picker row wired in case 2, with the same array build and
            // stack-trace handling as case 7.
            case 9:
                try {
                    int seasonCount = item.seasons.size();
                    String[] seasonNames = new String[seasonCount];
                    for (int i = 0; i < seasonCount; ++i) {
                        seasonNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showSeasonPicker(seasonNames, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Year picker for the picker row wired in case 4, printing a stack trace on failure.
            case 10:
                try {
                    int yearCount = item.seasons.size();
                    String[] yearNames = new String[yearCount];
                    for (int i = 0; i < yearCount; ++i) {
                        yearNames[i] = ((LabelPair) item.seasons.get(i)).url;
                    }
                    activity.showYearPicker(yearNames, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Catches code 11 from case 4's date row and any other code without its own case.
            default:
                // Show date selector
                activity.showDatePicker(item);
                break;
        }
    }
}
