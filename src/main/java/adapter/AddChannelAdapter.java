/*
 * Fills a list with the channels of the first group in groups, one row per MediaItem with a
 * thumbnail, a name and a badge. A ChannelHolder is created once for each inflated row and kept in
 * the view's tag, so recycled rows skip the view lookups. The row whose position equals
 * highlightIndex gets its own background, text colour and a visible badge, and every other row
 * gets the plain look with the badge hidden. Lookup and binding failures are swallowed, so a bad
 * entry leaves a row partly unbound instead of throwing.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.addChannelActivity;

import ViewHelper.ImageLoader;
import com.tv.xtreamonline.commonClass.Channel;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.MediaItem;

import java.util.ArrayList;

public final class AddChannelAdapter
        extends BaseAdapter {
    public addChannelActivity activity;
    public int selectedIndex;
    /**
     * Only element 0 is read, as a ChannelGroup whose channels list holds MediaItem entries.
     */
    public ArrayList groups;
    /**
     * Position drawn as highlighted, compared with each row position in getView.
     */
    public int highlightIndex;
    public int[] icons;

    @Override
    public final int getCount() {
        int count = 0;
        // A null or empty groups list throws here and the count stays 0, so the list shows no
        // rows.
        try {
            count = ((ChannelGroup) this.groups.get(0)).channels.size();
        } catch (Exception e) {
            // empty catch block
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ChannelHolder channelHolder;
        MediaItem channel = null; // the groups hold MediaItem

        // Only a new row is inflated and given a holder, and only then is the font asset loaded; a
        // recycled row reuses the holder from its tag.
        if (view == null) {
            Context context = this.activity;
            view = View.inflate(context, 2131492951, null);

            channelHolder = new ChannelHolder();
            channelHolder.title = (TextView) view.findViewById(2131296337);
            channelHolder.thumbnail = (ImageView) view.findViewById(2131297163);
            channelHolder.badge = (ImageView) view.findViewById(2131296682);
            channelHolder.title.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
            view.setTag((Object) channelHolder);
        } else {
            channelHolder = (ChannelHolder) view.getTag();
        }
        if (position == this.highlightIndex) {
            view.setBackgroundResource(2131165325);
        } else {
            view.setBackgroundResource(2131165326);
        }
        try {
            // If the position has no entry, channel stays null and the following try blocks catch
            // the resulting exception, so a recycled row keeps its previous picture and title.
            channel = (MediaItem) ((ChannelGroup) this.groups.get(0)).channels.get(position);
        } catch (Exception e) {
            // empty catch block
        }
        try {
            // Only a non-empty URL containing "http" goes to ImageLoader; anything else shows
            // icons[0].
            if (!TextUtils.isEmpty(channel.iconUrl) && channel.iconUrl.contains("http")) {
                ImageLoader.load(channelHolder.thumbnail, channel.iconUrl);
            } else {
                channelHolder.thumbnail.setImageResource(this.icons[0]);
            }
        } catch (Exception e) {
            // empty catch block
        }
        try {
            channelHolder.title.setText(channel.name);
            if (position == this.highlightIndex) {
                channelHolder.title.setTextColor(Xtv.lastTvIndex);
            } else {
                channelHolder.title.setTextColor(Xtv.playCount);
            }
        } catch (Exception e) {
            // empty catch block
        }
        if (position == this.highlightIndex) {
            channelHolder.badge.setVisibility(0);
            // Theme 0 or 1 gets one badge image and every other theme the other.
            if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                channelHolder.badge.setImageResource(2131166460);
            } else {
                channelHolder.badge.setImageResource(2131166459);
            }
        } else {
            channelHolder.badge.setVisibility(8);
        }
        return view;
    }
}
