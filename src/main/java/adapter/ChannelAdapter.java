/*
 * Lists day entries (DayEntry items) as two-line rows. A header that starts with an English day
 * abbreviation becomes the full day name plus a reordered time text; any other header falls back
 * to the raw header and detail. getView calls parseDayHeader for each row, which writes into the
 * shared dayName and timeRange fields that getView then reads, so those fields only ever hold the
 * row bound last. Background and text colors follow selectedPosition and highlightPosition, which
 * the caller updates directly.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import model.DayEntry;

import java.util.ArrayList;

public final class ChannelAdapter extends BaseAdapter {

    /**
     * Scratch output of parseDayHeader, overwritten on every getView call.
     */
    public String dayName;
    public String timeRange;

    public int selectedPosition;

    public int highlightPosition;

    public final ArrayList items;

    public final int rowType;

    public final MenuMainActivity activity;

    public ChannelAdapter(int selectedPosition, MenuMainActivity activity, ArrayList items) {
        this.rowType = 3;
        this.items = items;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    // Expands the three-letter day prefix and joins the remaining two parts.
    public void parseDayHeader(String header) {
        // Header layout: characters 0 to 2 are the day, 3 to 5 a short middle part, and the rest
        // the time text. For example, "MonABCxyz" gives timeRange "xyz  ABC" and dayName "Monday".
        // A header shorter than 6 characters throws StringIndexOutOfBoundsException, which getView
        // catches.
        String dayPrefix = header.substring(0, 3);

        this.timeRange = header.substring(6).trim() + "  " + header.substring(3, 6).trim();
        // Any prefix that is not one of the seven abbreviations leaves dayName empty, which
        // getView reads as "not a day header".
        this.dayName = dayPrefix.contains("Mon") ? "Monday" : (dayPrefix.contains("Tue") ? "Tuesday" : (dayPrefix.contains("Wed") ? "Wednesday" : (dayPrefix.contains("Thu") ? "Thursday" : (dayPrefix.contains("Fri") ? "Friday" : (dayPrefix.contains("Sat") ? "Saturday" : (dayPrefix.contains("Sun") ? "Sunday" : ""))))));
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        DayHolder holder;
        ArrayList items = this.items;
        if (view == null) {
            view = View.inflate(this.activity, 2131492941, null);
            view.setTag(holder = new DayHolder());
            holder.titleView = (TextView) view.findViewById(2131296666);
            holder.subtitleView = (TextView) view.findViewById(2131296667);
        } else {
            holder = (DayHolder) view.getTag();
        }
        // Margins are computed but never applied.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-1, -1);
        leftParams.setMargins(1, 1, 0, 0);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-1, -1);
        rightParams.setMargins(1, 1, 1, 0);
        try {
            // Only the highlighted row gets its own background; every other row, the selected one
            // included, gets the default background.
            if (position == this.highlightPosition) {
                view.setBackgroundResource(2131165321);
            } else {
                view.setBackgroundResource(2131166458);
            }
            // Text color priority is selection, then highlight, then default, so a row that is
            // both selected and highlighted uses Xtv.lastGroupIndex.
            if (position == this.selectedPosition) {
                holder.titleView.setTextColor(Xtv.lastGroupIndex);
                holder.subtitleView.setTextColor(Xtv.lastGroupIndex);
            } else if (position == this.highlightPosition) {
                holder.titleView.setTextColor(Xtv.lastTvIndex);
                holder.subtitleView.setTextColor(Xtv.lastTvIndex);
            } else {
                holder.titleView.setTextColor(Xtv.playCount);
                holder.subtitleView.setTextColor(Xtv.playCount);
            }
            try {
                this.parseDayHeader(((DayEntry) items.get(position)).header);
                // An empty dayName means the prefix matched no day, so the raw header and detail
                // are shown instead of the parsed parts.
                if (!this.dayName.isEmpty()) {
                    holder.titleView.setText(this.dayName);
                    holder.subtitleView.setText(this.timeRange);
                } else {
                    holder.titleView.setText(((DayEntry) items.get(position)).header);
                    holder.subtitleView.setText(((DayEntry) items.get(position)).detail);
                }
            } catch (Exception e) {
                holder.titleView.setText(((DayEntry) items.get(position)).header);
                holder.subtitleView.setText(((DayEntry) items.get(position)).detail);
            }
        } catch (Exception ignored) {}
        return view;
    }
}
