/*
 * Wraps a DispatchItemClickListener made from the same activity, mode and result list and forwards
 * every click to it unchanged, so all selection logic stays in that class.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.PlayerActivity;

import java.util.ArrayList;

/**
 * The click listener of the player's subtitle search results: a click is handled as
 * DispatchItemClickListener mode 1 does it (the first source of the clicked result is downloaded
 * when a local subtitle file is picked, or its link is resolved).
 */
public final class SubtitleClickListener implements AdapterView.OnItemClickListener {
    private final DispatchItemClickListener listener;

    public SubtitleClickListener(PlayerActivity activity, int mode, ArrayList subtitles) {
        // One delegate is made per listener and reused for every click.
        this.listener = new DispatchItemClickListener(activity, mode, subtitles);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }
}
