/*
 * Handles a pick from a subtitle-track list for one of two player activities, chosen by the action
 * code. Action 0 treats the activity as PlayerActivity and the data as a PairListHolder, and other
 * actions treat them as VlcMainActivity and an int array. In both, the two positions offset from
 * base post message 12 or 14 to the activity's handler, and other positions select a track. Any
 * failure is swallowed, and the activity's dialog is dismissed after every click.
 */
package app.support;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import java.util.ArrayList;

/**
 * Một chỉ code gọi chung quản lý item click (chọn mục từ danh sách).
 * Action:
 * - 0: Player chọn subtitle track
 * - other: vlc chọn sub track
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final AppCompatActivity activity;
    /**
     * Marks where the two trailing special entries sit. In action 0 they are at base+1 and base+2,
     * because position 0 is an extra off entry. In other actions they are at base and base+1.
     */
    public final int base;
    /**
     * Its runtime type must match the action, or the cast in onItemClick throws
     * ClassCastException. That exception is not inside the try.
     */
    public final Object data;

    public ItemClickListener(AppCompatActivity activity, int base, Object data, int action) {
        this.action = action;
        this.activity = activity;
        this.base = base;
        this.data = data;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (this.action) {
            case 0: {
                final log.PairListHolder listHolder = (log.PairListHolder) this.data;
                final int defaultValue = PlayerActivity.REQUEST_CODE_FILE_SELECT_FILE;
                final PlayerActivity activity1 = (PlayerActivity) this.activity;
                try {
                    // Position 0 hides the subtitle view and selects nothing.
                    if (position == 0) {
                        activity1.subtitleView.setVisibility(View.GONE);
                    } else {
                        activity1.subtitleView.setVisibility(View.VISIBLE);
                        final Handler messageHandler = activity1.dialogDismissHandler;
                        // Worked example with base 3: positions 1–3 select pairs 0–2, 4 sends
                        // message 12, 5 sends message 14.
                        if (position == this.base + 1) {
                            messageHandler.sendEmptyMessage(12);
                        } else if (position == this.base + 2) {
                            messageHandler.sendEmptyMessage(14);
                        } else {
                            // Subtracts one because position 0 is the off entry. An index past the
                            // list throws, and the catch swallows it.
                            log.PairListHolder.selectTrack(listHolder, (Pair) ((ArrayList) listHolder.pairs).get(position - 1));
                        }
                    }
                } catch (Exception ignored) {
                }
                // Runs outside the try, so the dialog closes even when the selection failed.
                if (activity1.trackDialog != null) {
                    activity1.trackDialog.dismiss();
                }
                break;

            }
            default: {
                // There is no off entry here, so the position indexes the array directly. With
                // base 2, positions 0–1 pick tracks, 2 sends 12 and 3 sends 14.
                final int[] subtitles = (int[]) this.data;
                final VlcMainActivity vActivity = (VlcMainActivity) this.activity;
                final Handler messageHandler2 = vActivity.messageHandler;

                try {
                    if (position == this.base) {
                        messageHandler2.sendEmptyMessage(12);
                    } else if (position == this.base + 1) {
                        messageHandler2.sendEmptyMessage(14);
                    } else {
                        int spu = subtitles[position];
                        // The boolean result is only logged; a false result leaves the dialog
                        // closing as usual.
                        boolean isTrackSelected = vActivity.mediaPlayer.setSpuTrack(spu);
                        if (isTrackSelected) {
                            Log.d("Track sub", "ok");
                        }
                    }
                } catch (Exception ignored2) {
                }
                if (vActivity.secondaryDialog != null) {
                    vActivity.secondaryDialog.dismiss();
                }
                break;
            }
        }
    }
}
