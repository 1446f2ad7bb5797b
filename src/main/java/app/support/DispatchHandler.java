/*
 * Routes Android Handler messages for many screens and helpers: each instance pairs an integer
 * kind with a target object, and handleMessage switches on kind, casts the target to the class
 * that kind expects, then switches on msg.what to pick an action. Most actions run on the
 * handler's looper and work directly on the target's views and fields, for example to build
 * dialogs, rebuild pager pages or refresh adapters. Longer work is started as a thread, an
 * AsyncTask or a task wrapped in PriorityTask and submitted to MenuMainActivity.executor. Many
 * screens move forward as chains of numbered messages, where one code queues another that reads
 * fields other code has filled, such as lists, JSON text or progress values. Kind 6 changes only
 * sending: it records the binder caller's uid and pid in the message data.
 */
package app.support;

import app.tv.ui.ItemData;
import app.details.MovieDataLoader;
import app.details.PosterItem;
import app.details.ScrollRunnable;
import app.subtitles.SubtitleAdapter;
import app.tv.ui.BaseItemAdapter;
import app.tv.ui.ContentAdapter;
import app.tv.ui.DismissDialogTask;
import app.tv.ui.FetchDataTask;
import app.tv.ui.GamedayItemHandler;
import app.tv.ui.ItemAdapter;
import app.tv.ui.LabelPair;
import app.tv.ui.LeagueEntry;
import app.tv.ui.MainClickListener;
import app.tv.ui.MainClickListener2;
import app.tv.ui.MenuClickListener;
import app.tv.ui.MenuFocusListener;
import app.vlc.menu.BackKeyListener;
import app.vlc.menu.ContentLoader;
import app.vlc.menu.DismissClickListener;
import app.vlc.menu.EditorActionListener;
import app.support.VlcButtonListener;
import app.preview.DefaultProvider;
import app.support.DialogHolder;
import app.vod.adapter.EpisodeAdapter;
import app.vod.adapter.EpisodeListAdapter;
import ViewHelper.DialogUtils;
import ViewHelper.ImageLoader;
import models.Category;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;
import com.tv.xtreamonline.commonClass.Channel;
import model.EpgProgram;
import model.Episode;
import model.Season;
import pager.ViewPagerAdapter;
import progress.SpinnerDrawable;
import adapter.PlaybackHelper;
import skeleton.SkeletonBuilder;
import log.TimeUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.leanback.app.PlaybackFragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.preference.PreferenceFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.CategoryTask;
import com.tv.xtreamonline.activitys.MenuLoadTask;
import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.activitys.FavoritesHistoryLoader;
import com.tv.xtreamonline.activitys.ListLoadTask;
import com.tv.xtreamonline.activitys.MenuAsyncTask;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.PlaylistEntry;
import com.tv.xtreamonline.activitys.SourceConfirmListener;
import com.tv.xtreamonline.activitys.SourceDialogClickListener;
import com.tv.xtreamonline.activitys.DelayedKeyTask;
import com.tv.xtreamonline.activitys.ContentSourceLoadThread;
import com.tv.xtreamonline.activitys.StreamLoadRunnable;
import androidx.recyclerview.widget.RecyclerView;
import com.tv.xtreamonline.activitys.addChannelActivity;
import com.tv.xtreamonline.activitys.dataSyncActivity;
import com.tv.xtreamonline.activitys.favoritesActivity;
import com.tv.xtreamonline.activitys.newlyAddRecyclerView;
import com.tv.xtreamonline.activitys.NoScrollViewPager;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.gameday.recyclerView;
import com.tv.xtreamonline.ijk.activities.FileListActivity;
import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// One Handler for many screens: kind selects the message handling, target is the object it acts on.
public final class DispatchHandler extends Handler {
    /**
     * Picks the branch of handleMessage that runs and the class target is cast to: 0
     * PlayerActivity, 1 and 17 DialogHolder, 2 UpdateChecker, 3 main, 5 PlaybackFragment, 8
     * ContentSourcesActivity, 9 MenuMainActivity, 10 addChannelActivity, 11 dataSyncActivity, 12
     * favoritesActivity, 13 VideControllerVLC, 14 VlcMainActivity, 15 PlayerViewActivity and 16
     * TvSeriesActivity. Kind 6 is handled only in sendMessageAtTime, and a kind with no case, such
     * as 4, makes handleMessage do nothing. The field is final, so a handler keeps one role for
     * its whole life.
     */
    public final int kind;
    /**
     * Object every action reads and writes. Each cast is unchecked, so a target whose class does
     * not match its kind throws ClassCastException on the first message of that kind. The
     * reference is strong, so queued or delayed messages keep the target reachable until they are
     * handled.
     */
    public final Object target;

    /**
     * Binds to the looper passed in, so messages are handled on that looper's thread and not
     * necessarily on the thread that builds the handler.
     */
    public DispatchHandler(int kind, Looper looper, Object target) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none, so this form must be called on a looper thread such as the main thread. The
     * parameter order is the reverse of the other constructor.
     */
    public DispatchHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles kind 3 for the main screen. Fetch codes (102, 105, 107, 112, 119, 122) start
     * FetchDataTask or PlaylistUpdateThread with a mode number on a new thread. Page codes (104,
     * 110, 113, 120) switch the pager and rebuild that page's views, then queue a refresh code
     * (106, 108 or 114) on activity.uiHandler. The refresh codes only rebind adapters and titles,
     * so they rely on the views the page codes create.
     */
    private void handleMain(Message msg) {
        main activity = (main) this.target;
        switch (msg.what) {
            case 102: {
                // Both arguments come from the first LabelPair in selectedTeam.seasons: its title
                // field goes first and its url field second. These reads sit outside the try, so
                // an empty seasons list throws here and the thread is not started.
                String seasonId = ((LabelPair) activity.selectedTeam.seasons.get(0)).title;
                String seasonName = ((LabelPair) activity.selectedTeam.seasons.get(0)).url;
                try {
                    // The try guards only creating and starting the thread. Errors inside
                    // FetchDataTask happen on the new thread and are not caught here. Mode 4 here
                    // and mode 5 in case 105 get the same two arguments.
                    new Thread(new FetchDataTask(activity, seasonId, seasonName, 4)).start();
                } catch (Exception e) {
                }
                return;
            }
            case 103:
                // In the league view the work is handed to DismissDialogTask on the UI thread,
                // with argument 0 here and 1 in case 104, and the team details are not shown.
                if (activity.inLeagueView) {
                    activity.runOnUiThread(new DismissDialogTask(this, 0));
                    return;
                }
                activity.showTeamDetails(activity.selectedTeam);
                return;
            case 104: {
                if (activity.inLeagueView) {
                    activity.runOnUiThread(new DismissDialogTask(this, 1));
                    return;
                }
                LeagueEntry leagueEntry = activity.selectedTeam;
                // The pager index and the pageViews index must point at the same page: the pager
                // is moved to page 2 and the view lookups then search pageViews.get(2).
                activity.pager.setCurrentItem(2);
                View pageView = (View) activity.pageViews.get(2);
                View previousButton = (LinearLayout) pageView.findViewById(2131297487);
                View nextButton = (LinearLayout) pageView.findViewById(2131297635);
                TextView leagueNameView = (TextView) pageView.findViewById(2131297744);
                activity.seasonLabel = (TextView) pageView.findViewById(2131297523);
                TextView buttonText = (TextView) pageView.findViewById(2131297104);
                ImageView logoView = (ImageView) pageView.findViewById(2131297103);
                ImageView infoBackIcon = (ImageView) pageView.findViewById(2131297522);
                View seasonButton = (LinearLayout) pageView.findViewById(2131297524);
                View infoButton = (LinearLayout) pageView.findViewById(2131297893);
                View infoBackButton = (LinearLayout) pageView.findViewById(2131296866);
                // Each page button gets a listener with its own action code (1 for the info
                // button, 0 for its back button). Every focus listener in this file is built with
                // mode 0.
                infoButton.setOnClickListener(new MainClickListener(activity, 1));
                infoBackButton.setOnClickListener(new MainClickListener2(activity, 0));
                infoButton.setOnFocusChangeListener(new MenuFocusListener(0));
                infoBackButton.setOnFocusChangeListener(new MenuFocusListener(0));
                leagueNameView.setText((String) activity.selectedItem.store);
                buttonText.setText((String) activity.selectedItem.store);
                // The first season's url field becomes selectedSeason, and seasonLabel shows it
                // with three trailing spaces. Like the reads in case 102, this is outside any try.
                activity.selectedSeason = ((LabelPair) leagueEntry.seasons.get(0)).url;
                TextView seasonLabel = activity.seasonLabel;
                seasonLabel.setText(activity.selectedSeason + "   ");
                try {
                    String logoName = leagueEntry.logo;
                    // Keeps the text after the last character 46, a full stop, and looks it up as
                    // a drawable name in this package. For example a logo "flags.ipl" gives "ipl".
                    // A name with no full stop gives lastIndexOf -1, plus 1 is 0, so the whole
                    // name is used. A name with no matching drawable gives identifier 0, and the
                    // catch only prints the resulting exception.
                    String resourceName = logoName.substring(logoName.lastIndexOf(46) + 1);
                    logoView.setImageResource(activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seasonButton.setOnClickListener(new MenuClickListener(activity, leagueEntry, 0));
                previousButton.setOnClickListener(new MenuClickListener(activity, leagueEntry, 1));
                nextButton.setOnClickListener(new MenuClickListener(activity, leagueEntry, 2));
                seasonButton.setOnFocusChangeListener(new MenuFocusListener(0));
                previousButton.setOnFocusChangeListener(new MenuFocusListener(0));
                nextButton.setOnFocusChangeListener(new MenuFocusListener(0));
                View previousIcon = (ImageView) pageView.findViewById(2131297486);
                ImageView nextIcon = (ImageView) pageView.findViewById(2131297634);
                ImageView seasonIcon = (ImageView) pageView.findViewById(2131297646);
                ImageView infoIcon = (ImageView) pageView.findViewById(2131297890);
                activity.favoriteIcon = (ImageView) pageView.findViewById(2131296864);
                // Each visit inflates one new page and wraps it in a new ViewPagerAdapter, so
                // earlier content of the inner pager is replaced, not added to. setupTeamsSection
                // then fills that page.
                ArrayList pages = new ArrayList<>();
                pages.add(View.inflate(activity, 2131493210, null));
                ((NoScrollViewPager) pageView.findViewById(2131297318)).setAdapter(new ViewPagerAdapter(0, pages));
                View mainButton = (Button) pageView.findViewById(2131296475);
                mainButton.setOnClickListener(new MainClickListener(activity, 2));
                int theme = Xtv.themeIndex;
                // Theme rule used throughout this file: themeIndex 0 or 1 selects one set of
                // drawables and any other value selects the second set. Each branch also chooses
                // the favourite icon from isFavorite on the selected item's store string.
                if (theme != 0 && theme != 1) {
                    mainButton.setBackgroundResource(2131165306);
                    previousIcon.setBackgroundResource(2131166324);
                    nextIcon.setImageDrawable(activity.getDrawable(2131166409));
                    seasonIcon.setImageDrawable(activity.getDrawable(2131166077));
                    infoIcon.setImageDrawable(activity.getDrawable(2131166494));
                    infoBackIcon.setImageDrawable(activity.getDrawable(2131165407));
                    if (activity.isFavorite((String) activity.selectedItem.store)) {
                        activity.favoriteIcon.setBackgroundResource(2131165569);
                    } else {
                        activity.favoriteIcon.setBackgroundResource(2131165566);
                    }
                } else {
                    mainButton.setBackgroundResource(2131165307);
                    previousIcon.setBackgroundResource(2131166323);
                    nextIcon.setImageDrawable(activity.getDrawable(2131166408));
                    seasonIcon.setImageDrawable(activity.getDrawable(2131166078));
                    infoIcon.setImageDrawable(activity.getDrawable(2131166493));
                    infoBackIcon.setImageDrawable(activity.getDrawable(2131165406));
                    if (activity.isFavorite((String) activity.selectedItem.store)) {
                        activity.favoriteIcon.setBackgroundResource(2131165567);
                    } else {
                        activity.favoriteIcon.setBackgroundResource(2131165565);
                    }
                }
                // Passes the literal section name "Cricket" along with the inner page inflated
                // above.
                activity.setupTeamsSection((View) pages.get(0), "Cricket");
                // Queued, not run at once: 106 runs after this message returns, so the teams
                // header and list are refreshed only after the section set up above exists.
                activity.uiHandler.sendEmptyMessage(106);
                return;
            }
            case 105: {
                String seasonId = ((LabelPair) activity.selectedTeam.seasons.get(0)).title;
                String seasonName = ((LabelPair) activity.selectedTeam.seasons.get(0)).url;
                try {
                    new Thread(new FetchDataTask(activity, seasonId, seasonName, 5)).start();
                } catch (Exception e) {
                }
                return;
            }
            // 106 and 124 share one action. The try swallows failures such as a null teamsHeader
            // when the teams page has not been built yet.
            case 106:
            case 124:
                try {
                    activity.teamsHeader.setText(activity.getString(2131755751));
                    // Reports rows 0 to size-1 as changed so they rebind. It does not report
                    // inserted or removed rows.
                    activity.teamsAdapter.notifyItemRangeChanged(0, activity.teamsList.size());
                } catch (Exception e) {
                }
                return;
            case 107: {
                String detail = (String) activity.selectedItem.store;
                try {
                    // The selected item's store string goes to PlaylistUpdateThread with mode 0.
                    // Case 119 passes the same string with mode 1.
                    new Thread(new app.tv.ui.PlaylistUpdateThread(activity, detail, 0)).start();
                } catch (Exception e) {
                }
                return;
            }
            case 108:
                try {
                    activity.eventsTitle.setText(activity.getString(2131755637));
                } catch (Exception e) {
                }
                return;
            case 110:
                // Codes 110 and 120 build the same events page and differ only in the three button
                // action codes and the adapter mode handed to showEventsPage.
                showEventsPage(activity, 14, 15, 16, 1);
                return;
            case 111:
                try {
                    // Rebinds countryPickerAdapter over as many rows as filteredStandings holds.
                    activity.countryPickerAdapter.notifyItemRangeChanged(0, activity.filteredStandings.size());
                } catch (Exception e) {
                }
                return;
            case 112: {
                String leagueName = (String) activity.selectedItem.store;
                String selectedDate = activity.selectedLeague;
                try {
                    // The second argument is selectedLeague, which cases 116 and 123 compare with
                    // main.todayDate(), so it holds a date string. Mode 1 is used here and mode 0
                    // in case 122.
                    new Thread(new FetchDataTask(activity, leagueName, selectedDate, 1)).start();
                } catch (Exception e) {
                }
                return;
            }
            case 113: {
                // Builds page 5 like showEventsPage does, but with a ContentAdapter over
                // countryCache, and ends by queuing 114 to fill in the title and refresh the list.
                activity.pager.setCurrentItem(5);
                View pageView = (View) activity.pageViews.get(5);
                TextView leagueNameView = (TextView) pageView.findViewById(2131297744);
                TextView displayNameView = (TextView) pageView.findViewById(2131297704);
                ArrayList pages = new ArrayList<>();
                pages.add(View.inflate(activity, 2131493210, null));
                ((NoScrollViewPager) pageView.findViewById(2131297318)).setAdapter(new ViewPagerAdapter(0, pages));
                displayNameView.setText((String) activity.selectedItem.helper);
                View mainButton = (Button) pageView.findViewById(2131296475);
                mainButton.setOnClickListener(new MainClickListener2(activity, 4));
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    mainButton.setBackgroundResource(2131165306);
                } else {
                    mainButton.setBackgroundResource(2131165307);
                }
                // The placeholder is emptied before the title and list are added, so building the
                // page again does not stack a second title and list.
                ViewGroup placeholder = (LinearLayout) ((View) pages.get(0)).findViewById(2131296341);
                try {
                    placeholder.removeAllViews();
                    activity.errorTitle = new TextView(activity);
                    // Turning off change animations lets notifyItemRangeChanged and
                    // notifyDataSetChanged redraw rows in place without a crossfade.
                    recyclerView list = new recyclerView(activity, null);
                    ((androidx.recyclerview.widget.SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
                    // Span count 1 with orientation 0, horizontal, gives one row that scrolls
                    // sideways. Auto-measure lets it size to its content inside the wrap-content
                    // placeholder.
                    androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                    layoutManager.setAutoMeasureEnabled(true);
                    list.setLayoutManager(layoutManager);
                    ArrayList errorEvents = activity.countryCache;
                    // The adapter's fields are set directly: inflater, the shared countryCache
                    // list, and a one-element payload array. It is stored in activity.errorAdapter
                    // so that case 114 can refresh it later.
                    ContentAdapter contentAdapter = new ContentAdapter(1);
                    contentAdapter.inflater = LayoutInflater.from(activity);
                    contentAdapter.items = errorEvents;
                    contentAdapter.payload = new int[]{2131166229};
                    activity.errorAdapter = contentAdapter;
                    list.setAdapter(contentAdapter);
                    ContentAdapter errorAdapter = activity.errorAdapter;
                    // Click handler mode 2 and a DefaultProvider are attached to the adapter read
                    // back from activity.errorAdapter, the same object just created.
                    errorAdapter.clickHandler = new GamedayItemHandler(activity, 2);
                    errorAdapter.extra = new app.preview.DefaultProvider();
                    activity.errorTitle.setTextSize(2, activity.titleTextSize);
                    // Width and height -2 mean wrap content. The 80 and 25 margins are raw pixels,
                    // not density-scaled units.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.topMargin = 80;
                    params.bottomMargin = 25;
                    placeholder.addView(activity.errorTitle, params);
                    placeholder.addView(list);
                    list.requestFocus();
                } catch (Exception e) {
                }
                // Queued after the page is built. If the try above failed before errorTitle or
                // errorAdapter were set, case 114's own catch prints the error.
                activity.uiHandler.sendEmptyMessage(114);
                return;
            }
            case 114:
                try {
                    activity.errorTitle.setText(activity.getString(2131755637));
                    activity.errorAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 116:
                try {
                    String today = main.todayDate();
                    // Chooses the label: when selectedLeague equals the string from
                    // main.todayDate(), a fixed string resource is shown; for any other date the
                    // label shows main.formatDisplayDate of that date.
                    if (activity.selectedLeague.equals(today)) {
                        activity.emptyLabel.setText(activity.getString(2131755771));
                    } else {
                        activity.emptyLabel.setText(main.formatDisplayDate(activity.selectedLeague));
                    }
                    activity.tierAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                try {
                    // Visibility follows the code as written: with no rows in tierAdapter,
                    // contentView is set to 0 (visible) and emptyRecycler to 8 (gone), and the
                    // reverse when there are rows.
                    boolean empty = activity.tierAdapter.getItemCount() == 0;
                    activity.contentView.setVisibility(empty ? 0 : 8);
                    activity.emptyRecycler.setVisibility(empty ? 8 : 0);
                } catch (Exception e) {
                }
                return;
            case 117: {
                // Toast length 0 is the short one. The "" + prefix turns a null selectedDate into
                // the text "null" rather than failing.
                Toast.makeText(activity.getApplicationContext(), "" + activity.selectedDate, 0).show();
                // The progress dialog is dismissed only in the league view and only if one exists.
                if (activity.inLeagueView) {
                    Dialog progressDialog = activity.dialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                return;
            }
            case 118:
                // These four refreshes sit outside the try, unlike the visibility step that
                // follows.
                activity.featuredAdapter.notifyItemRangeChanged(0, activity.featuredLeagues.size());
                activity.leagueAdapter.notifyItemRangeChanged(0, activity.cupLeagues.size());
                activity.countriesAdapter.notifyItemRangeChanged(0, activity.favoriteTeams.size());
                activity.leaguesAdapter.notifyItemRangeChanged(0, activity.favoriteLeagues.size());
                try {
                    // A section with no items is set to 8, gone, so neither its list nor its
                    // header takes space. Leagues and countries are checked on their own.
                    boolean noLeagues = activity.leaguesAdapter.getItemCount() == 0;
                    activity.leaguesRecycler.setVisibility(noLeagues ? 8 : 0);
                    activity.leaguesHeader.setVisibility(noLeagues ? 8 : 0);
                    boolean noResults = activity.countriesAdapter.getItemCount() == 0;
                    activity.countriesRecycler.setVisibility(noResults ? 8 : 0);
                    activity.countriesHeader.setVisibility(noResults ? 8 : 0);
                } catch (Exception e) {
                }
                return;
            case 119: {
                String detail = (String) activity.selectedItem.store;
                try {
                    new Thread(new app.tv.ui.PlaylistUpdateThread(activity, detail, 1)).start();
                } catch (Exception e) {
                }
                return;
            }
            case 120:
                // Same page as case 110, with button codes 1, 2 and 3 and adapter mode 0.
                showEventsPage(activity, 1, 2, 3, 0);
                return;
            case 121:
                try {
                    // Rebinds leagueAdapterB over the current size of filteredGroups.
                    activity.leagueAdapterB.notifyItemRangeChanged(0, activity.filteredGroups.size());
                } catch (Exception e) {
                }
                return;
            case 122: {
                String leagueName = (String) activity.selectedItem.store;
                String selectedDate = activity.selectedLeague;
                // The data source names some competitions differently from the menu.
                if (leagueName.equals("Liga Portugal")) {
                    leagueName = "Primeira Liga";
                } else if (leagueName.equals("Turkiye")) {
                    leagueName = "S\u00fcper Lig";
                } else if (leagueName.equals("MLS")) {
                    leagueName = "Major League Soccer";
                } else if (leagueName.equals("FIFA World Cup")) {
                    leagueName = "World Cup";
                } else if (leagueName.equals("WCQ - Europe")) {
                    leagueName = "World Cup - Qualification Europe";
                } else if (leagueName.equals("WCQ - N/C America")) {
                    leagueName = "World Cup - Qualification CONCACAF";
                } else if (leagueName.equals("WCQ - Asia")) {
                    leagueName = "World Cup - Qualification Asia";
                } else if (leagueName.equals("WCQ - Africa")) {
                    leagueName = "World Cup - Qualification Africa";
                } else if (leagueName.equals("WCQ - South America")) {
                    leagueName = "World Cup - Qualification South America";
                } else if (leagueName.equals("FIFA Friendlies")) {
                    leagueName = "Friendlies";
                }
                // Only the exact names listed above are replaced, and any other name is passed on
                // unchanged. Mode 0 is used here and mode 1 in case 112.
                try {
                    new Thread(new FetchDataTask(activity, leagueName, selectedDate, 0)).start();
                } catch (Exception e) {
                }
                return;
            }
            case 123:
                try {
                    // Same label rule as case 116, but the refresh and the empty check use
                    // leagueAdapterA.
                    String today = main.todayDate();
                    if (activity.selectedLeague.equals(today)) {
                        activity.emptyLabel.setText(activity.getString(2131755771));
                    } else {
                        activity.emptyLabel.setText(main.formatDisplayDate(activity.selectedLeague));
                    }
                    activity.leagueAdapterA.notifyDataSetChanged();
                } catch (Exception e) {
                }
                try {
                    boolean empty = activity.leagueAdapterA.getItemCount() == 0;
                    activity.contentView.setVisibility(empty ? 0 : 8);
                    activity.emptyRecycler.setVisibility(empty ? 8 : 0);
                } catch (Exception e) {
                }
                return;
            default:
                return;
        }
    }

    // Builds the events page (page 3) shared by messages 110 and 120.
    private void showEventsPage(main activity, int infoAction, int backAction, int mainAction, int adapterMode) {
        // Both callers show pager page 3. All lookups below search pageViews.get(3), so the two
        // indexes must match.
        activity.pager.setCurrentItem(3);
        View pageView = (View) activity.pageViews.get(3);
        View infoButton = (LinearLayout) pageView.findViewById(2131297893);
        View infoBackButton = (LinearLayout) pageView.findViewById(2131296866);
        TextView leagueNameView = (TextView) pageView.findViewById(2131297744);
        TextView displayNameView = (TextView) pageView.findViewById(2131297704);
        TextView detailView = (TextView) pageView.findViewById(2131297705);
        // The three action codes passed in become the button listeners' modes: 14, 15 and 16 from
        // case 110, and 1, 2 and 3 from case 120.
        infoButton.setOnClickListener(new MainClickListener2(activity, infoAction));
        infoBackButton.setOnClickListener(new MainClickListener2(activity, backAction));
        infoButton.setOnFocusChangeListener(new MenuFocusListener(0));
        infoBackButton.setOnFocusChangeListener(new MenuFocusListener(0));
        ImageView infoIcon = (ImageView) pageView.findViewById(2131297890);
        // backIcon gets the favourite background below. Here the favourite test uses
        // selectedItem.helper, whereas case 104 uses selectedItem.store.
        activity.backIcon = (ImageView) pageView.findViewById(2131296864);
        ArrayList pages = new ArrayList<>();
        pages.add(View.inflate(activity, 2131493210, null));
        ((NoScrollViewPager) pageView.findViewById(2131297318)).setAdapter(new ViewPagerAdapter(0, pages));
        displayNameView.setText((String) activity.selectedItem.helper);
        detailView.setText((String) activity.selectedItem.store);
        View mainButton = (Button) pageView.findViewById(2131296475);
        mainButton.setOnClickListener(new MainClickListener2(activity, mainAction));
        int theme = Xtv.themeIndex;
        if (theme != 0 && theme != 1) {
            mainButton.setBackgroundResource(2131165306);
            infoIcon.setImageDrawable(activity.getDrawable(2131166494));
            if (activity.isFavorite((String) activity.selectedItem.helper)) {
                activity.backIcon.setBackgroundResource(2131165569);
            } else {
                activity.backIcon.setBackgroundResource(2131165566);
            }
        } else {
            mainButton.setBackgroundResource(2131165307);
            infoIcon.setImageDrawable(activity.getDrawable(2131166493));
            if (activity.isFavorite((String) activity.selectedItem.helper)) {
                activity.backIcon.setBackgroundResource(2131165567);
            } else {
                activity.backIcon.setBackgroundResource(2131165565);
            }
        }
        ViewGroup placeholder = (LinearLayout) ((View) pages.get(0)).findViewById(2131296341);
        try {
            placeholder.removeAllViews();
            activity.eventsTitle = new TextView(activity);
            recyclerView list = new recyclerView(activity, null);
            ((androidx.recyclerview.widget.SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
            layoutManager.setAutoMeasureEnabled(true);
            list.setLayoutManager(layoutManager);
            // The adapter is given the leagueCache list itself, so changes to that list show after
            // the adapter is notified. adapterMode is 1 from case 110 and 0 from case 120.
            ArrayList events = activity.leagueCache;
            BaseItemAdapter itemAdapter = new ItemAdapter(activity, events, adapterMode);
            list.setAdapter(itemAdapter);
            // Every events page uses click mode 7, whichever caller built it.
            itemAdapter.clickListener = new GamedayItemHandler(activity, 7);
            itemAdapter.callback = new app.preview.DefaultProvider();
            activity.eventsTitle.setTextSize(2, activity.titleTextSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.topMargin = 80;
            params.bottomMargin = 25;
            placeholder.addView(activity.eventsTitle, params);
            placeholder.addView(list);
            list.requestFocus();
        } catch (Exception e) {
        }
        // Queued so that case 108 sets the title text after eventsTitle has been created. If the
        // try failed first, case 108's catch swallows the error.
        activity.uiHandler.sendEmptyMessage(108);
    }

    /**
     * Handles kind 8 for the content-sources screen: refreshing the server list, showing
     * confirmation, error and progress dialogs, importing a server from deviceInfoJson (code 11),
     * and restarting into MenuMainActivity (code 4).
     */
    private void handleContentSources(Message msg) {
        ContentSourcesActivity activity = (ContentSourcesActivity) this.target;
        switch (msg.what) {
            case 1:
                try {
                    // After the refresh, focus goes to addButton when serverList is empty and to
                    // the list otherwise.
                    activity.serverAdapter.notifyDataSetChanged();
                    if (activity.serverList.size() == 0) {
                        activity.addButton.requestFocus();
                    } else {
                        activity.serverListView.requestFocus();
                    }
                } catch (Exception e) {
                }
                return;
            case 2: {
                String message = activity.getString(2131755250);
                String title = activity.getString(2131755429);
                // Dialog with a theme resource and inflated content. Its OK button's listener
                // (mode 3) receives the dialog so it can close it.
                Dialog dialog = new Dialog(activity, 2131821220);
                View view = LayoutInflater.from(activity).inflate(2131493259, null);
                TextView titleView = (TextView) view.findViewById(2131296727);
                TextView messageView = (TextView) view.findViewById(2131297748);
                View okButton = (Button) view.findViewById(2131297039);
                titleView.setText(title);
                messageView.setText(message);
                okButton.setOnClickListener(new DismissDialogClickListener(dialog, 3));
                dialog.setContentView(view);
                dialog.show();
                return;
            }
            case 3: {
                String message = activity.getString(2131755258);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(2131493247, null);
                ((TextView) view.findViewById(2131297703)).setText(message);
                (activity.portalDialog = builder.create()).getWindow().setBackgroundDrawableResource(2131166172);
                activity.portalDialog.show();
                activity.portalDialog.getWindow().setContentView(view);
                ((ProgressBar) view.findViewById(2131297621)).setIndeterminateDrawable(new SpinnerDrawable(7));
                return;
            }
            case 4: {
                // Sets Xtv.isInBackground and stores TimeUtils.currentTime() under "UpdatedTime"
                // before leaving. finish() only schedules the close, so the startActivity call
                // after it still runs from this activity.
                Xtv.isInBackground = true;
                Xtv app = MenuMainActivity.xtv;
                long now = TimeUtils.currentTime();
                app.editor.putLong("UpdatedTime", now);
                app.editor.commit();
                activity.finish();
                activity.startActivity(new Intent(activity, MenuMainActivity.class));
                return;
            }
            case 5:
                // Runs ContentSourceLoadThread with activity.importCode and mode 0.
                new ContentSourceLoadThread(activity, activity.importCode, 0).start();
                return;
            case 6: {
                // The dialog is shown before its content is set, so getWindow() returns a created
                // window. Width and height -1 make it fill the screen, and the view returned by
                // DialogUtils.applyAttributes gets zero padding.
                AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                dialog.show();
                View view = LayoutInflater.from(activity).inflate(2131492913, null);
                View okButton = (Button) view.findViewById(2131296822);
                View cancelButton = (Button) view.findViewById(2131296821);
                okButton.setOnClickListener(new SourceDialogClickListener(activity, dialog, 0));
                cancelButton.setOnClickListener(new SourceDialogClickListener(activity, dialog, 1));
                dialog.getWindow().setContentView(view);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                return;
            }
            case 7: {
                // selectedPosition is read once here, so both buttons act on the index selected
                // when the dialog opened even if the selection changes while it is up.
                int selectedIndex = activity.selectedPosition;
                Dialog dialog = new Dialog(activity, 2131821220);
                View view = LayoutInflater.from(activity).inflate(2131492913, null);
                View okButton = (Button) view.findViewById(2131296822);
                View cancelButton = (Button) view.findViewById(2131296821);
                okButton.setOnClickListener(new SourceConfirmListener(activity, dialog, selectedIndex, 0));
                cancelButton.setOnClickListener(new SourceConfirmListener(activity, dialog, selectedIndex, 1));
                dialog.setContentView(view);
                dialog.show();
                return;
            }
            case 8:
                // Codes 8 and 9 submit DelayedKeyTask with modes 3 and 2, wrapped in PriorityTask
                // at HIGH priority so the executor can order it ahead of LOW tasks.
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new DelayedKeyTask(activity, 3)));
                return;
            case 9:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new DelayedKeyTask(activity, 2)));
                return;
            case 10:
                try {
                    // Cancels any pending runs of keyRetryTask queued on uiHandler. A failure, for
                    // example a null handler, is ignored.
                    activity.uiHandler.removeCallbacks(activity.keyRetryTask);
                } catch (Exception e) {
                }
                return;
            case 11: {
                // keyDialog is dismissed first, so it closes even if the JSON below fails to
                // parse.
                Dialog loadingDialog = activity.keyDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String importJson = activity.deviceInfoJson;
                String baseUrl;
                JSONObject json;
                String serverType;
                boolean isPortal;
                try {
                    baseUrl = "";
                    // The import text must be a JSON object with a serverType string. Malformed
                    // text or a missing key returns quietly, and nothing is added.
                    json = new JSONObject(importJson);
                    serverType = json.getString("serverType");
                    isPortal = serverType.equals("portal");
                } catch (Exception e) {
                    return;
                }
                Handler handler = activity.uiHandler;
                ArrayList sources = activity.serverList;
                try {
                    if (isPortal) {
                        // Only the first element of the servers array is read. Every key below is
                        // required, and a missing one throws into the outer catch, so nothing is
                        // saved.
                        JSONObject server = json.getJSONArray("servers").getJSONObject(0);
                        activity.nickName = server.getString("serverName");
                        activity.testFlag = server.getBoolean("isHide");
                        activity.macAddress = activity.localIp; // the device's MAC, as savePortal takes it (deviceMac is the typed login name)
                        activity.portalUrl = server.getString("url");
                        activity.hideFlag = server.getBoolean("isNeedPassword");
                        activity.accountLabel = server.getString("loginName");
                        activity.portalName = server.getString("loginPassword");
                        // When isChangeId is true, the "mac" value from the JSON replaces the
                        // macAddress set on the line above.
                        boolean changeId = server.getBoolean("isChangeId");
                        if (changeId) {
                            activity.macAddress = server.getString("mac");
                        }
                        PlaylistEntry entry = new PlaylistEntry(serverType, activity.nickName,
                                activity.macAddress, activity.portalUrl, activity.hideFlag, activity.accountLabel,
                                activity.portalName, activity.testFlag, "7777", changeId, "", "Normal", "None", "", true, 0);
                        // The size is read before the add, so it is the new entry's index. For
                        // example, with 3 saved servers the entry goes in at index 3 and index 3
                        // is saved as the selected server.
                        int size = sources.size();
                        sources.add(size, entry);
                        activity.saveServers(sources);
                        ContentSourcesActivity.saveSelectedServer(size);
                        // Code 1 refreshes the list and moves focus, so the imported server shows
                        // at once.
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    // Matched exactly as "playList". A serverType that is neither this nor
                    // "portal" falls through and nothing is added.
                    if (serverType.equals("playList")) {
                        JSONObject server = json.getJSONArray("servers").getJSONObject(0);
                        activity.nickName = server.getString("serverName");
                        activity.testFlag = server.getBoolean("isHide");
                        activity.portalUrl = server.getString("url");
                        try {
                            URL url = new URL(activity.portalUrl);
                            String protocol = url.getProtocol();
                            String host = url.getHost();
                            int port = url.getPort();
                            String file = url.getFile();
                            activity.accountLabel = "";
                            activity.portalName = "";
                            baseUrl = port != -1 ? protocol + "://" + host + ":" + port : protocol + "://" + host;
                            // getFile holds the path plus query, and 9 is the length of
                            // "username=". For a query "?username=u1&password=p1" the text after
                            // the key is "u1&password=p1", and the cut at the first "&" below
                            // leaves "u1". The password is taken the same way and gives "p1".
                            if (file.indexOf("username=") != -1) {
                                activity.accountLabel = file.substring(file.indexOf("username=") + 9);
                            }
                            if (activity.accountLabel.indexOf("&") != -1) {
                                String username = activity.accountLabel;
                                activity.accountLabel = username.substring(0, username.indexOf("&"));
                            }
                            if (file.indexOf("password=") != -1) {
                                activity.portalName = file.substring(file.indexOf("password=") + 9);
                            }
                            if (activity.portalName.indexOf("&") != -1) {
                                String password = activity.portalName;
                                activity.portalName = password.substring(0, password.indexOf("&"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With both credentials found, the entry is not added here. Instead the
                        // base URL goes into customerCode and code 6 opens the confirmation
                        // dialog, whose listeners act on the result.
                        if (!TextUtils.isEmpty(activity.accountLabel) && !TextUtils.isEmpty(activity.portalName)) {
                            activity.customerCode = baseUrl;
                            handler.sendEmptyMessage(6);
                            return;
                        }
                        // Without both credentials the URL is kept as a plain "playlist" entry.
                        // The index saved is size-1, the entry just appended.
                        sources.add(new PlaylistEntry("playlist", activity.nickName, "", activity.portalUrl, false,
                                "", "", activity.testFlag, "7777", false, "", "", "None", "", true, 0));
                        int size = sources.size() - 1;
                        activity.saveServers(sources);
                        ContentSourcesActivity.saveSelectedServer(size);
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 12: {
                String title = activity.getString(2131755263);
                // Shows the text last stored in lastErrorMessage, with the title from a string
                // resource.
                String errorMessage = activity.lastErrorMessage;
                Dialog dialog = new Dialog(activity, 2131821220);
                View view = LayoutInflater.from(activity).inflate(2131492981, null);
                TextView messageView = (TextView) view.findViewById(2131296727);
                TextView titleView = (TextView) view.findViewById(2131297748);
                View okButton = (Button) view.findViewById(2131297039);
                messageView.setText(errorMessage);
                titleView.setText(title);
                okButton.setOnClickListener(new DismissDialogClickListener(dialog, 4));
                dialog.setContentView(view);
                dialog.show();
                return;
            }
            case 13:
                // Short toast shown while a connection attempt runs.
                Toast.makeText(activity.getApplicationContext(), "...connecting...", 0).show();
                return;
            case 14:
                // BackgroundTask mode 2 runs on its own thread.
                new BackgroundTask(activity, 2).start();
                return;
            default:
                return;
        }
    }

    // Shows or creates the loading skeleton over the category panel.
    private static void showCategorySkeleton(MenuMainActivity activity) {
        // The first call only builds the skeleton and stores it in activity.categorySkeleton.
        // Later calls show the stored one again.
        if (MenuMainActivity.getCategorySkeleton(activity) == null) {
            SkeletonBuilder builder = SkeletonBuilder.bind(activity.categoryPanelView);
            builder.load(2131493252);
            builder.enableShimmer();
            builder.applyColor();
            builder.applyDuration();
            activity.categorySkeleton = builder.build();
            return;
        }
        MenuMainActivity.getCategorySkeleton(activity).show();
    }

    // Shows or creates the loading skeleton over the channel panel.
    private static void showChannelSkeleton(MenuMainActivity activity) {
        // Same pattern for the channel panel: build and store once, then show the stored skeleton
        // on later calls.
        if (MenuMainActivity.getChannelSkeleton(activity) == null) {
            SkeletonBuilder builder = SkeletonBuilder.bind(activity.channelPanelView);
            builder.load(2131493253);
            builder.enableShimmer();
            builder.applyColor();
            builder.applyDuration();
            activity.channelSkeleton = builder.build();
            return;
        }
        MenuMainActivity.getChannelSkeleton(activity).show();
    }

    /**
     * Handles kind 9 for MenuMainActivity. Most codes delegate to static helpers on that class,
     * and loading codes submit tasks to MenuMainActivity.executor wrapped in PriorityTask (HIGH
     * for list loads, LOW for background refreshes). Codes 127 to 135 pair up to hide panels
     * behind skeleton placeholders and bring them back. Several codes queue further codes on
     * getUiHandler(activity), which run after the current message returns.
     */
    private void handleMenuMain(Message msg) {
        int what = msg.what;
        MenuMainActivity activity = (MenuMainActivity) this.target;
        switch (what) {
            case 0:
                // The string is fetched but the result is not used.
                activity.getString(2131755256);
                MenuMainActivity.showMainMenu(activity);
                return;
            case 2:
                MenuMainActivity.showStatus(activity, activity.getString(2131755310));
                MenuMainActivity.startUpdateCheck(activity);
                return;
            case 3: {
                Dialog startupDialog = activity.popupDialog;
                if (startupDialog != null) {
                    startupDialog.dismiss();
                }
                // The startup popup is closed, if present, before the data load starts.
                MenuMainActivity.startDataLoad(activity);
                return;
            }
            case 4:
                MenuMainActivity.startSync(activity);
                // Code 160 is queued, so it runs after startSync returns.
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(160);
                return;
            case 5:
                MenuMainActivity.showLogin(activity);
                return;
            case 6:
                MenuMainActivity.showPlaylistDialog(activity, true);
                return;
            case 7:
                activity.playerController.stop();
                return;
            case 71:
                // Codes 71 and 72 show an error dialog with different message resources and the
                // portal URL, then queue 64 to close the loading dialog and reset the panel.
                MenuMainActivity.showInfoDialog(activity, activity.getString(2131755250), activity.getString(2131755255),
                        "portal: " + activity.dataStore.portalUrl);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(64);
                return;
            case 72:
                MenuMainActivity.showInfoDialog(activity, activity.getString(2131755250), activity.getString(2131755259),
                        "portal: " + activity.dataStore.portalUrl);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(64);
                return;
            case 94:
                MenuMainActivity.showLayoutDialog(activity, activity.layoutMode);
                return;
            case 95:
                MenuMainActivity.showNetworkInfo(activity);
                return;
            case 79:
                MenuMainActivity.showReminders(activity);
                return;
            case 161:
                // Plays from the channel list returned by getChannels, at activity.groupIndex.
                MenuMainActivity.playFromList(activity, MenuMainActivity.getChannels(activity),
                        activity.groupIndex);
                return;
            case 170:
                activity.playerController.toggleInfo();
                return;
            case 139:
                MenuMainActivity.showOverlay(activity, true, activity.getString(2131755427), 2);
                return;
            case 140:
                MenuMainActivity.showOverlay(activity, true, activity.getString(2131755427), 1);
                return;
            case 200:
                MenuMainActivity.showRecordings(activity);
                return;
            case 201:
                try {
                    String deepLink = activity.movieLink;
                    if (deepLink != null && !deepLink.isEmpty()) {
                        activity.openDeepLink(activity.movieLink);
                    }
                } catch (Exception e) {
                }
                return;
            case 8:
                activity.playerController.channelUp();
                return;
            case 9:
                activity.playerController.channelDown();
                return;
            case 10:
                MenuMainActivity.refreshAccountInfo(activity);
                return;
            case 11:
                // Codes 11, 12, 16, 32, 38, 87 and 109 all submit ListLoadTask and differ only in
                // the list and the mode number. Code 12 uses mode 1, 16 mode 5 and 87 mode 3, all
                // on the same movie list.
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, Xtv.channelList, 4)));
                return;
            case 12:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, Xtv.movieList, 1)));
                return;
            case 13:
                MenuMainActivity.updateCategoryList(activity, activity.channelCategories);
                MenuMainActivity.updateChannelList(activity, activity.channelItems, activity.channelCategories);
                return;
            case 14:
                activity.showExitDialog();
                return;
            case 15:
                MenuMainActivity.showSettings(activity);
                return;
            case 16:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, Xtv.movieList, 5)));
                return;
            case 17: {
                // The adapters may not exist yet, hence the null checks before each refresh.
                BaseAdapter categoryAdapter = activity.categoryAdapter;
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                BaseAdapter channelAdapter = activity.channelAdapter;
                if (channelAdapter != null) {
                    channelAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 18: {
                BaseAdapter channelAdapter = activity.channelAdapter;
                if (channelAdapter != null) {
                    channelAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 19: {
                BaseAdapter epgAdapter = activity.epgAdapter;
                if (epgAdapter != null) {
                    epgAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 20:
                // Ignored in offline mode. Otherwise currentKeyMode 0 reloads through MenuLoadTask
                // (mode 11), 2 reloads through ChannelLoadTask (mode 12), and any other value does
                // nothing.
                if (!Xtv.offlineMode) {
                    int viewMode = activity.currentKeyMode;
                    if (viewMode == 0) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                                new MenuLoadTask(activity, activity.groupIndex,
                                        activity.channelIndex, 11)));
                        return;
                    }
                    if (viewMode == 2) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                                new ChannelLoadTask(activity, activity.selectedCategoryId,
                                        activity.selectedCategoryName, 12)));
                        return;
                    }
                }
                return;
            case 21: {
                // Passes the saved layoutMode and isGridMode to applyLayoutMode.
                boolean gridMode = activity.isGridMode;
                MenuMainActivity.applyLayoutMode(activity.layoutMode, activity, gridMode);
                return;
            }
            case 22:
                MenuMainActivity.showSearch(activity);
                return;
            case 142:
                try {
                    ArrayList rows = MenuMainActivity.episodeLists;
                    // Runs only when the list exists, is not empty and currentListIndex is inside
                    // it. The header text is the title of the first item in the row at that index.
                    if (rows != null && rows.size() > 0 && MenuMainActivity.currentListIndex < rows.size()) {
                        ((TextView) MenuMainActivity.headerViews.get(MenuMainActivity.currentListIndex))
                                .setText(((com.tv.xtreamonline.activitys.ChannelItem) ((List) rows.get(MenuMainActivity.currentListIndex)).get(0)).title);
                        ((RecyclerView.Adapter) MenuMainActivity.searchAdapters.get(MenuMainActivity.currentListIndex))
                                .notifyItemRangeChanged(0, ((List) rows.get(MenuMainActivity.currentListIndex)).size());
                    }
                } catch (Exception e) {
                }
                return;
            case 143:
                MenuMainActivity.setLoadingVisible(activity, true, activity.getString(2131755427));
                return;
            case 144:
                MenuMainActivity.setLoadingVisible(activity, false, activity.getString(2131755427));
                return;
            case 145:
                if (Xtv.epgData != null) {
                    MenuMainActivity.showEpgGuide(activity);
                }
                return;
            case 146:
                try {
                    ArrayList categories = MenuMainActivity.groupList;
                    // hasFocus becomes true when either the chosen channel or its whole category
                    // is locked, and then the rest of the step is skipped. An index out of range
                    // throws and is printed by the catch.
                    activity.hasFocus = (
                            ((MediaItem) ((CategoryItem) categories.get(activity.selectedGroup)).channels
                                    .get(activity.itemIndex)).locked
                                    || ((CategoryItem) categories.get(activity.selectedGroup)).locked);
                    if (!activity.hasFocus) {
                        String categoryId = ((MediaItem) ((CategoryItem) categories
                                .get(activity.selectedGroup)).channels
                                .get(activity.itemIndex)).streamId;
                        // MenuAsyncTask 3 toggles the live page's channel at selectedItem
                        activity.selectedItem = activity.itemIndex;
                        ArrayList matches = new ArrayList<>();
                        // findMatches fills matches and returns how many it found. A count of 1
                        // starts MenuAsyncTask mode 3 at once, 2 or more opens a chooser with the
                        // matches, and 0 does nothing.
                        int matchCount = PortalManager.findMatches(matches, categories, categoryId);
                        if (matchCount == 1) {
                            new MenuAsyncTask(activity, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            return;
                        }
                        if (matchCount > 1) {
                            MenuMainActivity.showCategoryChooser(activity, categories, categoryId, matches);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 147:
                try {
                    // Codes 128 and 135 are queued first but run after this message, so the
                    // skeletons are hidden once the row titles and items have been refreshed.
                    activity.setVodFocusMode(true);
                    MenuMainActivity.getUiHandler(activity).sendEmptyMessage(128);
                    MenuMainActivity.getUiHandler(activity).sendEmptyMessage(135);
                    ArrayList rows = MenuMainActivity.seriesGroups2;
                    if (rows != null && rows.size() > 0 && MenuMainActivity.currentListIndex < rows.size()) {
                        ((TextView) MenuMainActivity.seriesRowTitles.get(MenuMainActivity.currentListIndex))
                                .setText(((com.tv.xtreamonline.activitys.ChannelItem) ((List) rows.get(MenuMainActivity.currentListIndex)).get(0)).title);
                        ((RecyclerView.Adapter) MenuMainActivity.seriesRowAdapters.get(MenuMainActivity.currentListIndex))
                                .notifyItemRangeChanged(0, ((List) rows.get(MenuMainActivity.currentListIndex)).size());
                    }
                } catch (Exception e) {
                }
                return;
            case 148:
                // Loads the series rows, then queues the same pair of skeleton-hiding codes.
                MenuMainActivity.loadSeriesRows(activity, MenuMainActivity.getSeriesData(activity));
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(128);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(135);
                return;
            case 149:
                MenuMainActivity.loadChannels(activity, Xtv.channelList);
                return;
            case 150:
                MenuMainActivity.loadEpg(activity, Xtv.epgData);
                return;
            case 180:
                activity.showTimeDialog(3, activity.getString(2131755294));
                return;
            case 181:
                activity.showTimeDialog(4, activity.getString(2131755294));
                return;
            case 182:
                activity.showTimeDialog(5, activity.getString(2131755294));
                return;
            case 300:
                // Codes 300 to 302 start DataLoadThread with modes 0 to 2. Code 307 passes
                // getRecordGroupingTime() in that same argument.
                new com.tv.xtreamonline.activitys.DataLoadThread(activity, 0).start();
                return;
            case 301:
                new com.tv.xtreamonline.activitys.DataLoadThread(activity, 1).start();
                return;
            case 302:
                new com.tv.xtreamonline.activitys.DataLoadThread(activity, 2).start();
                return;
            case 306:
                try {
                    // An empty list shows an info dialog only when isNewlyAddedActive is true.
                    // Binding and showing the newly-added view still go ahead, and focus goes to
                    // the first of recyclerViews2.
                    MenuMainActivity.prepareNewlyAdded(activity);
                    if (MenuMainActivity.newlyAdded.size() == 0 && MenuMainActivity.isNewlyAddedActive(activity)) {
                        MenuMainActivity.showInfoDialog(activity, activity.getString(2131755263),
                                activity.getString(2131755595));
                    }
                    MenuMainActivity.bindNewlyAdded(activity, MenuMainActivity.newlyAdded);
                    activity.setNewlyAddedMode(false);
                    MenuMainActivity.showNewlyAdded(activity);
                    ((newlyAddRecyclerView) MenuMainActivity.recyclerViews2.get(0)).requestFocus();
                } catch (Exception e) {
                }
                return;
            case 307:
                new com.tv.xtreamonline.activitys.DataLoadThread(activity, MenuMainActivity.xtv.getRecordGroupingTime()).start();
                return;
            case 308:
                try {
                    MenuMainActivity.prepareSorting(activity);
                    // The stored counter chooses what to sort: 0 channels, 1 movies and 2 series,
                    // all with Xtv.sortField and Xtv.sortOrder. Any other value sorts nothing.
                    int sortMode = activity.dataStore.counter;
                    if (sortMode == 0) {
                        MenuMainActivity.sortChannels(activity, Xtv.sortField, Xtv.sortOrder);
                        return;
                    }
                    if (sortMode == 1) {
                        MenuMainActivity.sortMovies(activity, Xtv.sortField, Xtv.sortOrder);
                        return;
                    }
                    if (sortMode == 2) {
                        MenuMainActivity.sortSeries(activity, Xtv.sortField, Xtv.sortOrder);
                    }
                } catch (Exception e) {
                }
                return;
            case 500:
                MenuMainActivity.showAccountInfo(activity);
                return;
            case 501: {
                String[] screenInfo = MenuMainActivity.getScreenInfo(activity);
                // Elements 7 and 8 of the screen info array are parsed as the two integers passed
                // to applyScreenSize. This is outside any try, so a short array or non-numeric
                // text throws.
                MenuMainActivity.applyScreenSize(activity, Integer.parseInt(screenInfo[7]),
                        Integer.parseInt(screenInfo[8]));
                return;
            }
            case 502:
                // Code 503 is queued before toggleView runs but is handled only after this message
                // returns, so it reads the gridMode that toggleView left.
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(503);
                MenuMainActivity.toggleView(activity);
                return;
            case 503:
                try {
                    // gridMode true shows metroView and removes listView from the layout, and
                    // false does the opposite.
                    if (activity.gridMode) {
                        activity.metroView.setVisibility(0);
                        activity.listView.setVisibility(8);
                        return;
                    }
                    activity.metroView.setVisibility(8);
                    activity.listView.setVisibility(0);
                } catch (Exception e) {
                }
                return;
            case 25:
                MenuMainActivity.showFavorites(activity);
                return;
            case 26:
                // The refresh with ActionRunnable mode 12 is skipped in offline mode.
                if (!Xtv.offlineMode) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                            new com.tv.xtreamonline.activitys.ActionRunnable(activity, 12)));
                }
                return;
            case 27:
                // The ActionRunnable mode 17 refresh runs only when Xtv.epgMode is 1.
                if (Xtv.epgMode == 1) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                            new com.tv.xtreamonline.activitys.ActionRunnable(activity, 17)));
                }
                return;
            case 28:
                try {
                    ArrayList categories = MenuMainActivity.categories;
                    // The number is parsed from the first channel of the selected group, not from
                    // itemIndex. Non-numeric text throws and the catch prints it.
                    int number = Integer.parseInt(((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(activity.selectedGroup)).channels
                            .get(0)).number);
                    // Groups 0 and 1 skip both selecting and direct play. Offline, any group falls
                    // to the CategoryTask load below.
                    if (activity.selectedGroup >= 2) {
                        activity.selectChannel(number, false);
                    }
                    if (!Xtv.offlineMode && activity.selectedGroup >= 2) {
                        MenuMainActivity.playChannel(activity,
                                ((CategoryItem) MenuMainActivity.groupList.get(activity.selectedGroup)).channels,
                                activity.selectedGroup, activity.itemIndex);
                        return;
                    }
                    if (Xtv.offlineMode) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                                new CategoryTask(activity, activity.groupIndex, 0, "", 0, 0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 29:
                MenuMainActivity.playChannel(activity,
                        ((CategoryItem) MenuMainActivity.groupList.get(activity.selectedGroup)).channels,
                        activity.selectedGroup, activity.itemIndex);
                return;
            case 30:
                activity.loadTvGuide(true);
                return;
            case 31:
                activity.loadTvGuide(false);
                return;
            case 32:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, Xtv.seriesList, 2)));
                return;
            case 33:
                MenuMainActivity.setCategoryName(activity, MenuMainActivity.getCategoryName(activity.categoryId));
                // Java binds && tighter than ||, so the category opens directly when nothing is
                // playing and hasFocus is false, or when playback is blocked, or when the adult
                // PIN is off. Example: isPlaying true, isPlaybackBlocked false and the PIN on
                // gives false, so code 35 is queued instead.
                if (!activity.isPlaying && !activity.hasFocus || activity.isPlaybackBlocked
                        || !MenuMainActivity.xtv.isAdultPinEnabled()) {
                    MenuMainActivity.openCategory(activity, activity.categoryId);
                    return;
                }
                // Code 35 calls showTimeDialog with mode 1. Case 37 below uses code 36, which is
                // mode 2, for the VOD category.
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(35);
                return;
            case 34:
                activity.showTimeDialog(0, activity.getString(2131755294));
                return;
            case 35:
                activity.showTimeDialog(1, activity.getString(2131755294));
                return;
            case 36:
                activity.showTimeDialog(2, activity.getString(2131755294));
                return;
            case 37:
                // The link is passed through cleanUri and stored before the same open-or-ask test
                // as case 33.
                MenuMainActivity.setLinkUri(activity, MenuMainActivity.cleanUri(activity.linkUri));
                if (!activity.isPlaying && !activity.hasFocus || activity.isPlaybackBlocked
                        || !MenuMainActivity.xtv.isAdultPinEnabled()) {
                    MenuMainActivity.openVodCategory(activity, activity.linkUri);
                    return;
                }
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(36);
                return;
            case 38:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, MenuMainActivity.savedChannels, 6)));
                return;
            case 39:
                try {
                    // Recomputes both flags of every programme from Xtv.hasEntry, using the
                    // "remind" and "recording" keys with its channel id and start and end times,
                    // and then redraws the EPG list once.
                    int size = activity.epgItems.size();
                    for (int i = 0; i < size; i++) {
                        EpgProgram program = (EpgProgram) activity.epgItems.get(i);
                        program.reminded = Xtv.hasEntry("remind", program.channelId, program.startTime,
                                program.endTime);
                        program.recording = Xtv.hasEntry("recording", program.channelId, program.startTime,
                                program.endTime);
                    }
                    MenuMainActivity.getEpgAdapter(activity).notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
            case 40:
                MenuMainActivity.showLockedCategory(activity, activity.getString(2131755294));
                return;
            case 64:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // Codes 64 and 65 close the loading dialog if there is one and pass 0 and
                // Xtv.screenHeight to setPanelState. Code 65 also loads the home data, and starts
                // the EPG update when deviceMode is 1.
                activity.setPanelState(0, Xtv.screenHeight);
                return;
            case 65:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                activity.setPanelState(0, Xtv.screenHeight);
                MenuMainActivity.loadHomeData(activity);
                if (Xtv.deviceMode == 1) {
                    MenuMainActivity.startEpgUpdate(activity);
                }
                return;
            case 66:
                MenuMainActivity.getProgressBar(activity).setProgress(activity.progressValue);
                // The bar and text show the same value. A progressValue of 42 sets the bar to 42
                // and the text to "42 %".
                MenuMainActivity.setProgressText(activity, activity.progressValue + " %");
                return;
            case 67:
                // When isDataValid is true, ActionRunnable mode 20 is submitted at HIGH priority.
                // Otherwise a data error is shown and nothing is loaded.
                if (MenuMainActivity.isDataValid(activity)) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new com.tv.xtreamonline.activitys.ActionRunnable(activity, 20)));
                    return;
                }
                MenuMainActivity.showDataError(activity);
                return;
            case 68:
                // The dialog text is Xtv.lastError, then a line break, then the portal URL. Code
                // 64 is queued to close the loading dialog afterwards.
                MenuMainActivity.showInfoDialog(activity, activity.getString(2131755250), activity.getString(2131755261),
                        Xtv.lastError + "\nportal: " + activity.dataStore.portalUrl);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(64);
                return;
            case 82:
                new BackgroundTask(activity, 3).start();
                return;
            case 83: {
                // lastServerName is overwritten with a fixed string. The update time is stored and
                // the sync state set to 0 before the update dialog opens.
                activity.lastServerName = "xxx";
                Xtv app = MenuMainActivity.xtv;
                long now = TimeUtils.currentTime();
                app.editor.putLong("UpdatedTime", now);
                app.editor.commit();
                MenuMainActivity.setSyncState(activity, 0);
                MenuMainActivity.showUpdateDialog(activity, activity.getString(2131755584),
                        activity.getString(2131755585));
                return;
            }
            case 84:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // A finished sync sets sync state 1, whereas case 83 sets 0.
                MenuMainActivity.setSyncState(activity, 1);
                MenuMainActivity.showSyncedDialog(activity, activity.getString(2131755658),
                        activity.getString(2131755658));
                return;
            case 86:
                MenuMainActivity.showCategories(activity, true);
                return;
            case 87:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, Xtv.movieList, 3)));
                return;
            case 88:
                MenuMainActivity.updateVodList(activity);
                MenuMainActivity.updateVodGrid(activity, MenuMainActivity.getVodItems(activity));
                return;
            case 89:
                MenuMainActivity.showVodSearch(activity);
                return;
            case 90:
                MenuMainActivity.showSeriesSearch(activity);
                return;
            case 91:
                MenuMainActivity.getVodAdapter(activity).notifyDataSetChanged();
                return;
            case 92:
                MenuMainActivity.getSeriesAdapter(activity).notifyDataSetChanged();
                return;
            case 100:
                if (!Xtv.offlineMode) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                            new ChannelLoadTask(activity, activity.selectedCategoryId, activity.selectedCategoryName, 12)));
                }
                return;
            case 101:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ChannelLoadTask(activity, activity.selectedCategoryName, activity.selectedCategoryId, 3)));
                return;
            case 102:
                MenuMainActivity.showPortalMessage(activity, activity.getString(2131755265));
                return;
            case 103:
                MenuMainActivity.showLockedItem(activity, activity.getString(2131755294));
                return;
            case 104:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new com.tv.xtreamonline.activitys.ActionRunnable(activity, 11)));
                return;
            case 105: {
                // Loads the next page, currentPage + 1. The favourites view has no paging, so it
                // returns. The history view matches no branch and also does nothing.
                int vodMode = activity.loadingState;
                if (vodMode == activity.favoritesMode) {
                    return;
                }
                if (vodMode == activity.addedMode) {
                    if (Xtv.portalType == 8) {
                        // When portalType is 8 the category id comes from activity.seriesGroups;
                        // otherwise it comes from MenuMainActivity.categories. Both use
                        // selectedIndex. The "added" view passes fixed filter strings, while the
                        // filter view passes the saved filter fields.
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new StreamLoadRunnable(activity,
                                        ((CategoryItem) activity.seriesGroups
                                                .get(activity.selectedIndex)).id,
                                        activity.currentPage + 1, "0", "", "", "", "added")));
                        return;
                    }
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new StreamLoadRunnable(activity,
                                    ((CategoryItem) MenuMainActivity.categories
                                            .get(activity.selectedIndex)).id,
                                    activity.currentPage + 1, "0", "", "", "", "added")));
                    return;
                }
                if (vodMode == activity.filterMode) {
                    if (Xtv.portalType == 8) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new StreamLoadRunnable(activity,
                                        ((CategoryItem) activity.seriesGroups
                                                .get(activity.selectedIndex)).id,
                                        activity.currentPage + 1, activity.filterDurationValue, activity.filterYearValue,
                                        activity.currentUrl, activity.filterCategoryValue, activity.selectedEpgTag)));
                        return;
                    }
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new StreamLoadRunnable(activity,
                                    ((CategoryItem) MenuMainActivity.categories
                                            .get(activity.selectedIndex)).id,
                                    activity.currentPage + 1, activity.filterDurationValue, activity.filterYearValue,
                                    activity.currentUrl, activity.filterCategoryValue, activity.selectedEpgTag)));
                }
                return;
            }
            case 106: {
                // Reloads from page 1, queuing 132 first to show the skeletons. Favourites and
                // history use FavoritesHistoryLoader with "fav" or "history". The added and filter
                // views repeat case 105's category choice with page 1.
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(132);
                int vodMode = activity.loadingState;
                if (vodMode == activity.favoritesMode) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new FavoritesHistoryLoader(0, activity, "fav")));
                    return;
                }
                if (vodMode == activity.historyMode) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new FavoritesHistoryLoader(0, activity, "history")));
                    return;
                }
                if (vodMode == activity.addedMode) {
                    if (Xtv.portalType == 8) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new StreamLoadRunnable(activity,
                                        ((CategoryItem) activity.seriesGroups
                                                .get(activity.selectedIndex)).id,
                                        1, "0", "", "", "", "added")));
                        return;
                    }
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new StreamLoadRunnable(activity,
                                    ((CategoryItem) MenuMainActivity.categories
                                            .get(activity.selectedIndex)).id,
                                    1, "0", "", "", "", "added")));
                    return;
                }
                if (vodMode == activity.filterMode) {
                    if (Xtv.portalType == 8) {
                        MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                                new StreamLoadRunnable(activity,
                                        ((CategoryItem) activity.seriesGroups
                                                .get(activity.selectedIndex)).id,
                                        1, activity.filterDurationValue, activity.filterYearValue, activity.currentUrl,
                                        activity.filterCategoryValue, activity.selectedEpgTag)));
                        return;
                    }
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new StreamLoadRunnable(activity,
                                    ((CategoryItem) MenuMainActivity.categories
                                            .get(activity.selectedIndex)).id,
                                    1, activity.filterDurationValue, activity.filterYearValue, activity.currentUrl,
                                    activity.filterCategoryValue, activity.selectedEpgTag)));
                }
                return;
            }
            case 107: {
                // deviceMode 3 lists activity.seriesGroups. Mode 2 and every other mode list
                // MenuMainActivity.categories.
                int deviceMode = Xtv.deviceMode;
                if (deviceMode == 3) {
                    MenuMainActivity.showVodCategories(activity, activity.seriesGroups);
                    return;
                }
                if (deviceMode == 2) {
                    MenuMainActivity.showVodCategories(activity, MenuMainActivity.categories);
                    return;
                }
                MenuMainActivity.showVodCategories(activity, MenuMainActivity.categories);
                return;
            }
            case 108:
                try {
                    MenuMainActivity.getUiHandler(activity).sendEmptyMessage(128);
                    MenuMainActivity.getUiHandler(activity).sendEmptyMessage(135);
                    // hasVodItems is checked for the selected category. With items, focus mode is
                    // set and the grid refreshed, and on the first load only it tries to resume.
                    if (MenuMainActivity.hasVodItems(activity, activity.selectedIndex)) {
                        activity.setVodFocusMode(true);
                        MenuMainActivity.getVodGridAdapter(activity).notifyDataSetChanged();
                        if (activity.firstLoad) {
                            // firstLoad is cleared before the resume attempt, so only one load
                            // tries to resume. saveProgramType then stores two empty strings.
                            activity.firstLoad = false;
                            MenuMainActivity.xtv.saveProgramType("", "");
                            int resumeIndex = MenuMainActivity.findResumeIndex(activity);
                            // findResumeIndex returns 10000 when there is nothing to scroll to,
                            // and any other value is used as a position. For a real position the
                            // list scrolls there, shows the queued items and puts focusRunnable
                            // 2000 ms later.
                            if (resumeIndex != 10000) {
                                MenuMainActivity.scrollToVod(activity, resumeIndex);
                                MenuMainActivity.showVodItems(activity, activity.pendingQueue);
                                MenuMainActivity.getUiHandler(activity).postDelayed(activity.focusRunnable, 2000L);
                            }
                            return;
                        }
                        MenuMainActivity.showVodItems(activity, activity.pendingQueue);
                        return;
                    }
                    // With no items, an empty-state overlay is chosen by category: index 0 queues
                    // 140 (overlay mode 1), 1 queues 139 (mode 2), and any other queues 110 (mode
                    // 0).
                    if (activity.selectedIndex == 0) {
                        MenuMainActivity.getUiHandler(activity).sendEmptyMessage(140);
                        return;
                    }
                    if (activity.selectedIndex == 1) {
                        MenuMainActivity.getUiHandler(activity).sendEmptyMessage(139);
                        return;
                    }
                    MenuMainActivity.getUiHandler(activity).sendEmptyMessage(110);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 109:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new ListLoadTask(activity, activity.channelItems, 0)));
                return;
            case 110:
                MenuMainActivity.showOverlay(activity, true, activity.getString(2131755427), 0);
                return;
            case 111:
                Toast.makeText(activity, activity.getString(2131755428), 1).show();
                return;
            case 123:
                try {
                    // Code 123 hides every filter control. A missing view is ignored by the catch.
                    activity.resetFilters.setVisibility(8);
                    activity.filterLayoutC.setVisibility(8);
                    activity.filterLayoutB.setVisibility(8);
                    activity.buttonLayout.setVisibility(8);
                } catch (Exception e) {
                }
                return;
            case 124:
                activity.resetFilters.setVisibility(0);
                // The extra filter rows appear only when the selected category is not 0, 1 or 2.
                // resetFilters is shown in every case.
                if (activity.selectedIndex != 0
                        && activity.selectedIndex != 1
                        && activity.selectedIndex != 2) {
                    activity.filterLayoutB.setVisibility(0);
                    activity.filterLayoutC.setVisibility(0);
                    return;
                }
                activity.filterLayoutB.setVisibility(8);
                activity.filterLayoutC.setVisibility(8);
                return;
            case 125:
                activity.resetFilters.setVisibility(0);
                if (activity.selectedIndex != 0
                        && activity.selectedIndex != 1
                        && activity.selectedIndex != 2) {
                    activity.buttonLayout.setVisibility(0);
                    return;
                }
                activity.buttonLayout.setVisibility(8);
                return;
            case 126:
                MenuMainActivity.loadVodItems(activity, activity.pendingQueue);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(128);
                MenuMainActivity.getUiHandler(activity).sendEmptyMessage(135);
                return;
            case 127:
                try {
                    // 4 is invisible, so the panel keeps its space while the skeleton covers it,
                    // unlike 8, which is gone.
                    activity.categoryPanel.setVisibility(4);
                    showCategorySkeleton(activity);
                } catch (Exception e) {
                }
                return;
            case 128:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                try {
                    // Builds the skeleton if it was never made, so hide() below always has an
                    // object to act on.
                    if (MenuMainActivity.getCategorySkeleton(activity) == null) {
                        SkeletonBuilder builder = SkeletonBuilder.bind(activity.categoryPanelView);
                        builder.load(2131493252);
                        builder.enableShimmer();
                        builder.applyColor();
                        builder.applyDuration();
                        activity.categorySkeleton = builder.build();
                    }
                    MenuMainActivity.getCategorySkeleton(activity).hide();
                } catch (Exception e) {
                }
                try {
                    activity.categoryPanel.setVisibility(0);
                } catch (Exception e) {
                }
                return;
            case 131:
                MenuMainActivity.showVodInfo(activity);
                return;
            case 132:
                MenuMainActivity.showOverlay(activity, false, "", 0);
                try {
                    activity.categoryPanel.setVisibility(4);
                    // The same as showCategorySkeleton, then the channel skeleton is shown as
                    // well, after the overlay is cleared.
                    if (MenuMainActivity.getCategorySkeleton(activity) == null) {
                        SkeletonBuilder builder = SkeletonBuilder.bind(activity.categoryPanelView);
                        builder.load(2131493252);
                        builder.enableShimmer();
                        builder.applyColor();
                        builder.applyDuration();
                        activity.categorySkeleton = builder.build();
                    } else {
                        MenuMainActivity.getCategorySkeleton(activity).show();
                    }
                    showChannelSkeleton(activity);
                } catch (Exception e) {
                }
                return;
            case 133:
                MenuMainActivity.showOverlay(activity, false, "", 0);
                try {
                    activity.categoryPanel.setVisibility(4);
                    showCategorySkeleton(activity);
                } catch (Exception e) {
                }
                return;
            case 134:
                try {
                    showChannelSkeleton(activity);
                } catch (Exception e) {
                }
                return;
            case 135:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                try {
                    if (MenuMainActivity.getChannelSkeleton(activity) == null) {
                        SkeletonBuilder builder = SkeletonBuilder.bind(activity.channelPanelView);
                        builder.load(2131493253);
                        builder.enableShimmer();
                        builder.applyColor();
                        builder.applyDuration();
                        activity.channelSkeleton = builder.build();
                    }
                    MenuMainActivity.getChannelSkeleton(activity).hide();
                } catch (Exception e) {
                }
                return;
            default:
                return;
        }
    }

    /**
     * Handles kind 14 for VlcMainActivity: subtitle loading, the subtitle search dialogs, the
     * subtitle result list, the subtitle account login dialog and picking a file from storage. The
     * codes match those PlayerActivity handles under kind 0, but use this activity's fields and
     * listener classes.
     */
    private void handleVlcMain(Message msg) {
        VlcMainActivity activity = (VlcMainActivity) this.target;
        switch (msg.what) {
            case 1:
                Toast.makeText(activity.getApplicationContext(), activity.getString(2131755486), 1).show();
                // After the toast, the file at subtitlePath is attached with addSubtitleSlave.
                VlcMainActivity.addSubtitleSlave(activity, activity.subtitlePath);
                return;
            case 2: {
                String title = activity.getString(2131755607) + " > " + activity.credentialChecker.title + " > "
                        + activity.getString(2131755690);
                String programName = activity.getIntent().getStringExtra("prgname");
                // The two ID extras are read and the values are not used.
                activity.getIntent().getStringExtra("imdb_id");
                activity.getIntent().getStringExtra("tmdb_id");
                activity.credentialChecker.title = programName;
                // Without the isSeasonOrMovie extra (default false) a one-field name dialog opens.
                // With it, a three-field dialog opens that also asks for season and episode.
                if (!activity.getIntent().getBooleanExtra("isSeasonOrMovie", false)) {
                    (activity.trackDialog = new AlertDialog.Builder(activity, 2131820778).create())
                            .setView(new EditText(activity));
                    // Shown before setContentView so the window exists. The throwaway EditText
                    // passed to setView makes AlertDialog leave the window able to take the soft
                    // keyboard for the inputs added later.
                    activity.trackDialog.show();
                    View view = LayoutInflater.from(activity).inflate(2131493213, null);
                    TextView titleView = (TextView) view.findViewById(2131296717);
                    EditText nameInput = (EditText) view.findViewById(2131297670);
                    titleView.setText(title);
                    nameInput.setText(programName);
                    // EditorActionListener modes tell the fields apart: 3 for the single name
                    // field, and 0, 1 and 2 for name, season and episode in the other dialog.
                    nameInput.setOnEditorActionListener(new EditorActionListener(activity, nameInput, 3));
                    View searchButton = (Button) view.findViewById(2131296475);
                    int theme = Xtv.themeIndex;
                    if (theme != 0 && theme != 1) {
                        searchButton.setBackgroundResource(2131165306);
                    } else {
                        searchButton.setBackgroundResource(2131165307);
                    }
                    // The search button gets VlcButtonListener mode 4 here and mode 2 in the
                    // three-field dialog. The back-key listener gets 2 here and 1 there.
                    searchButton.setOnClickListener(new VlcButtonListener(activity, nameInput, 4));
                    activity.trackDialog.setOnKeyListener(new BackKeyListener(activity, 2));
                    activity.trackDialog.getWindow().setContentView(view);
                    activity.trackDialog.show();
                    nameInput.requestFocus();
                    return;
                }
                String seasonNumber = Xtv.seasonNumber;
                String episodeNumber = Xtv.episodeNumber;
                (activity.serverDialog = new AlertDialog.Builder(activity, 2131820778).create())
                        .setView(new EditText(activity));
                activity.serverDialog.show();
                View view = LayoutInflater.from(activity).inflate(2131493214, null);
                TextView titleView = (TextView) view.findViewById(2131296717);
                EditText nameInput = (EditText) view.findViewById(2131297670);
                activity.titleInput = (EditText) view.findViewById(2131297668);
                activity.urlInput = (EditText) view.findViewById(2131297666);
                titleView.setText(title);
                nameInput.setText(programName);
                // Season and episode are prefilled from the shared Xtv values, and the two inputs
                // are stored on the activity so case 15 can make them focusable again.
                activity.titleInput.setText(seasonNumber);
                activity.urlInput.setText(episodeNumber);
                nameInput.setOnEditorActionListener(new EditorActionListener(activity, nameInput, 0));
                activity.titleInput.setOnEditorActionListener(new EditorActionListener(activity, nameInput, 1));
                activity.urlInput.setOnEditorActionListener(new EditorActionListener(activity, nameInput, 2));
                View searchButton = (Button) view.findViewById(2131296475);
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    searchButton.setBackgroundResource(2131165306);
                } else {
                    searchButton.setBackgroundResource(2131165307);
                }
                searchButton.setOnClickListener(new VlcButtonListener(activity, nameInput, 2));
                activity.serverDialog.setOnKeyListener(new BackKeyListener(activity, 1));
                activity.serverDialog.getWindow().setContentView(view);
                activity.serverDialog.show();
                nameInput.requestFocus();
                return;
            }
            case 4: {
                String[][] audioTracks = activity.subtitleTracks;
                try {
                    // Column 1 of each track row holds the name shown. A null array throws inside
                    // the try, and no dialog opens.
                    int length = audioTracks.length;
                    String[] names = new String[length];
                    for (int i = 0; i < length; i++) {
                        names[i] = audioTracks[i][1];
                    }
                    activity.showSubtitleDialog(activity,
                            activity.getString(2131755607) + " > " + activity.getString(2131755200), names);
                } catch (Exception e) {
                }
                return;
            }
            case 5: {
                // The loading dialog from case 7 is closed before the result list opens.
                Dialog loadingDialog = activity.dialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String playTitle = activity.credentialChecker.title;
                String title = activity.getString(2131755607) + " > " + playTitle + " > " + activity.getString(2131755675);
                ArrayList subtitles = activity.credentialChecker.subtitles;
                (activity.tempDialog = new AlertDialog.Builder(activity, 2131820778).create()).show();
                View view = LayoutInflater.from(activity).inflate(2131493153, null);
                TextView titleView = (TextView) view.findViewById(2131297663);
                ListView listView = (ListView) view.findViewById(2131297662);
                SubtitleAdapter subtitleAdapter = new SubtitleAdapter(activity, subtitles);
                listView.setAdapter(subtitleAdapter);
                // The click listener (mode 11) gets the same subtitles list as the adapter, so a
                // clicked position refers to the same entry.
                listView.setOnItemClickListener(new DispatchItemClickListener(activity, 11, subtitles));
                listView.setOnItemSelectedListener(new ItemSelectionHandler(subtitleAdapter, listView, 1));
                Button closeButton = (Button) view.findViewById(2131296475);
                // The close button is stored on the activity and gets VlcButtonListener mode 1
                // with no input view.
                activity.actionButton = closeButton;
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                activity.actionButton.setOnClickListener(new VlcButtonListener(activity, null, 1));
                listView.requestFocus();
                titleView.setText(title);
                activity.tempDialog.setOnKeyListener(new BackKeyListener(activity, 0));
                Window window = activity.tempDialog.getWindow();
                window.setWindowAnimations(2131820807);
                // 1024 is the full-screen window flag. It is set with the window animation before
                // the content is applied.
                window.setFlags(1024, 1024);
                activity.tempDialog.getWindow().setContentView(view);
                activity.tempDialog.show();
                return;
            }
            case 7: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131821505);
                View view = LayoutInflater.from(activity).inflate(2131493212, null);
                ((TextView) view.findViewById(2131297745)).setText("");
                (activity.dialog = builder.create()).show();
                // Stored in activity.dialog, which case 5 dismisses once results arrive.
                activity.dialog.getWindow().setContentView(view);
                return;
            }
            case 8: {
                AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                dialog.setView(new EditText(activity));
                dialog.show();
                View view = LayoutInflater.from(activity).inflate(2131493200, null);
                Xtv.setViewBackgroundResource(view, Xtv.themeIndex);
                TextView titleView = (TextView) view.findViewById(2131296716);
                TextView statusView = (TextView) view.findViewById(2131297585);
                EditText userInput = (EditText) view.findViewById(2131297826);
                EditText passwordInput = (EditText) view.findViewById(2131297828);
                EditText keyInput = (EditText) view.findViewById(2131297824);
                TextView loginButtonText = (TextView) view.findViewById(2131296542);
                // The fields are prefilled from the stored login, and the button text depends on
                // whether a subtitle account login is saved.
                String user = MenuMainActivity.xtv.getLoginUser();
                String password = MenuMainActivity.xtv.getUserPassword();
                String key = MenuMainActivity.xtv.getApiKey();
                boolean loggedIn = MenuMainActivity.xtv.isSubtitleAccountLoginSaved();
                titleView.setText(activity.getString(2131755709));
                if (loggedIn) {
                    loginButtonText.setText(activity.getString(2131755714));
                } else {
                    loginButtonText.setText(activity.getString(2131755710));
                }
                userInput.setText(user);
                passwordInput.setText(password);
                keyInput.setText(key);
                View closeButton = (Button) view.findViewById(2131296475);
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                // DismissClickListener is given codes 29 and 0 for the two dismiss buttons.
                // CredentialsSubmitListener gets mode 1 here, where PlayerActivity uses mode 0,
                // and it receives every input and label it updates.
                closeButton.setOnClickListener(new DismissClickListener(dialog, 29));
                ((Button) view.findViewById(2131296529)).setOnClickListener(new DismissClickListener(dialog, 0));
                ((Button) view.findViewById(2131296542)).setOnClickListener(new CredentialsSubmitListener(activity, userInput,
                        passwordInput, keyInput, statusView, loginButtonText, dialog, 1));
                userInput.requestFocus();
                dialog.getWindow().setContentView(view);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                // Width and height -1 stretch the dialog to the whole screen. The view returned by
                // applyAttributes has its padding set to zero.
                DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                return;
            }
            case 9:
                Toast.makeText(activity.getApplicationContext(), "Login  error!", 1).show();
                return;
            case 10:
                Toast.makeText(activity.getApplicationContext(), "Login  succeeded!", 1).show();
                return;
            case 11:
                Toast.makeText(activity.getApplicationContext(), "No subtitles found", 1).show();
                return;
            case 12:
                // ContentLoader mode 0 runs on its own thread.
                new Thread(new ContentLoader(activity, 0)).start();
                return;
            case 14: {
                Intent intent = new Intent(activity, FileListActivity.class);
                // Starts FileListActivity at the "path" extra. The result comes back to the
                // activity with request code 12.
                intent.putExtra("path", "/mnt/media_rw");
                activity.startActivityForResult(intent, 12);
                return;
            }
            case 15:
                // Makes the season and episode inputs focusable again. Both must have been set by
                // the three-field dialog in case 2, or this throws.
                activity.titleInput.setFocusable(true);
                activity.urlInput.setFocusable(true);
                return;
            default:
                return;
        }
    }

    /**
     * Handles kind 15 for PlayerViewActivity, the movie and series detail screen. Codes 1 and 2
     * load data, 3 builds the cast list, 4 and 5 show or hide the content rows, 6 sets the resume,
     * episode and trailer buttons, and 7 fills the text fields, rating, badge, icons and backdrop.
     */
    private void handlePlayerView(Message msg) {
        PlayerViewActivity activity = (PlayerViewActivity) this.target;
        switch (msg.what) {
            case 1:
                // MovieDataLoader runs with mode 0 for code 1 and mode 1 for code 2, at HIGH
                // priority.
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new MovieDataLoader(activity, 0)));
                return;
            case 2:
                MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                        new MovieDataLoader(activity, 1)));
                return;
            case 3: {
                ArrayList castList = activity.castList;
                String directorNames = activity.directorNames;
                String actorNames = activity.actorNames;
                try {
                    castList.clear();
                    // Both comma-separated strings are split and each name trimmed. "A, B" gives
                    // "A" and "B". Directors are added before actors, so the first directorCount
                    // entries of castList and seriesLabels are directors.
                    String[] directors = directorNames.split(",");
                    String[] actors = actorNames.split(",");
                    int directorCount = directors.length;
                    int actorCount = actors.length;
                    // Example: directors "X" and actors "P, Q" give 1 + 2 = 3 entries. Splitting
                    // an empty string yields one empty element, so an empty list still adds one
                    // blank entry.
                    int total = directorCount + actorCount;
                    for (int i = 0; i < directorCount; i++) {
                        castList.add(new ItemData(directors[i].trim(), "", "Director", ""));
                    }
                    for (int i = 0; i < actorCount; i++) {
                        castList.add(new ItemData(actors[i].trim(), "", "Actor", ""));
                    }
                    // seriesLabels mirrors castList's names in the same order. A null name string
                    // throws first, and the catch leaves castList cleared.
                    activity.seriesLabels = new String[total];
                    for (int i = 0; i < directorCount; i++) {
                        activity.seriesLabels[i] = directors[i].trim();
                    }
                    for (int i = 0; i < total - directorCount; i++) {
                        activity.seriesLabels[i + directorCount] = actors[i].trim();
                    }
                    // Code 4 is queued only when some names were split.
                    if (total > 0) {
                        activity.handler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 4:
                try {
                    // Code 4 shows only the cast: the other three rows are set to gone.
                    // showContent runs even if the try failed.
                    PlayerViewActivity.bindCast(activity);
                    activity.similarRow.setVisibility(8);
                    activity.backdropRow.setVisibility(8);
                    activity.videoRow.setVisibility(8);
                } catch (Exception e) {
                }
                PlayerViewActivity.showContent(activity);
                return;
            case 5:
                try {
                    // Each row is shown only when its list has items and is bound only in that
                    // case. The external row depends only on externalId being non-null.
                    if (activity.similarItems.size() > 0) {
                        activity.similarRow.setVisibility(0);
                        PlayerViewActivity.bindSimilar(activity);
                    } else {
                        activity.similarRow.setVisibility(8);
                    }
                    if (activity.castList.size() > 0) {
                        activity.castRow.setVisibility(0);
                        PlayerViewActivity.bindCast(activity);
                    } else {
                        activity.castRow.setVisibility(8);
                    }
                    if (activity.backdrops.size() > 0) {
                        activity.backdropRow.setVisibility(0);
                        PlayerViewActivity.bindBackdrops(activity);
                    } else {
                        activity.backdropRow.setVisibility(8);
                    }
                    if (activity.videos.size() > 0) {
                        activity.videoRow.setVisibility(0);
                        PlayerViewActivity.bindVideos(activity);
                    } else {
                        activity.videoRow.setVisibility(8);
                    }
                    if (activity.externalId != null) {
                        activity.externalRow.setVisibility(0);
                    } else {
                        activity.externalRow.setVisibility(8);
                    }
                    try {
                        // The first LogoEntry in extraItems gives the poster image. An empty URL
                        // shows titleText instead, and an empty list throws into the inner catch,
                        // leaving both views as they were.
                        String posterUrl = ((app.details.LogoEntry) activity.extraItems.get(0)).logoUrl;
                        if (!TextUtils.isEmpty(posterUrl)) {
                            activity.posterImage.setVisibility(0);
                            activity.titleText.setVisibility(8);
                            ImageLoader.loadImage(activity.posterImage, posterUrl);
                        } else {
                            activity.posterImage.setVisibility(8);
                            activity.titleText.setVisibility(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
                PlayerViewActivity.showContent(activity);
                return;
            case 6:
                try {
                    PlayerViewActivity.setCurrentTitle(activity.title);
                    if (Xtv.isPlayerReady) {
                        activity.progressSection.setVisibility(0);
                        activity.resumeButton.setVisibility(0);
                        activity.restartButton.setVisibility(0);
                        try {
                            // Time left in whole minutes from two millisecond values. A gap of
                            // 5,400,000 ms is 90 minutes, which gives 1 hour and 30 minutes and
                            // the text "1h 30m". A gap of 2,700,000 ms is 45 minutes, so hours is
                            // 0 and the text is "45m".
                            long minutesLeft = (Xtv.lastProgressTime - Xtv.lastWatchedTime) / 1000L / 60L;
                            long hours = minutesLeft / 60L;
                            long minutes = minutesLeft % 60L;
                            String withHours = hours + "h " + minutes + "m";
                            String remaining = hours == 0L ? minutes + "m" : withHours;
                            activity.remainingText.setText(" " + remaining + " ");
                            // The progress bar value comes from Xtv.retryCount.
                            activity.watchProgress.setProgress(Xtv.retryCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Series focus the episodes button and show the saved season and episode.
                        // Movies hide it and focus the resume button. The trailer button is hidden
                        // in both.
                        if (activity.isSeries) {
                            activity.episodeText.setText(" S" + Xtv.seasonNumber + " E" + Xtv.episodeNumber);
                            activity.episodesLabel.setText(activity.getString(2131755198) + "    ");
                            activity.resumeLabel.setText(activity.getString(2131755802) + "    ");
                            activity.restartLabel.setText(activity.getString(2131755803) + "    ");
                            activity.trailerButton.setVisibility(8);
                            activity.resumeButton.setVisibility(0);
                            activity.restartButton.setVisibility(0);
                            activity.episodesButton.setVisibility(0);
                            activity.episodesButton.requestFocus();
                        } else {
                            activity.trailerButton.setVisibility(8);
                            activity.episodesButton.setVisibility(8);
                            activity.resumeButton.setVisibility(0);
                            activity.restartButton.setVisibility(0);
                            activity.resumeLabel.setText(activity.getString(2131755802) + "    ");
                            activity.restartLabel.setText(activity.getString(2131755803) + "    ");
                            activity.resumeButton.requestFocus();
                        }
                    } else {
                        // With no saved playback the resume controls are gone. Series then focus
                        // the episodes button and movies the trailer button.
                        activity.progressSection.setVisibility(8);
                        activity.resumeButton.setVisibility(8);
                        activity.restartButton.setVisibility(8);
                        if (activity.isSeries) {
                            activity.episodesLabel.setText(activity.getString(2131755198) + "    ");
                            activity.trailerButton.setVisibility(8);
                            activity.episodesButton.setVisibility(0);
                            activity.episodesButton.requestFocus();
                        } else {
                            activity.playLabel.setText(activity.getString(2131755801) + "    ");
                            activity.trailerButton.setVisibility(0);
                            activity.episodesButton.setVisibility(8);
                            activity.trailerButton.requestFocus();
                        }
                    }
                    // genreRow is made focusable after the buttons are arranged.
                    activity.genreRow.setFocusable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7: {
                // A failure to queue code 6 breaks out of this labelled block only. The title,
                // plot and release steps are then skipped, and the rating, badge, icon and
                // backdrop steps below still run.
                details:
                {
                    try {
                        activity.handler.sendEmptyMessage(6);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break details;
                    }
                    try {
                        activity.titleText.setText(activity.title);
                        activity.yearText.setText(activity.year);
                        // An empty genre sets the row to 4, invisible, so it keeps its space.
                        if (activity.genre.isEmpty()) {
                            activity.genreText.setText("");
                            activity.genreRow.setVisibility(4);
                        } else {
                            activity.genreText.setText(activity.genre);
                            activity.genreRow.setVisibility(0);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        String plot = activity.plot;
                        if (plot != null && !plot.isEmpty()) {
                            activity.plotView.setVisibility(0);
                        } else {
                            activity.plotView.setVisibility(8);
                        }
                        activity.plotText.setText(activity.plot);
                    } catch (Exception e) {
                    }
                    try {
                        // The release date is replaced by TimeUtils.formatDate's result before it
                        // is shown.
                        if ((activity.releaseDate = TimeUtils.formatDate(activity.releaseDate)).isEmpty()) {
                            activity.releaseDate = "";
                        }
                        activity.releaseText.setText(activity.releaseDate);
                    } catch (Exception e) {
                    }
                }
                try {
                    // A decimal rating becomes a whole percent: "7.3" times 10 is 73, so the text
                    // is "73%". Text that is not a number throws, and the original text is kept.
                    if (!activity.rating.isEmpty()) {
                        activity.rating = (int) (Float.valueOf(activity.rating) * 10.0F) + "%";
                    }
                    activity.ratingText.setText(activity.rating);
                } catch (Exception e) {
                }
                try {
                    String externalId = activity.externalId;
                    // An externalId selects one icon resource. Otherwise the icon depends on the
                    // percent rating: zero hides it and clears the text, and any other value shows
                    // a second icon.
                    if (externalId != null && !externalId.isEmpty()) {
                        activity.ratingIcon.setVisibility(0);
                        activity.ratingIcon.setImageDrawable(activity.getDrawable(2131166455));
                    } else {
                        String rating = activity.rating;
                        if (rating != null && !rating.isEmpty()) {
                            if (!activity.rating.isEmpty()) {
                                try {
                                    // Reverses the percent step: "73%" parses to 0.73, times 10 is
                                    // 7.3, and "%.1f" gives "7.3", which is also stored back in
                                    // activity.rating.
                                    float value = new DecimalFormat("0%").parse(activity.rating).floatValue() * 10.0F;
                                    if (value == 0.0F) {
                                        activity.ratingIcon.setVisibility(8);
                                        activity.ratingText.setText("");
                                    } else {
                                        activity.ratingIcon.setVisibility(0);
                                        activity.ratingIcon.setImageDrawable(activity.getDrawable(2131166093));
                                        String formatted = activity.rating = String.format("%.1f", Float.valueOf(value));
                                        activity.ratingText.setText(formatted);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            activity.ratingIcon.setVisibility(8);
                        }
                    }
                    String externalIdAgain = activity.externalId;
                    // Badge order: externalLabel when externalId and that label are both present,
                    // then ageRating, then a plain "+".
                    if (externalIdAgain != null && !externalIdAgain.isEmpty() && !activity.externalLabel.isEmpty()) {
                        activity.badgeText.setText("  " + activity.externalLabel + "  ");
                    } else if (!activity.ageRating.isEmpty()) {
                        activity.badgeText.setText("  " + activity.ageRating + "  ");
                    } else {
                        activity.badgeText.setText("  +  ");
                    }
                    // The runtime line is shown only when runtime is not empty. It uses
                    // TimeUtils.formatRuntime's text after a string-resource prefix and ": ".
                    String runtimeText = TimeUtils.formatRuntime(activity.runtime);
                    String runtime = activity.runtime;
                    if (runtime != null && !runtime.isEmpty()) {
                        activity.runtimeText.setText(activity.getString(2131755235) + ": " + runtimeText);
                    } else {
                        activity.runtimeText.setText("");
                    }
                } catch (Exception e) {
                }
                try {
                    int theme = Xtv.themeIndex;
                    if (theme != 0 && theme != 1) {
                        activity.playIcon.setImageDrawable(activity.getDrawable(2131166214));
                        activity.infoIcon.setImageDrawable(activity.getDrawable(2131165830));
                        activity.episodesIcon.setImageDrawable(activity.getDrawable(2131166214));
                        activity.favoriteIcon.setImageDrawable(activity.getDrawable(2131165503));
                        // PlayerViewActivity.isFavorite() is read with no arguments, so it
                        // reflects whatever item that class has as current.
                        if (PlayerViewActivity.isFavorite()) {
                            activity.favoriteToggle.setBackgroundResource(2131165569);
                        } else {
                            activity.favoriteToggle.setBackgroundResource(2131165566);
                        }
                    } else {
                        activity.playIcon.setImageDrawable(activity.getDrawable(2131166215));
                        activity.infoIcon.setImageDrawable(activity.getDrawable(2131165831));
                        activity.episodesIcon.setImageDrawable(activity.getDrawable(2131166215));
                        activity.favoriteIcon.setImageDrawable(activity.getDrawable(2131165504));
                        if (PlayerViewActivity.isFavorite()) {
                            activity.favoriteToggle.setBackgroundResource(2131165567);
                        } else {
                            activity.favoriteToggle.setBackgroundResource(2131165565);
                        }
                    }
                    // The favourite toggle is scaled with FIT_CENTER after its background is
                    // chosen.
                    activity.favoriteToggle.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList backdrops = activity.backdrops;
                try {
                    // The first backdrop's imageUrl is used when there is one; otherwise the
                    // "backdropPath" intent extra. Nothing loads when the result is empty or null.
                    if (backdrops.size() > 0) {
                        activity.backdropUrl = ((ItemData) backdrops.get(0)).imageUrl;
                    } else {
                        activity.backdropUrl = activity.getIntent().getStringExtra("backdropPath");
                    }
                    if (!TextUtils.isEmpty(activity.backdropUrl)) {
                        ImageLoader.loadBackdrop(activity.backdropImage, activity.backdropUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Handles kind 16 for TvSeriesActivity. Code 3 builds the season list and selects the saved
     * season. Codes 4, 8 and 10 reload episodes and update their progress and scroll position.
     * Code 9 starts SeriesLoadTask with this handler, and 6, 7 and 11 handle dialogs and season
     * refresh. totalPages holds the index of the season being shown, and watchedSeason holds the
     * saved episode's season.
     */
    private void handleTvSeries(Message msg) {
        TvSeriesActivity activity = (TvSeriesActivity) this.target;
        switch (msg.what) {
            case 1:
                // BackgroundTask mode 5 runs on its own thread.
                new BackgroundTask(activity, 5).start();
                return;
            case 2:
                new com.squareup.picasso.r(activity).start();
                return;
            case 3: {
                // seasonCount starts at 1 and keeps that value if entries is null, since the size
                // is then never read.
                activity.seasonCount = 1;
                ArrayList seasons = activity.entries;
                int selected = 0;
                try {
                    activity.seasonCount = seasons.size();
                    selected = 0;
                    // Selects the last season whose first episode's seasonNumber equals
                    // Xtv.seasonNumber, and 0 when none match. With first episodes in seasons "1",
                    // "2" and "3" and a saved season "2", index 1 is chosen.
                    for (int i = 0; i < activity.seasonCount; i++) {
                        if (((Episode) ((model.ChannelGroup2) seasons.get(i)).episodes.get(0)).seasonNumber.equals(Xtv.seasonNumber)) {
                            selected = i;
                        }
                    }
                } catch (Exception e) {
                }
                activity.totalPages = activity.watchedSeason = selected; // the saved episode's season
                activity.listView = (ListView) activity.findViewById(2131296314);
                // episodeCounts is reset first, so with no seasons the adapter is given null
                // counts.
                activity.episodeCounts = null;
                ArrayList allSeasons = activity.entries;
                try {
                    int size = allSeasons.size();
                    if (size > 0) {
                        activity.yearView.setText(size + " Seasons");
                        activity.covers = new String[size];
                        activity.titles = new String[size];
                        activity.episodeCounts = new String[size];
                        for (int i = 0; i < size; i++) {
                            // By default each label counts the season's episodes, so 10 episodes
                            // give "10  Episodes   ". portalType 8 uses the first episode's
                            // episodeCount instead, and portalType 6 does the same but blanks the
                            // label when that count is 1 or less.
                            activity.episodeCounts[i] = ((model.ChannelGroup2) allSeasons.get(i)).episodes.size() + "  Episodes   ";
                            if (Xtv.portalType == 8) {
                                activity.episodeCounts[i] = ((Episode) ((model.ChannelGroup2) allSeasons.get(i)).episodes.get(0)).episodeCount
                                        + "  Episodes   ";
                            }
                            if (Xtv.portalType == 6) {
                                int episodeCount = ((Episode) ((model.ChannelGroup2) allSeasons.get(i)).episodes.get(0)).episodeCount;
                                if (episodeCount <= 1) {
                                    activity.episodeCounts[i] = "";
                                } else {
                                    activity.episodeCounts[i] = episodeCount + "  Episodes   ";
                                }
                            }
                            activity.covers[i] = ((Episode) ((model.ChannelGroup2) allSeasons.get(i)).episodes.get(0)).poster;
                            activity.titles[i] = ((model.ChannelGroup2) allSeasons.get(i)).name;
                        }
                    }
                } catch (Exception e) {
                }
                // PlaybackHelper is given the title and count arrays and the selected index. It is
                // kept in playbackHelper so code 11 can refresh it.
                PlaybackHelper seasonAdapter = activity.playbackHelper = new PlaybackHelper(activity.titles,
                        activity.episodeCounts, activity, activity.totalPages);
                activity.listView.setAdapter(seasonAdapter);
                String[] seasonPosters = activity.covers;
                int selectedSeason = activity.totalPages;
                // The selected season's poster and name are copied to Xtv. This reads covers and
                // titles outside any try, so those arrays must have been filled above.
                Xtv.seasonPoster = seasonPosters[selectedSeason];
                Xtv.seasonName = activity.titles[selectedSeason];
                activity.listView.setOnItemClickListener(new com.tv.xtreamonline.activitys.ItemClickHandler(activity, 3));
                activity.listView.setOnItemSelectedListener(new app.menu.SelectionDispatcher(activity, 10));
                activity.listView.requestFocus();
                // Focuses the list and moves its selection to the selected season, so the saved
                // season is under the cursor.
                activity.listView.setSelection(activity.totalPages);
                return;
            }
            case 4: {
                Xtv.loadEpisodes();
                // Progress is marked only when the shown season is the watched one and
                // Xtv.isPlayerReady is set. Otherwise the list goes back to the top.
                if (activity.totalPages == activity.watchedSeason && Xtv.isPlayerReady) {
                    int episode = activity.currentEpisode = Xtv.lastEpisodeIndex;
                    EpisodeAdapter episodeAdapter = activity.adapter;
                    // Xtv.retryCount is written as the progress of the episode at
                    // Xtv.lastEpisodeIndex, which also becomes currentEpisode.
                    int progress = Xtv.retryCount;
                    ((Episode) episodeAdapter.items.get(episode)).progress = progress;
                    episodeAdapter.notifyDataSetChanged();
                    // The flag is cleared before code 9 is queued, so only one automatic
                    // next-episode start happens per set.
                    if (Xtv.autoPlayNext) {
                        Xtv.autoPlayNext = false;
                        activity.handler.sendEmptyMessage(9);
                    }
                    activity.recyclerView.smoothScrollToPosition(activity.currentEpisode);
                    int currentEpisode = activity.currentEpisode;
                    // With at most one season, ScrollRunnable is also put on a new Handler on this
                    // thread, 100 ms later, so it runs after the smooth scroll has begun.
                    if (activity.seasonCount <= 1) {
                        new Handler().postDelayed(new ScrollRunnable(activity, currentEpisode, 1), 100L);
                    }
                } else {
                    activity.recyclerView.smoothScrollToPosition(0);
                    if (activity.seasonCount <= 1) {
                        new Handler().postDelayed(new ScrollRunnable(activity, 0, 1), 100L);
                    }
                }
                // Reloads the shared Xtv episodes and rebinds that many rows.
                activity.adapter.notifyItemRangeChanged(0, Xtv.episodes.size());
                return;
            }
            case 5:
                try {
                    new com.squareup.picasso.r(activity, activity.uri.toString(), 3).start();
                    // totalPages goes back to the watched season after the start call. A failure
                    // in either step is ignored.
                    activity.totalPages = activity.watchedSeason;
                } catch (Exception e) {
                }
                return;
            case 6:
                TvSeriesActivity.showInfoDialog(activity, activity.getString(2131755250), activity.getString(2131755429));
                return;
            case 7: {
                activity.getString(2131755258);
                // An existing errorDialog is reused and shown again only if hidden. The first use
                // builds it and keeps it in errorDialog.
                Dialog loadingDialog = activity.errorDialog;
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing()) {
                        activity.errorDialog.show();
                    }
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131821505);
                View view = LayoutInflater.from(activity).inflate(2131493246, null);
                (activity.errorDialog = builder.create()).show();
                activity.errorDialog.getWindow().setContentView(view);
                return;
            }
            case 8:
                try {
                    EpisodeAdapter episodeAdapter = activity.adapter;
                    // Writes Xtv.retryCount as the progress of the episode at Xtv.episodeIndex,
                    // then scrolls to it. SeriesLoadTask receives this handler with mode 1 and
                    // runs 100 ms later.
                    int episodeIndex = Xtv.episodeIndex;
                    int progress = Xtv.retryCount;
                    ((Episode) episodeAdapter.items.get(episodeIndex)).progress = progress;
                    episodeAdapter.notifyDataSetChanged();
                    activity.recyclerView.smoothScrollToPosition(Xtv.episodeIndex);
                    new Handler().postDelayed(new app.details.SeriesLoadTask(this, 1), 100L);
                    activity.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
            case 9:
                try {
                    // Mode 0 of SeriesLoadTask runs on a new thread and also receives this
                    // handler. Only a failure to create or start the thread shows the error
                    // dialog.
                    new Thread(new app.details.SeriesLoadTask(this, 0)).start();
                } catch (Exception e) {
                    TvSeriesActivity.showInfoDialog(activity, activity.getString(2131755250), activity.getString(2131755422));
                }
                return;
            case 10:
                // Same reload as code 10 in PlayerActivity's kind-0 block: Xtv.loadEpisodes, then
                // a rebind of as many rows as Xtv.episodes holds.
                Xtv.loadEpisodes();
                activity.adapter.notifyItemRangeChanged(0, Xtv.episodes.size());
                return;
            case 11:
                try {
                    // Rebinds the season list adapter from code 3. Before code 3 has run it is
                    // null, and the catch ignores that.
                    activity.playbackHelper.notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
            default:
                return;
        }
    }

    public void runOnLooper(Runnable runnable) {
        // Runs the task at once when already on this handler's looper thread; otherwise it is
        // posted and this call returns before it runs, with no wait or result.
        if (Thread.currentThread() == getLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dispatch on kind. Kinds 3, 8, 9, 14, 15 and 16 hand off to the private methods above,
        // the others are handled inline, and kinds with no case leave every message unhandled.
        switch (kind) {
            case 0: {
                PlayerActivity activity = (PlayerActivity) this.target;
                switch (msg.what) {
                    // Kind 0, PlayerActivity, code 1: after the "loading" toast the media source
                    // is rebuilt, using the subtitle variant when hasSubtitle is true. Any failure
                    // while preparing is ignored.
                    case 1: {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(2131755486), 1).show();
                        Uri uri = activity.streamUri;
                        try {
                            if (activity.hasSubtitle) {
                                activity.mediaSource = activity.buildSubtitledSource(uri, activity.subtitlePath);
                            } else {
                                activity.mediaSource = activity.buildSource(uri);
                            }
                            activity.updateButtons();
                            // resumeWindow -1 means no saved position. When one is saved the
                            // player seeks there first, and the second argument to prepare is
                            // false so that seek is kept; without one it is true.
                            int resumeWindow = activity.resumeWindow;
                            boolean haveResumePosition = resumeWindow != -1;
                            if (haveResumePosition) {
                                activity.player.seekTo(resumeWindow, activity.resumePosition);
                            }
                            activity.player.prepare(activity.mediaSource, !haveResumePosition, false);
                            activity.startPlayback();
                        } catch (Exception e) {
                        }
                        break;
                    }
                    case 2: {
                        // Same flow as kind 14 code 2: the heading uses playInfo.title before it
                        // is replaced by the "prgname" extra.
                        String title = activity.getString(2131755607) + " > " + activity.playInfo.title + " > "
                                + activity.getString(2131755690);
                        String programName = activity.getIntent().getStringExtra("prgname");
                        activity.getIntent().getStringExtra("imdb_id");
                        activity.getIntent().getStringExtra("tmdb_id");
                        activity.playInfo.title = programName;
                        if (!activity.getIntent().getBooleanExtra("isSeasonOrMovie", false)) {
                            (activity.subtitleSearchDialog = new AlertDialog.Builder(activity, 2131820778).create())
                                    .setView(new EditText(activity));
                            activity.subtitleSearchDialog.show();
                            View view = LayoutInflater.from(activity).inflate(2131493213, null);
                            TextView titleView = (TextView) view.findViewById(2131296717);
                            EditText nameInput = (EditText) view.findViewById(2131297670);
                            titleView.setText(title);
                            nameInput.setText(programName);
                            // PlayerEditorListener mode 3 is the single-field search. The button
                            // gets PlayerDialogClickListener mode 5, where the three-field dialog
                            // uses 4, and the back-key listener gets 3 and 2 in the same way.
                            nameInput.setOnEditorActionListener(new PlayerEditorListener(activity, nameInput, 3));
                            View searchButton = (Button) view.findViewById(2131296475);
                            searchButton.setOnClickListener(new PlayerDialogClickListener(activity, 5));
                            int theme = Xtv.themeIndex;
                            if (theme != 0 && theme != 1) {
                                searchButton.setBackgroundResource(2131165306);
                            } else {
                                searchButton.setBackgroundResource(2131165307);
                            }
                            activity.subtitleSearchDialog.setOnKeyListener(new PlayerDialogKeyListener(activity, 3));
                            activity.subtitleSearchDialog.getWindow().setContentView(view);
                            activity.subtitleSearchDialog.show();
                            nameInput.requestFocus();
                            break;
                        }
                        String seasonNumber = Xtv.seasonNumber;
                        String episodeNumber = Xtv.episodeNumber;
                        (activity.subtitleSeasonDialog = new AlertDialog.Builder(activity, 2131820778).create())
                                .setView(new EditText(activity));
                        activity.subtitleSeasonDialog.show();
                        View view = LayoutInflater.from(activity).inflate(2131493214, null);
                        TextView titleView = (TextView) view.findViewById(2131296717);
                        EditText nameInput = (EditText) view.findViewById(2131297670);
                        activity.seasonInput = (EditText) view.findViewById(2131297668);
                        activity.episodeInput = (EditText) view.findViewById(2131297666);
                        titleView.setText(title);
                        nameInput.setText(programName);
                        // The seasonInput and episodeInput fields are stored on the activity so
                        // code 17 can make them focusable again.
                        activity.seasonInput.setText(seasonNumber);
                        activity.episodeInput.setText(episodeNumber);
                        nameInput.setOnEditorActionListener(new PlayerEditorListener(activity, nameInput, 0));
                        activity.seasonInput.setOnEditorActionListener(new PlayerEditorListener(activity, nameInput, 1));
                        activity.episodeInput.setOnEditorActionListener(new PlayerEditorListener(activity, nameInput, 2));
                        View searchButton = (Button) view.findViewById(2131296475);
                        searchButton.setOnClickListener(new PlayerDialogClickListener(activity, 4));
                        int theme = Xtv.themeIndex;
                        if (theme != 0 && theme != 1) {
                            searchButton.setBackgroundResource(2131165306);
                        } else {
                            searchButton.setBackgroundResource(2131165307);
                        }
                        activity.subtitleSeasonDialog.setOnKeyListener(new PlayerDialogKeyListener(activity, 2));
                        activity.subtitleSeasonDialog.getWindow().setContentView(view);
                        activity.subtitleSeasonDialog.show();
                        nameInput.requestFocus();
                        break;
                    }
                    case 3:
                        try {
                            // The helper is built from the player and track selector. When text
                            // tracks exist they are gathered, the track button is shown, and the
                            // last gathered track is selected.
                            log.PairListHolder helper = new log.PairListHolder(activity.player, activity.trackSelector);
                            if (log.PairListHolder.hasTextTracks(helper)) {
                                log.PairListHolder.collectTextTracks(helper);
                                activity.trackButton.setVisibility(0);
                                // The index of the last track is size - 1. A list with no tracks
                                // gives -1, and the get below throws into the catch.
                                int last = ((ArrayList) helper.tracks).size() - 1;
                                log.PairListHolder.selectTrack(helper, (Pair) ((ArrayList) helper.tracks).get(last));
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 4: {
                        // Column 1 of each row of audioTracks gives the names for the track
                        // dialog. A null array throws inside the try, and no dialog opens.
                        String[][] audioTracks = activity.audioTracks;
                        try {
                            int length = audioTracks.length;
                            String[] names = new String[length];
                            for (int i = 0; i < length; i++) {
                                names[i] = audioTracks[i][1];
                            }
                            activity.showTrackDialog(activity,
                                    activity.getString(2131755607) + " > " + activity.getString(2131755200), names);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    case 5: {
                        // The loading dialog from code 7 is closed before the result list opens.
                        Dialog loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        String playTitle = activity.playInfo.title;
                        String title = activity.getString(2131755607) + " > " + playTitle + " > "
                                + activity.getString(2131755675);
                        ArrayList subtitles = activity.playInfo.subtitles;
                        (activity.subtitleResultDialog = new AlertDialog.Builder(activity, 2131820778).create()).show();
                        View view = LayoutInflater.from(activity).inflate(2131493153, null);
                        TextView titleView = (TextView) view.findViewById(2131297663);
                        ListView listView = (ListView) view.findViewById(2131297662);
                        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(activity, subtitles);
                        listView.setAdapter(subtitleAdapter);
                        // SubtitleClickListener mode 1 receives the same subtitles list the
                        // adapter shows, so a clicked position maps to the same entry.
                        // ItemSelectionHandler gets mode 0 here and 1 in the VLC screen.
                        listView.setOnItemClickListener(new SubtitleClickListener(activity, 1, subtitles));
                        listView.setOnItemSelectedListener(new ItemSelectionHandler(subtitleAdapter, listView, 0));
                        (activity.closeButton = (Button) view.findViewById(2131296475))
                                .setOnClickListener(new PlayerDialogClickListener(activity, 2));
                        int theme = Xtv.themeIndex;
                        if (theme != 0 && theme != 1) {
                            activity.closeButton.setBackgroundResource(2131165306);
                        } else {
                            activity.closeButton.setBackgroundResource(2131165307);
                        }
                        listView.requestFocus();
                        titleView.setText(title);
                        activity.subtitleResultDialog.setOnKeyListener(new PlayerDialogKeyListener(activity, 1));
                        Window window = activity.subtitleResultDialog.getWindow();
                        window.setWindowAnimations(2131820807);
                        // 1024 is the full-screen window flag, set with the window animation
                        // before the content view.
                        window.setFlags(1024, 1024);
                        activity.subtitleResultDialog.getWindow().setContentView(view);
                        activity.subtitleResultDialog.show();
                        break;
                    }
                    case 7: {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131821505);
                        View view = LayoutInflater.from(activity).inflate(2131493212, null);
                        ((TextView) view.findViewById(2131297745)).setText("");
                        (activity.loadingDialog = builder.create()).show();
                        // Stored in loadingDialog, which code 5 dismisses when the results arrive.
                        activity.loadingDialog.getWindow().setContentView(view);
                        break;
                    }
                    case 8: {
                        AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                        dialog.setView(new EditText(activity));
                        dialog.show();
                        View view = LayoutInflater.from(activity).inflate(2131493200, null);
                        Xtv.setViewBackgroundResource(view, Xtv.themeIndex);
                        TextView titleView = (TextView) view.findViewById(2131296716);
                        TextView statusView = (TextView) view.findViewById(2131297585);
                        EditText userInput = (EditText) view.findViewById(2131297826);
                        EditText passwordInput = (EditText) view.findViewById(2131297828);
                        EditText keyInput = (EditText) view.findViewById(2131297824);
                        TextView loginButtonText = (TextView) view.findViewById(2131296542);
                        String user = MenuMainActivity.xtv.getLoginUser();
                        String password = MenuMainActivity.xtv.getUserPassword();
                        String key = MenuMainActivity.xtv.getApiKey();
                        // The login form is prefilled from the stored user, password and key. The
                        // submit button text depends on whether a subtitle account login is saved.
                        boolean loggedIn = MenuMainActivity.xtv.isSubtitleAccountLoginSaved();
                        titleView.setText(activity.getString(2131755709));
                        if (loggedIn) {
                            loginButtonText.setText(activity.getString(2131755714));
                        } else {
                            loginButtonText.setText(activity.getString(2131755710));
                        }
                        userInput.setText(user);
                        passwordInput.setText(password);
                        keyInput.setText(key);
                        View closeButton = (Button) view.findViewById(2131296475);
                        // DismissDialogClickListener modes 1 and 2 close this dialog.
                        // CredentialsSubmitListener gets mode 0 and every field it reads or
                        // updates.
                        closeButton.setOnClickListener(new DismissDialogClickListener(dialog, 1));
                        int theme = Xtv.themeIndex;
                        if (theme != 0 && theme != 1) {
                            closeButton.setBackgroundResource(2131165306);
                        } else {
                            closeButton.setBackgroundResource(2131165307);
                        }
                        ((Button) view.findViewById(2131296529)).setOnClickListener(new DismissDialogClickListener(dialog, 2));
                        ((Button) view.findViewById(2131296542)).setOnClickListener(new CredentialsSubmitListener(activity,
                                userInput, passwordInput, keyInput, statusView, loginButtonText, dialog, 0));
                        userInput.requestFocus();
                        dialog.getWindow().setContentView(view);
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = -1;
                        attributes.height = -1;
                        DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                        break;
                    }
                    case 9:
                        Toast.makeText(activity.getApplicationContext(), "Login  error!", 1).show();
                        break;
                    case 10:
                        Toast.makeText(activity.getApplicationContext(), "Login  succeeded!", 1).show();
                        break;
                    case 11:
                        Toast.makeText(activity.getApplicationContext(), "No subtitles found", 1).show();
                        break;
                    case 12:
                        // PlayerTask mode 1 runs on a new thread.
                        new Thread(new PlayerTask(activity, 1)).start();
                        break;
                    case 13: {
                        TextView episodeTitleView = (TextView) activity.findViewById(2131297521);
                        EpisodeListAdapter episodeAdapter = activity.episodeAdapter;
                        // The adapter's selectedPosition moves to Xtv.episodeIndex and every row
                        // is rebound, so the old and new highlights both redraw. The title and
                        // "S:E" label come from shared Xtv and VlcMainActivity values.
                        episodeAdapter.selectedPosition = Xtv.episodeIndex;
                        int count = episodeAdapter.getItemCount();
                        activity.episodeAdapter.notifyItemRangeChanged(0, count);
                        TextView channelView = (TextView) activity.findViewById(2131297788);
                        episodeTitleView.setText(Xtv.episodeTitle);
                        channelView.setText(VlcMainActivity.programName + " - S" + Xtv.seasonNumber + ":E" + Xtv.episodeNumber);
                        break;
                    }
                    case 14: {
                        Intent intent = new Intent(activity, FileListActivity.class);
                        intent.putExtra("path", "/mnt/media_rw");
                        // Same as kind 14 code 14: FileListActivity opens at the "path" extra with
                        // request code 12.
                        activity.startActivityForResult(intent, 12);
                        break;
                    }
                    case 15: {
                        Uri uri = activity.streamUri;
                        // When a resume position is saved, playback restarts at window 0, position
                        // 0. prepare is then told not to reset the position, so that seek holds;
                        // otherwise it resets.
                        boolean haveResumePosition = activity.resumeWindow != -1;
                        if (haveResumePosition) {
                            activity.player.seekTo(0, 0L);
                        }
                        // An empty path from getSubtitlePath() selects the plain source. A
                        // non-empty one adds the subtitle file.
                        String subtitlePath = activity.getSubtitlePath();
                        if (!subtitlePath.isEmpty()) {
                            activity.mediaSource = activity.buildSubtitledSource(uri, subtitlePath);
                        } else {
                            activity.mediaSource = activity.buildSource(uri);
                        }
                        activity.player.prepare(activity.mediaSource, !haveResumePosition, false);
                        activity.startPlayback();
                        break;
                    }
                    case 16:
                        // Reloads Xtv.episodes and rebinds that many rows of the episode list.
                        Xtv.loadEpisodes();
                        activity.episodeAdapter.notifyItemRangeChanged(0, Xtv.episodes.size());
                        break;
                    case 17:
                        // Makes the two inputs from the three-field dialog focusable again. They
                        // must exist, or this throws.
                        activity.seasonInput.setFocusable(true);
                        activity.episodeInput.setFocusable(true);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1:
            case 17: {
                // The base Handler.handleMessage does nothing. Only code 1 acts: it dismisses the
                // holder's dialog and clears showing so the holder knows the dialog is closed.
                // Kinds 1 and 17 behave the same.
                super.handleMessage(msg);
                DialogHolder holder = (DialogHolder) this.target;
                if (msg.what == 1) {
                    ((Dialog) holder.dialog).dismiss();
                    holder.showing = false;
                }
                return;
            }
            case 2: {
                // Kind 2, UpdateChecker: code 1 shows download progress, 2 and 6 start
                // UpdateWorker modes 3 and 2, 3 opens the downloaded package for install, 4 shows
                // the download dialog, and 5 shows the result of the version check.
                UpdateChecker helper = (UpdateChecker) this.target;
                switch (msg.what) {
                    case 1:
                        // Bar and text both show helper.progress, so 57 sets the bar to 57 and the
                        // text to "57%". Both views exist only after code 4 or 5 has built a
                        // dialog.
                        helper.progressBar.setProgress(helper.progress);
                        helper.statusText.setText(helper.progress + "%");
                        break;
                    case 2:
                        new UpdateWorker(helper, 3).start();
                        break;
                    case 3: {
                        // Install is skipped when the download was cancelled or the file named by
                        // info's "name" entry is not in downloadDir.
                        if (helper.cancelled) {
                            break;
                        }
                        File file = new File(helper.downloadDir, (String) helper.info.get("name"));
                        if (!file.exists()) {
                            break;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Flag 1 grants read access to the content URI, so the installer can open
                        // the file. getUriForFile throws if the authority or the file's folder is
                        // not set up for that provider.
                        intent.setFlags(1);
                        Context context = helper.context;
                        intent.setDataAndType(FileProvider.getUriForFile(context, "com.tv.xtreamonline.fileProvider", file),
                                "application/vnd.android.package-archive");
                        context.startActivity(intent);
                        break;
                    }
                    case 4: {
                        // The download dialog stores its progress bar and status text on helper
                        // for code 1 to update. checkStarted is reset to false as the dialog
                        // opens.
                        String title = helper.description;
                        Context context;
                        AlertDialog dialog = new AlertDialog.Builder(context = helper.context, 2131820778).create();
                        dialog.show();
                        View view = LayoutInflater.from(context).inflate(2131493249, null);
                        Xtv.setViewBackgroundResource(view, Xtv.themeIndex);
                        TextView titleView = (TextView) view.findViewById(2131296692);
                        helper.progressBar = (ProgressBar) view.findViewById(2131297819);
                        helper.statusText = (TextView) view.findViewById(2131297394);
                        titleView.setText(title);
                        View okButton = (Button) view.findViewById(2131296475);
                        View pauseButton = (Button) view.findViewById(2131296525);
                        View cancelButton = (Button) view.findViewById(2131296523);
                        helper.checkStarted = false;
                        // The pause button gets MultiActionClickListener mode 0. Cancel and OK get
                        // UpdateDialogClickListener modes 1 and 2, and the back key is handled by
                        // UpdateDialogKeyListener mode 1.
                        pauseButton.setOnClickListener(new MultiActionClickListener(helper, 0));
                        cancelButton.setOnClickListener(new UpdateDialogClickListener(helper, dialog, 1));
                        okButton.setOnClickListener(new UpdateDialogClickListener(helper, dialog, 2));
                        int theme = Xtv.themeIndex;
                        if (theme != 0 && theme != 1) {
                            okButton.setBackgroundResource(2131165306);
                        } else {
                            okButton.setBackgroundResource(2131165307);
                        }
                        dialog.setOnKeyListener(new UpdateDialogKeyListener(helper, dialog, 1));
                        pauseButton.requestFocus();
                        dialog.getWindow().setContentView(view);
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = -1;
                        attributes.height = -1;
                        DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                        dialog.show();
                        break;
                    }
                    case 5: {
                        // With a newer version the message dialog opens and code 6 is queued on
                        // helper.handler to start UpdateWorker mode 2. Otherwise a "Current
                        // Version is Latest." dialog opens and nothing more starts.
                        if (helper.newerVersionAvailable) {
                            String message = helper.description2;
                            Context context;
                            AlertDialog dialog = new AlertDialog.Builder(context = helper.context, 2131820778).create();
                            dialog.show();
                            View view = LayoutInflater.from(context).inflate(2131493060, null);
                            Xtv.setViewBackgroundResource(view, Xtv.themeIndex);
                            TextView titleView = (TextView) view.findViewById(2131296692);
                            helper.progressBar = (ProgressBar) view.findViewById(2131297819);
                            helper.statusText = (TextView) view.findViewById(2131297394);
                            titleView.setText(message);
                            View okButton = (Button) view.findViewById(2131296475);
                            okButton.setOnClickListener(new UpdateDialogClickListener(helper, dialog, 0));
                            int theme = Xtv.themeIndex;
                            if (theme != 0 && theme != 1) {
                                okButton.setBackgroundResource(2131165306);
                            } else {
                                okButton.setBackgroundResource(2131165307);
                            }
                            dialog.setOnKeyListener(new UpdateDialogKeyListener(helper, dialog, 0));
                            dialog.getWindow().setContentView(view);
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.width = -1;
                            attributes.height = -1;
                            DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                            dialog.show();
                            // Sent on helper.handler, which may be another handler. In this file
                            // code 6 under kind 2 starts UpdateWorker mode 2.
                            helper.handler.sendEmptyMessage(6);
                            break;
                        }
                        Context context;
                        AlertDialog dialog = new AlertDialog.Builder(context = helper.context, 2131820778).create();
                        dialog.show();
                        View view = LayoutInflater.from(context).inflate(2131493115, null);
                        Xtv.setViewBackgroundResource(view, Xtv.themeIndex);
                        ((TextView) view.findViewById(2131297782)).setText("Current Version is Latest.");
                        // On the up-to-date dialog, the OK button and back key get modes 3 and 2,
                        // unlike the newer-version dialog's 0 and 0.
                        View okButton = (Button) view.findViewById(2131296475);
                        okButton.setOnClickListener(new UpdateDialogClickListener(helper, dialog, 3));
                        int theme = Xtv.themeIndex;
                        if (theme != 0 && theme != 1) {
                            okButton.setBackgroundResource(2131165306);
                        } else {
                            okButton.setBackgroundResource(2131165307);
                        }
                        dialog.setOnKeyListener(new UpdateDialogKeyListener(helper, dialog, 2));
                        dialog.getWindow().setContentView(view);
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = -1;
                        attributes.height = -1;
                        DialogUtils.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                        dialog.show();
                        break;
                    }
                    case 6:
                        new UpdateWorker(helper, 2).start();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 3:
                // Kind 3: the main screen's codes are handled in handleMain.
                handleMain(msg);
                return;
            case 5:
                // Kind 5: code 1 hides the playback controls overlay with animation, but only
                // while the fragment's auto-hide is enabled.
                if (msg.what == 1) {
                    PlaybackFragment fragment = (PlaybackFragment) this.target;
                    if (fragment.isControlsOverlayAutoHideEnabled()) {
                        fragment.hideControlsOverlay(true);
                    }
                }
                return;
            case 7:
                if (msg.what == 1) {
                    ((PreferenceFragment) this.target).getPreferenceManager().getClass();
                }
                return;
            case 8:
                // Kind 8 goes to handleContentSources and kind 9 to handleMenuMain below.
                handleContentSources(msg);
                return;
            case 9:
                handleMenuMain(msg);
                return;
            case 10: {
                int what = msg.what;
                // Kind 10, addChannelActivity: 1 refreshes the target list, 2 focuses the search
                // field and asks for the soft keyboard, and 3 hides it.
                addChannelActivity activity = (addChannelActivity) this.target;
                if (what == 1) {
                    try {
                        activity.targetAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                } else if (what == 2) {
                    // requestFocus comes before showSoftInput because the keyboard attaches to the
                    // focused view. Flag 1 is an implicit request the system may ignore.
                    View inputView = activity.searchInput;
                    inputView.requestFocus();
                    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(inputView, 1);
                } else if (what == 3) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
                    // peekDecorView returns null until the window's views exist, and then there is
                    // no token to hide the keyboard from.
                    View decorView = activity.getWindow().peekDecorView();
                    if (decorView != null) {
                        inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    }
                }
                return;
            }
            case 11:
                // Kind 11: code 4 marks Xtv as in the background, finishes the sync screen and
                // opens MenuMainActivity.
                if (msg.what == 4) {
                    Xtv.isInBackground = true;
                    dataSyncActivity activity = (dataSyncActivity) this.target;
                    activity.finish();
                    activity.startActivity(new Intent(activity, MenuMainActivity.class));
                }
                return;
            case 12: {
                favoritesActivity activity = (favoritesActivity) this.target;
                // Kind 12: after the group list refresh, focus goes to addGroupLayout when there
                // are no groups, else to the list.
                if (msg.what == 1) {
                    try {
                        activity.groupAdapter.notifyDataSetChanged();
                        if (activity.groups.size() == 0) {
                            activity.addGroupLayout.requestFocus();
                        } else {
                            activity.groupList.requestFocus();
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 13: {
                // Kind 13, VideControllerVLC: 0 updates the episode highlight and labels like kind
                // 0 code 13, 1 and 2 apply view modes 0 and 1, 3 hides the play/pause icon, and 6
                // reloads the episode list.
                VideControllerVLC controller = (VideControllerVLC) this.target;
                switch (msg.what) {
                    case 0: {
                        // The highlight moves to Xtv.episodeIndex, and the "S:E" label is built
                        // from the shared Xtv season and episode values.
                        EpisodeListAdapter episodeAdapter = controller.adapter;
                        episodeAdapter.selectedPosition = Xtv.episodeIndex;
                        int count = episodeAdapter.getItemCount();
                        controller.adapter.notifyItemRangeChanged(0, count);
                        TextView episodeTitleView = (TextView) controller.controlView.findViewById(R.id.movie_name);
                        TextView channelView = (TextView) controller.controlView.findViewById(R.id.program_name);
                        episodeTitleView.setText(Xtv.episodeTitle);
                        channelView.setText(VlcMainActivity.programName + " - S" + Xtv.seasonNumber + ":E" + Xtv.episodeNumber);
                        break;
                    }
                    case 1:
                        VideControllerVLC.applyViewMode(controller, 0);
                        break;
                    case 2:
                        VideControllerVLC.applyViewMode(controller, 1);
                        break;
                    case 3:
                        controller.playPauseIcon.setVisibility(8);
                        break;
                    case 6:
                        // Reloads the shared episode list before a full refresh, since the number
                        // of rows may have changed.
                        Xtv.loadEpisodes();
                        controller.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 14:
                // Kinds 14, 15 and 16 go to the VLC, detail and series handlers.
                handleVlcMain(msg);
                return;
            case 15:
                handlePlayerView(msg);
                return;
            case 16:
                handleTvSeries(msg);
                return;
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Every post or send on a Handler ends up here, so this is where kind 6 stamps each
        // message as it is queued.
        switch (kind) {
            case 6: {
                // Record the caller's identity before the message crosses to the handler thread.
                Bundle data = msg.getData();
                // The class loader is set so the bundle can read compat media classes when it is
                // unparcelled on the handling thread.
                data.setClassLoader(MediaBrowserCompat.class.getClassLoader());
                // Read during sending, these give the uid and pid of the process behind the
                // current binder call. Outside a binder call they are this process's own ids.
                data.putInt("data_calling_uid", Binder.getCallingUid());
                data.putInt("data_calling_pid", Binder.getCallingPid());
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
            default:
                // Other kinds send the message unchanged.
                return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
