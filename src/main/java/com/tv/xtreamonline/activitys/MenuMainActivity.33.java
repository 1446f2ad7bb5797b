package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.CategoryAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import com.tv.xtreamonline.activitys.PagerController;
import java.util.ArrayList;
import com.tv.xtreamonline.activitys.CategoryItem;
import helpers.DialogHelper;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public Uri fileUri;
    public MyListView categoryList;
    public MyListView categoryList2;
    public final ArrayList history = new ArrayList();
    public String currentUrl2;
    public TextView channelInfoText2;
    public TextView descriptionText3;
    public TextView countText;
    public TextView statusText;
    public LinearLayout contentLayout;
    public LinearLayout contentLayout2;
    public int selectedGroup;
    public int itemIndex;
    public boolean isPlaying2;
    public int cacheStart;
    public int epgPage;
    public ProgressBar loadingBar;
    public AlertDialog dialog5;
    public String itemCountText;
    public int categoryCount;
    public final ArrayList categories = new ArrayList();
    public final ArrayList seriesGroups = new ArrayList();
    public final ArrayList favoriteGroups = new ArrayList();
    public String filterCategory;
    public static Xtv xtv;
    public int retryCount2;
    public CategoryAdapter categoryAdapter4;
    public PagerController dataStore;
    public TextView archiveTimeText;
    public MenuAdapter categoryAdapter;
    public MenuListAdapter itemAdapter;
    public MenuAdapter vodAdapter;
    public MetroRecyclerView metroView;
    public static final ArrayList groupList = new ArrayList();

    public final void showSelectionDialog(final Context context, final ArrayList categories, final boolean isCategory) {
        // The dialog is shown once before its content view is set, and shown again at the end
        // after the window parameters are applied.
        final AlertDialog dialog = new AlertDialog.Builder(context, 2131820778).create();
        dialog.show();
        final View dialogView = LayoutInflater.from(context).inflate(2131493241, null);
        final ListView listView = dialogView.findViewById(R.id.categoryListView);
        final Button selectButton = dialogView.findViewById(R.id.selectButton);
        final Button deselectButton = dialogView.findViewById(R.id.deselectButton);
        final Button closeButton = dialogView.findViewById(R.id.closeButton);
        selectButton.setOnClickListener(new ConfirmClickListener(this, dialog, isCategory, 0));
        deselectButton.setOnClickListener(new ConfirmClickListener(this, dialog, isCategory, 1));
        closeButton.setOnClickListener(new DismissClickListener2(dialog, 1));
        CategoryAdapter adapter = new CategoryAdapter();
        // The adapter is kept in categoryAdapter4 so the confirm listeners can reach the same
        // instance the list view shows.
        adapter.maxItems = 100;
        adapter.dismissOnSelect = false;
        adapter.items = categories;
        adapter.activity = this;
        adapter.position = 0;
        this.categoryAdapter4 = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new MenuItemSelectedListener(this, 20));
        listView.setOnItemClickListener(new MenuItemClickListener2(this, 9));
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        View decorView = DialogHelper.applyWindowParams(dialog, params);
        // Horizontal padding is 160 on each side and vertical padding is 40, so the full-screen
        // dialog leaves a border around its content.
        decorView.setPadding(160, 40, 160, 40);
        dialog.show();
    }

    /**
     * Loads category and content files named after the playlist from the app files directory. With
     * isXtream set, it loads both VOD and series data and their counts; otherwise serverIndex 1
     * reads only VOD categories and 0 reads VOD and series categories. Any other index loads
     * nothing, and any exception stops loading with no report.
     */
    public final void loadCategories(final int contentType, final String name, final String format,
                                      final String username, final boolean isXtream, final int serverIndex) {
        try {
            ArrayList listGroup = this.categories;
            ArrayList seriesGroup = this.seriesGroups;
            if (isXtream) {
                // Categories must be loaded into the group list before the VOD file is read, so
                // items can be matched to groups that already exist.
                loadVodCategories(contentType, PagerController.readFileAt(Xtv.filesDirPath, name, "_vod_categories.json"), format, listGroup);
                loadVodFile(contentType, Xtv.filesDirPath + "/" + name + "_vod.json", format, username);
                loadVodCategories(contentType, PagerController.readFileAt(Xtv.filesDirPath, name, "_series_categories.json"), format, seriesGroup);
                parseSeriesJson(contentType, Xtv.filesDirPath + "/" + name + "_series.json", format);
                int sortMethod = Xtv.listStyleIndex;
                int bufferIndex = Xtv.bufferIndex;
                // Counts are set only after both VOD and series files are parsed, so they cover
                // both.
                PagerController.setVodAndSeriesCounts(contentType, sortMethod, bufferIndex);
            } else if (serverIndex == 1) {
                // Only VOD categories
                loadLiveCategories(contentType, PagerController.readFileAt(Xtv.filesDirPath, name, "_vod_categories.json"), format, listGroup);
            } else if (serverIndex == 0) {
                // VOD and series categories
                loadLiveCategories(contentType, PagerController.readFileAt(Xtv.filesDirPath, name, "_vod_categories.json"), format, listGroup);
                loadLiveCategories(contentType, PagerController.readFileAt(Xtv.filesDirPath, name, "_series_categories.json"), format, seriesGroup);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the shared static groupList with favoriteGroups when there are any, then applies
     * the stored sort. If favoriteGroups is empty, groupList is left unchanged.
     */
    public final void applyCategories() {
        int favorites;
        try {
            favorites = this.favoriteGroups.size();
        } catch (Exception ignored) {
            favorites = 0;
        }
        if (favorites > 0) {
            try {
                // groupList is static, so clearing it here affects every user of the list, not
                // just this activity.
                groupList.clear();
                for (int _i = 0; _i < favorites; _i++) {
                    groupList.add(_i, (CategoryItem) this.favoriteGroups.get(_i));
                }
                refreshGroupList();
                // Pinning runs after refreshGroupList, so it sees the rebuilt list.
                PagerController.pinGroups(PagerController.countGroups(), groupList);
            } catch (Exception ignored) {
            }
        }
        // A sort method of 0 leaves the order as it is.
        if (xtv.getSortMethod() != 0) {
            sortCategories(xtv.getSortMethod());
        }
    }

    /**
     * Moves both list views to the given group and item. An out-of-range section throws in
     * groupList.get, and the exception is ignored before any view changes.
     */
    public final void selectItem(int section, int item) {
        try {
            this.selectedGroup = section;
            this.itemIndex = item;
            this.itemCountText = String.valueOf(((CategoryItem) groupList.get(section)).channels.size());
            // The two labels combine to show " (n/total)". For item 4 of 20 channels, that reads "
            // (5/20)", since the position shown is item + 1.
            this.channelInfoText2.setText("/" + this.itemCountText + ")");
            this.descriptionText3.setText(" (" + (this.itemIndex + 1));
            this.categoryAdapter.focusPosition = section;
            this.categoryAdapter.notifyDataSetChanged();
            this.categoryList.setSelection(section);
            // The item adapter's group and highlight are set before it is notified, so it redraws
            // with the new selection.
            this.itemAdapter.groupIndex = section;
            this.itemAdapter.highlightIndex = item;
            this.categoryList2.setSelection(item);
            this.itemAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

}
