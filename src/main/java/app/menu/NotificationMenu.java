/*
 * Drives a side menu panel whose list shows menu entries through MenuItemAdapter, including a
 * badge with the number of unread notifications. setupList must run first: it finds the panel and
 * list in the activity, builds the adapter and attaches click and selection listeners.
 * toggleVisibility, show and refreshNotificationCount all rely on the panel, list and adapter it
 * sets. The unread count comes from a JSON string stored under "notifications" in
 * notificationPrefs and goes into the badge of the entry keyed "Notifications".
 */
package app.menu;

import app.support.MenuEntry;

import app.support.DispatchItemClickListener;

import com.tv.xtreamonline.activitys.MenuMainActivity;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationMenu
{
    public ListView listView;
    public View panel;
    public MenuMainActivity menuActivity;
    public MenuItemAdapter adapter;
    /**
     * Must be set before setupList, which uses it to look up the panel and list views.
     */
    public MenuMainActivity activity;
    public boolean visible;

    /**
     * Counts entries of the stored "notifications" array whose infoState is 0, so states 0, 1, 0
     * give 2; an empty string gives 0.
     */
    public static int countUnreadNotifications()
    {
        int i = 0;
        try
        {
            String s = MenuMainActivity.xtv.notificationPrefs.getString("notifications", "");
            if(s.isEmpty())
                return 0;
            JSONArray notifications = new JSONObject(s).getJSONArray("notifications");
            for(int j = 0; j < notifications.length(); j++)
                if(notifications.getJSONObject(j).getInt("infoState") == 0)
                    i++;

        }
        catch(Exception exception1)
        {
            // On bad JSON or a missing key the count reached before the failure is returned rather
            // than an error.
            return i;
        }
        return i;
    }

    public ListView getListView()
    { return listView; }

    public void setupList(ArrayList arraylist)
    {
        final Object notificationMenu;
        notificationMenu = this;
        panel = activity.findViewById(0x7f0903cb);
        listView = (ListView)activity.findViewById(0x7f0903cc);
        
        try
        {
            ((NotificationMenu) (notificationMenu)).adapter = new MenuItemAdapter(activity, arraylist);
            getListView().setAdapter(((NotificationMenu) (notificationMenu)).adapter);
            getListView().setOnItemClickListener(new DispatchItemClickListener(notificationMenu,3,arraylist));
            // Selection changes come back through case 0 of SelectionDispatcher, which only
            // redraws this menu's adapter.
            getListView().setOnItemSelectedListener(new SelectionDispatcher(notificationMenu,0));
            return;
        }
        catch(Exception exception) { return; }
        
    }

    public boolean isVisible()
    { return visible; }

    /**
     * Focus moves to the list only when the panel is being shown, so key navigation starts inside
     * it.
     */
    public void toggleVisibility()
    {
        if(visible)
        {
            visible = false;
            panel.setVisibility(8);
        } else
        {
            visible = true;
            panel.setVisibility(0);
            getListView().requestFocus();
        }
    }

    public void show()
    {
        visible = true;
        panel.setVisibility(0);
        getListView().requestFocus();
    }

    public void refreshNotificationCount(ArrayList arraylist)
    {
        
        try
        {
            int count = countUnreadNotifications();
            // Only the first entry keyed "Notifications" gets the count; the redraw needs the
            // adapter from setupList, and any exception, including a null key, ends the method
            // silently.
            for(int j = 0; j < arraylist.size(); j++) {
                if(!((MenuEntry)arraylist.get(j)).key.equals("Notifications"))
                    continue;
                ((MenuEntry)arraylist.get(j)).badgeCount = count;
                break;
            }

            adapter.notifyDataSetChanged();
            return;
        }
        catch(Exception exception) 
        { 
            return; 
            }
    }

    /** The menu button: shows or hides the side menu. */
    public void refresh()
    { toggleVisibility(); }

    /** The side-menu button of the player bar: shows or hides the side menu. */
    public void reload()
    { toggleVisibility(); }

    /** After a cancelled load the side menu is shown again. */
    public void cancel()
    { show(); }
}
