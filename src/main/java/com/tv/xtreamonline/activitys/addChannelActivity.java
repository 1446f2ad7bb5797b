/*
 * Lets the user fill one group of MenuMainActivity.groupList, chosen by the "selectedPosition"
 * extra, with channels from another. onCreate copies that group into targetGroups, skips past the
 * built-in History, favorites and WatchList groups to choose a source group, and builds two lists.
 * The target list uses AddChannelAdapter, and the source list uses ChannelAdapter2 with one
 * FlagHolder per row. A channel counts as already in the target when both its name and URL match,
 * found through indexInTarget. updateTargetGroup, loadSourceFlags and filterGroup all rely on that
 * check. The back key ends the screen with result 200.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.AddChannelAdapter;
import adapter.ChannelAdapter2;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;

public class addChannelActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener {
   public static final int defaultMode;
   /**
    * Reset to false in onCreate.
    */
   public boolean edited = false;
   public boolean filtered = false;
   /**
    * Added to specialGroupCount to choose the source group; 0 means the first group after the
    * built-in ones.
    */
   public int groupOffset = 0;
   /**
    * Overwritten in onCreate from the intent extra, which defaults to 0; this is the groupList
    * index of the group being edited.
    */
   public int selectedPosition = 2;
   public int focusIndex = 0;
   public int sourceGroupIndex = 0;
   /**
    * How many History, isFav and WatchList groups groupList holds, counted in onCreate.
    */
   public int specialGroupCount = 0;
   public PagerController pagerController;
   public LinearLayout groupLayout;
   public LinearLayout actionLayout;
   public LinearLayout optionLayout;
   public TextView groupLabel;
   public EditText searchInput;
   public MyListView sourceList;
   public MyListView targetList;
   public AddChannelAdapter targetAdapter;
   public ChannelAdapter2 sourceAdapter;
   public TextView sourceGroupTitle;
   public TextView targetGroupTitle;
   public TextView targetCountText;
   public TextView actionLabel;
   public TextView optionLabel;
   /**
    * After onCreate succeeds, this holds exactly one CategoryItem, the working copy of the target
    * group; every method here reads index 0.
    */
   public final ArrayList targetGroups = new ArrayList();
   /**
    * Parallel to the rows of the source group: entry i holds whether item i is already in the
    * target.
    */
   public final ArrayList sourceFlags = new ArrayList();
   public final DispatchHandler dispatchHandler = new DispatchHandler(this, 10);

   static {
      defaultMode = 0;
   }

   // Total height of the source list rows, dividers included.
   public static double getSourceListHeight(addChannelActivity activity) {
      // Measures only the first row and scales it, so it assumes equal row heights, at least one
      // row and an already set sourceAdapter. For example, a 60 px row, a 2 px divider and a
      // pageSize of 8 give (60 + 2) * 8 = 496.0.
      View row = activity.sourceAdapter.getView(0, (View)null, activity.sourceList);
      row.measure(0, 0);
      int rowHeight = row.getMeasuredHeight();
      int dividerHeight = activity.sourceList.getDividerHeight();
      return (double)(rowHeight + dividerHeight) * (double)activity.sourceAdapter.pageSize;
   }

   /**
    * Adding appends the source item, the same object, at the end with no duplicate check, so
    * adding it twice leaves two entries. Removing looks the item up by name and URL and drops only
    * the first match. Bad indexes or an empty targetGroups throw inside the try and are swallowed,
    * so the call then changes nothing.
    */
   public final void updateTargetGroup(int groupIndex, int itemIndex, boolean add) {
      try {
         int size = ((CategoryItem)this.targetGroups.get(0)).items.size();
         MediaItem item = (MediaItem)((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).items.get(itemIndex);
         if (add) {
            ((CategoryItem)this.targetGroups.get(0)).items.add(size, item);
         } else {
            itemIndex = this.indexInTarget(item.name, item.url);
            if (itemIndex >= 0) {
               ((CategoryItem)this.targetGroups.get(0)).items.remove(itemIndex);
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * A linear scan that returns the first index where both name and URL are equal, or -1. If any
    * item has a null name or URL, the exception ends the scan and -1 is returned even when a later
    * item would match.
    */
   public final int indexInTarget(String name, String url) {
      ArrayList items = ((CategoryItem)this.targetGroups.get(0)).items;
      int size = items.size();

      for(int index = 0; index < size; ++index) {
         try {
            String itemName = ((MediaItem)items.get(index)).name;
            String itemUrl = ((MediaItem)items.get(index)).url;
            if (itemName.equals(name) && itemUrl.equals(url)) {
               return index;
            }
         } catch (Exception e) {
            break;
         }
      }

      return -1;
   }

   /**
    * Appends to flags without clearing them, so the caller must clear first. It also writes
    * checked on each shared groupList item, which is visible to any other screen using groupList.
    * An exception stops the loop, leaving flags only partly filled.
    */
   public final void loadSourceFlags(int groupIndex, ArrayList flags) {
      try {
         ArrayList items = ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).items;
         int size = items.size();

         for(int index = 0; index < size; ++index) {
            boolean inTarget;
            if (this.indexInTarget(((MediaItem)items.get(index)).name, ((MediaItem)items.get(index)).url) >= 0) {
               inTarget = true;
            } else {
               inTarget = false;
            }

            ((MediaItem)((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).items.get(index)).checked = inTarget;
            flags.add(new FlagHolder(inTarget));
         }
      } catch (Exception e) {
         return;
      }

   }

   /**
    * On the back key's down event (action 0, key 4), sets result 200 and finishes. The event is
    * still passed on to super afterwards.
    */
   public final boolean dispatchKeyEvent(KeyEvent event) {
      if (event.getAction() == 0 && event.getKeyCode() == 4) {
         Intent intent = new Intent();
         this.setResult(200, intent);
         this.finish();
      }

      return super.dispatchKeyEvent(event);
   }

   /**
    * Clears both lists first, so an empty query leaves them empty. Otherwise groups gets a single
    * header copy of the source group holding every item whose name contains the query, ignoring
    * case. For example, the query "bbc" keeps "BBC One". flags gets one in-target entry per kept
    * item, in the same order.
    */
   public final void filterGroup(ArrayList groups, ArrayList flags, int groupIndex, String query) {
      try {
         this.filtered = false;
         flags.clear();
         groups.clear();
         if (!query.isEmpty()) {
            ArrayList items = ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).items;
            // A new CategoryItem built from the source group's fields, so filtered results never
            // enter the source group's own item list.
            groups.add(new CategoryItem(((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).name, ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).type, ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).icon, ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).position, ((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).locked));
            int index = 0;

            while(true) {
               if (index >= items.size()) {
                  break;
               }

               String name = ((MediaItem)items.get(index)).name;
               String url = ((MediaItem)items.get(index)).url;
               if (name.toLowerCase().contains(query.toLowerCase())) {
                  // Each match is a new MediaItem built from every field of the original, so
                  // changing the copy's fields does not change the item in groupList.
                  MediaItem copy = new MediaItem(((MediaItem)items.get(index)).name, ((MediaItem)items.get(index)).logo, ((MediaItem)items.get(index)).group, ((MediaItem)items.get(index)).epgId, ((MediaItem)items.get(index)).number, ((MediaItem)items.get(index)).url, ((MediaItem)items.get(index)).type, ((MediaItem)items.get(index)).info, ((MediaItem)items.get(index)).checked, ((MediaItem)items.get(index)).rating, ((MediaItem)items.get(index)).year, ((MediaItem)items.get(index)).plot, ((MediaItem)items.get(index)).cover, ((MediaItem)items.get(index)).added);
                  ((CategoryItem)groups.get(0)).items.add(copy);
                  boolean inTarget;
                  if (this.indexInTarget(name, url) >= 0) {
                     inTarget = true;
                  } else {
                     inTarget = false;
                  }

                  flags.add(new FlagHolder(inTarget));
               }

               ++index;
            }
         }
      } catch (Exception e) {
         return;
      }

   }

   /**
    * Rebuilds the flags from the current target contents and creates a new adapter each time. Call
    * it after any change to the target, or the source rows show stale flags.
    */
   public final void showSourceGroup(int groupIndex) {
      this.filtered = false;
      this.sourceGroupTitle.setText(((CategoryItem)MenuMainActivity.groupList.get(groupIndex)).name);
      this.sourceFlags.clear();
      this.loadSourceFlags(groupIndex, this.sourceFlags);
      this.sourceList = (MyListView)this.findViewById(2131296932);
      ChannelAdapter2 adapter = new ChannelAdapter2(this.sourceFlags, MenuMainActivity.groupList, this, groupIndex);
      this.sourceAdapter = adapter;
      this.sourceList.setAdapter(this.sourceAdapter);
      this.sourceList.setOnItemSelectedListener(new ChannelSelectionListener(this, 1));
      this.sourceList.setOnItemClickListener(new ChannelItemClickListener(this, groupIndex));
      this.sourceList.setOnFocusChangeListener(new FocusLossListener(this, 1));
   }

   /**
    * Does nothing with the clicked view; the controls here have their own
    * ChannelPickerClickListener.
    */
   public void onClick(View view) {
      view.getId();
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window background and theme come from Xtv.themeIndex and are applied before
      // setContentView, so the inflated layout uses them.
      Xtv.setWindowBackground(Xtv.themeIndex, this.getResources(), this.getWindow());
      this.setTheme(Xtv.themeResId);
      this.setContentView(2131492898);
      this.selectedPosition = this.getIntent().getIntExtra("selectedPosition", 0);
      this.pagerController = new PagerController(this.getApplicationContext());
      Button backButton = (Button)this.findViewById(2131296289);
      ImageView iconView = (ImageView)this.findViewById(2131297508);
      this.groupLayout = (LinearLayout)this.findViewById(2131296945);
      this.actionLayout = (LinearLayout)this.findViewById(2131297515);
      this.optionLayout = (LinearLayout)this.findViewById(2131296623);
      this.groupLabel = (TextView)this.findViewById(2131296944);
      this.sourceGroupTitle = (TextView)this.findViewById(2131296941);
      this.targetGroupTitle = (TextView)this.findViewById(2131296863);
      this.targetCountText = (TextView)this.findViewById(2131296581);
      this.actionLabel = (TextView)this.findViewById(2131297514);
      this.optionLabel = (TextView)this.findViewById(2131296622);
      TextView label = this.groupLabel;
      StringBuilder builder = new StringBuilder();
      builder.append(this.getString(2131755401));
      builder.append("   ");
      label.setText(builder.toString());
      this.actionLabel.setText(this.getString(2131755039) + "   ");
      this.optionLabel.setText(this.getString(2131755215) + "   ");
      int value = Xtv.themeIndex;
      // Theme indexes 0 and 1 get one back button and icon; every other index gets the other pair.
      if (value == 0 || value == 1) {
         backButton.setBackgroundResource(2131165307);
         iconView.setImageDrawable(this.getDrawable(2131166342));
      } else {
         backButton.setBackgroundResource(2131165306);
         iconView.setImageDrawable(this.getDrawable(2131166341));
      }

      backButton.setOnClickListener(new ChannelPickerClickListener(this, 0));
      this.groupLayout.setOnClickListener(new ChannelPickerClickListener(this, 1));
      this.groupLayout.setOnFocusChangeListener(this);
      this.actionLayout.setOnClickListener(new ChannelPickerClickListener(this, 2));
      this.actionLayout.setOnFocusChangeListener(this);
      this.optionLayout.setOnClickListener(new ChannelPickerClickListener(this, 3));
      this.optionLayout.setOnFocusChangeListener(this);
      int count = 0;

      int next;
      // Count the built-in History, favorites and WatchList groups.
      try {
         // A group is counted once for each of the three types it matches. For example, [History,
         // isFav, WatchList, Sports] gives 3. An exception, such as a null type, stops the count
         // at what was reached so far.
         for(value = 0; value < MenuMainActivity.groupList.size(); ++value) {
            next = count;
            if (((CategoryItem)MenuMainActivity.groupList.get(value)).type.equals("History")) {
               next = count + 1;
            }

            count = next;
            if (((CategoryItem)MenuMainActivity.groupList.get(value)).type.equals("isFav")) {
               count = next + 1;
            }

            next = count;
            if (((CategoryItem)MenuMainActivity.groupList.get(value)).type.equals("WatchList")) {
               next = count + 1;
            }

            count = next;
         }
      } catch (Exception e) {
         ;
      }

      value = count;
      this.specialGroupCount = count;
      count = this.groupOffset;
      // For example, with 3 built-in groups, an offset of 0 and 5 groups, the result is min(3, 4)
      // = 3. An empty groupList gives -1, and the lookup below then throws.
      this.sourceGroupIndex = Math.min(count + value, MenuMainActivity.groupList.size() - 1);
      // If the groups are all special ones, the last group is used as the source.
      label.setText(this.getString(2131755401) + ((CategoryItem)MenuMainActivity.groupList.get(this.sourceGroupIndex)).name + "   ");
      this.edited = false;

      try {
         this.targetGroups.clear();
         final CategoryItem source = (CategoryItem)MenuMainActivity.groupList.get(this.selectedPosition);
         // The copy is always unlocked, and its list is a new ArrayList, so edits here do not
         // change the source group's item list.
         final CategoryItem copy = new CategoryItem(source.name, source.type, source.icon, source.position, false);
         copy.items = new ArrayList(source.items);
         // One list under all the copy's names: the target rows (AddChannelAdapter) read channels, the edits write items.
         copy.channels.addAll(copy.items);
         copy.items = copy.channels;
         this.targetGroups.add(copy);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Reading index 0 throws if the copy above failed and targetGroups was left empty.
      String title = ((CategoryItem)this.targetGroups.get(0)).name;
      label = this.targetGroupTitle;
      // A group named "Favorite" shows Xtv.lastChannelName as its title instead.
      if (title.equals("Favorite")) {
         title = Xtv.lastChannelName;
      }

      label.setText(title);
      TextView countView = this.targetCountText;
      StringBuilder countText = new StringBuilder();
      countText.append(((CategoryItem)this.targetGroups.get(0)).items.size());
      // Shown as, for example, "12/500". The text is set only here; updateTargetGroup does not
      // refresh it.
      countText.append("/500");
      countView.setText(countText.toString());
      this.targetList = (MyListView)this.findViewById(2131296859);
      // The adapter is set up through its fields, and groups is the targetGroups list itself, so
      // it reads the same group that updateTargetGroup edits.
      AddChannelAdapter adapter = new AddChannelAdapter();
      adapter.selectedIndex = 6;
      adapter.highlightIndex = 10000;
      int[] icons = new int[]{2131166171};
      adapter.icons = icons;
      adapter.activity = this;
      adapter.groups = this.targetGroups;
      this.targetAdapter = adapter;
      this.targetList.setAdapter(this.targetAdapter);
      this.targetList.setOnItemSelectedListener(new ChannelSelectionListener(this, 0));
      this.targetList.setOnItemClickListener(new ItemClickHandler(this, 1));
      this.targetList.setOnFocusChangeListener(new FocusLossListener(this, 0));
      // Built last, because loadSourceFlags checks each source item against targetGroups, which
      // must already hold the copy.
      this.showSourceGroup(this.sourceGroupIndex);
      this.groupLayout.requestFocus();
   }

   /**
    * Registered on the three option layouts but ignores every focus change.
    */
   public final void onFocusChange(View view, boolean hasFocus) {
   }

   // The menu key is consumed here.
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // Every key other than menu (82) goes to the default handling.
      if (keyCode != 82) {
         return super.onKeyUp(keyCode, event);
      } else {
         return true;
      }
   }

   /** The target list's first selection comes from its layout and is not highlighted. */
   public boolean loaded = false;
   /** The row last selected in the search history list (ChannelSelectionListener mode 2). */
   public int pendingIndex = 0;
}
