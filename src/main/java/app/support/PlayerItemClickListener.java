/*
 * Handles list picks in a player's subtitle dialogs, chosen by the action code. Action 0 turns
 * subtitles off or on and posts message 12 or 14, and always dismisses the subtitle dialog. The
 * other actions copy a movie id and language from subtitleOptions into the subtitles client. They
 * then post message 2, store the choice through the shared Xtv instance, and dismiss the language
 * dialog.
 */
package app.support;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import app.subtitles.OpenSubtitlesClient;

/**
 * Một chỉ code gọi chung quản lý item click (chọn mục từ danh sách).
 * Action:
 * - 0: Player bật/tắt subtitle
 * - other: Player chọn subtitle by language
 */
public final class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerItemClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (this.action) {
            // Only positions 0, 1 and 2 act. Any other position just closes the dialog.
            case 0: {
                final int defaultValue = PlayerActivity.DEFAULT_VALUE;
                final PlayerActivity activity0 = this.activity;
                final Handler messageHandler = activity0.messageHandler;
                try {
                    if (position == 0) {
                        activity0.subtitleView.setVisibility(View.GONE);
                    } else if (position == 1) {
                        activity0.subtitleView.setVisibility(View.VISIBLE);
                        messageHandler.sendEmptyMessage(12);
                    } else if (position == 2) {
                        activity0.subtitleView.setVisibility(View.VISIBLE);
                        messageHandler.sendEmptyMessage(14);
                    }
                } catch (Exception ignored) {
                }
                if (activity0.subtitleDialog != null) {
                    activity0.subtitleDialog.dismiss();
                }
                break;

            }
            // This branch has no try. An out-of-range position or a short row throws on the click.
            default:

                // Each row is read as movie id at index 0 and language at index 1.
                final String[] subtitleIni = this.activity.subtitleOptions[position];
                final String movieIdSub = subtitleIni[0];
                final String languageSub = subtitleIni[1];
                final OpenSubtitlesClient subtitlesClient = this.activity.subtitlesClient;
                // The client fields are set before message 2 is posted, so the handler sees the
                // new values when it runs.
                subtitlesClient.movieId = movieIdSub;
                subtitlesClient.language = languageSub;
                this.activity.messageHandler.sendEmptyMessage(2);
                final Xtv xtv2 = MenuMainActivity.xtv;
                // Stored one-based: position 0 is saved as 1.
                xtv2.saveSubtitleLanguage(position + 1, languageSub, movieIdSub);
                if (this.activity.languageDialog != null) {
                    this.activity.languageDialog.dismiss();
                }
                break;
        }
    }
}
