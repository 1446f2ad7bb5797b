/*
 * Shows the subtitle list it was given as a plain list of rows. The list is read each time it is
 * needed, so changes to it show up after notifyDataSetChanged. Each row joins an entry's name and
 * release with a spaced dash.
 */
package app.subtitles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.activitys.ChannelGroup;

import java.util.ArrayList;

/** The subtitles found for the playing title (OpenSubtitlesClient): language and release. */
public class SubtitleAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList subtitles;

    public SubtitleAdapter(Context context, ArrayList subtitles) {
        this.context = context;
        this.subtitles = subtitles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return subtitles == null ? 0 : subtitles.size();
    }

    @Override
    public Object getItem(int position) {
        return subtitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced, which works because
        // every row uses the same layout.
        if (view == null) view = View.inflate(context, R.layout.option_text, null);
        ChannelGroup subtitle = (ChannelGroup) subtitles.get(position);
        ((TextView) view.findViewById(R.id.sub_option)).setText(subtitle.name + "  -  " + subtitle.release);
        return view;
    }
}
