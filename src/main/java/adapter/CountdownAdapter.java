/*
 * Shows a fixed array of strings as one-line rows and appends to the first row the whole minutes
 * left until endTimeMillis. The caller sets endTimeMillis, and the remaining time is recomputed
 * from the system clock each time row 0 is bound.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.xtreamonline.activitys.MenuMainActivity;

public final class CountdownAdapter extends BaseAdapter {
    public final MenuMainActivity activity;
    public final String[] items;
    public long endTimeMillis;

    public CountdownAdapter(MenuMainActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleTextHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.activity, 2131493151, (ViewGroup) null);
            holder = new SingleTextHolder();
            holder.titleView = (TextView) convertView.findViewById(2131297372);
            convertView.setTag(holder);
        } else {
            holder = (SingleTextHolder) convertView.getTag();
        }

        String primaryItem;
        try {
            if (position == 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // Integer division truncates, so 150000 ms left gives 2 and anything under 60000
                // ms gives 0. Zero or negative minutes, including an unset endTimeMillis of 0,
                // show the plain first string; 2 minutes shows items[0] followed by "( 2 )".
                long remainingMillis = this.endTimeMillis - currentTimeMillis;
                long remainingMinutes = remainingMillis / 60000;
                if (remainingMinutes > 0) {
                    primaryItem = this.items[0] + "( " + remainingMinutes + " )";
                    holder.titleView.setText(primaryItem);
                } else {
                    holder.titleView.setText(this.items[position]);
                }
            } else {
                holder.titleView.setText(this.items[position]);
            }
        } catch (Exception ignored) {
        }

        return convertView;
    }
}
