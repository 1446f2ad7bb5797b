/*
 * Binds scheduled entries (AlarmEntry items) to list rows. Each row shows the start and stop time
 * as "HH:mm - HH:mm", the channel and the entry name, one of three icons chosen by event type, and
 * a background that marks selection or conflict. The hosting activity writes the public fields
 * items, selectedPosition, highlightedPosition and showHighlight directly, and the new values take
 * effect when rows are rebound. Rows are recycled through a RecordingHolder stored in each view's
 * tag.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.MenuMainActivity;

import alarm.AlarmEntry;

import log.TimeUtils;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

    public ArrayList items;
    public int selectedPosition;
    public MenuMainActivity activity;
    public boolean showHighlight;
    public int highlightedPosition;

    @Override
    public int getCount() {
        // A null items list throws inside size() and is reported as zero rows, so the adapter can
        // be attached before any data is assigned.
        try {
            return this.items.size();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        RecordingHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows take the holder
        // from the tag instead of calling findViewById again.
        if (view == null) {
            view = View.inflate(this.activity, 2131493240, null);
            view.setTag(holder = new RecordingHolder());
            holder.titleView = (TextView) view.findViewById(2131296573);
            holder.timeView = (TextView) view.findViewById(2131296815);
            holder.descriptionView = (TextView) view.findViewById(2131296814);
            holder.recordingIcon = (ImageView) view.findViewById(2131297804);
            holder.remindIcon = (ImageView) view.findViewById(2131297805);
            holder.watchlistIcon = (ImageView) view.findViewById(2131297806);
            holder.rowLayout = (LinearLayout) view.findViewById(2131296570);
        } else {
            holder = (RecordingHolder) view.getTag();
        }
        ArrayList items = this.items;
        String startTime = TimeUtils.formatTime(((AlarmEntry) items.get(position)).startTimestamp, "HH:mm");
        String stopTime = TimeUtils.formatTime(((AlarmEntry) items.get(position)).stopTimestamp, "HH:mm");
        holder.timeView.setText(startTime + " - " + stopTime);
        holder.titleView.setText(((AlarmEntry) items.get(position)).channelName);
        holder.descriptionView.setText(((AlarmEntry) items.get(position)).name);
        // Visibility 0 shows an icon and 8 hides it without reserving space, so each of the three
        // known event types shows exactly one icon. eventType must not be null here.
        if (((AlarmEntry) items.get(position)).eventType.equals("recording")) {
            holder.recordingIcon.setVisibility(0);
            holder.watchlistIcon.setVisibility(8);
            holder.remindIcon.setVisibility(8);
        } else if (((AlarmEntry) items.get(position)).eventType.equals("remind")) {
            holder.recordingIcon.setVisibility(8);
            holder.watchlistIcon.setVisibility(8);
            holder.remindIcon.setVisibility(0);
        } else if (((AlarmEntry) items.get(position)).eventType.equals("watchlist")) {
            holder.recordingIcon.setVisibility(8);
            holder.watchlistIcon.setVisibility(0);
            holder.remindIcon.setVisibility(8);
        }
        // Background priority: the selected row gets the selection background, otherwise a
        // conflicting entry gets the conflict background, otherwise the row gets the normal one.
        if (position == this.selectedPosition) {
            holder.rowLayout.setBackgroundResource(2131165510);
        } else if (((AlarmEntry) items.get(position)).isConflict) {
            holder.rowLayout.setBackgroundResource(2131165512);
        } else {
            holder.rowLayout.setBackgroundResource(2131165511);
        }
        // Replaces the selection background with the conflict background only when all four
        // conditions hold. For example, with selectedPosition and highlightedPosition both 4,
        // showHighlight on and entry 4 in conflict, row 4 shows the conflict background.
        if (position == this.highlightedPosition && ((AlarmEntry) items.get(position)).isConflict && position == this.selectedPosition && this.showHighlight) {
            holder.rowLayout.setBackgroundResource(2131165512);
        }
        return view;
    }
}
