/*
 * Enter-key listener for the search field. On key down it switches mainPager to page 1 and copies
 * the typed text into currentCategory and the output field. It then records the text in search
 * history, reloads menu items and runs the search that matches dataStore.counter.
 */
package com.tv.xtreamonline.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.PagerController;

public final class SearchEnterKeyListener
  implements View.OnKeyListener
{
  public final MenuMainActivity activity;
  public final EditText input;
  public final EditText output;

  public SearchEnterKeyListener(MenuMainActivity activity, EditText input, EditText output)
  {
    this.activity = activity;
    this.input = input;
    this.output = output;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    final EditText input = this.input;
    final TextView output = this.output;
    final MenuMainActivity activity = this.activity;
        // 66 is Enter; only ACTION_DOWN (0) is consumed, so the release and other keys fall
        // through with false.
        if (66 == keyCode) {
            if (event.getAction() == 0)
            {
              try
              {
                activity.dataStore.mainPager.setCurrentItem(1);
                output.setText(activity.currentCategory = input.getText().toString());
                PagerController.addSearchHistory(activity.currentCategory);
                activity.loadMenuItems();
                int page = activity.dataStore.counter;
                // Counter values 0, 3 and 4 search channels, groups and movies with the text; 1
                // and 2 open the movies or series tab; any other value runs nothing. An exception
                // stops the chain, but the key is still consumed.
                if(page == 0)
                  activity.searchChannels(activity.currentCategory, MenuMainActivity.groupList);
                else if(page == 1)
                  activity.openMoviesTab();
                else if(page == 2)
                  activity.openSeriesTab();
                else if(page == 3)
                    activity.searchGroups(activity.currentCategory, MenuMainActivity.channelGroups);
                else if(page == 4)
                    activity.searchMovies(activity.currentCategory);
              }catch(Exception ex)
              {
                // ignore
              }

              return true;
            }

        }

    return false;
  }
}
