/*
 * Handles taps on rows of the details screen lists; the constructor's action number picks the
 * list: 0 for cast, 3 for recommendations, anything else for trailers. Cast and recommendation
 * taps return a name to the caller in a "respond" extra and close the activity. Trailer taps open
 * the video in an external app. The position i must be valid for the list read, which
 * MovieDataLoader filled.
 */
package app.details;

import app.tv.ui.ItemData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tv.xtreamonline.vod.PlayerViewActivity;

public final class PlaylistItemClickListener implements app.tv.ui.OnItemClickListener
{
    public final int action;
    public final PlayerViewActivity activity;

    public PlaylistItemClickListener(PlayerViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i)
    {
        PlayerViewActivity activity = this.activity;
        switch (action)
        {
            case 0:
                // Cast names come from seriesLabels, the original names stored in castItems order;
                // result code 100 marks a cast pick.
                String str = activity.seriesLabels[i];
                if (!str.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("respond", str);
                    activity.setResult(100, intent);
                    activity.finish();
                }
                return;
            case 3:
                // Result code 200 marks a recommendation pick; an empty subtitle does nothing and
                // keeps the activity open.
                String str2 = ((ItemData) activity.recommendationItems.get(i)).subtitle;
                if (!str2.isEmpty()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("respond", str2);
                    activity.setResult(200, intent2);
                    activity.finish();
                }
                return;
            default:
                String str3 = ((ItemData) activity.trailerItems.get(i)).info;
                Log.e("test stb", "youtube link https://www.youtube.com/watch?v=" + str3);
                if (!str3.isEmpty()) {
                    String str4 = "https://www.youtube.com/watch?v=" + str3;
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(str4));
                    // The intent names one package and activity explicitly, so only that YouTube
                    // TV app can handle it.
                    intent3.setClassName("com.google.android.youtube.tv", "com.google.android.apps.youtube.tv.activity.MainActivity");
                    activity.startActivity(intent3);
                }
        }
    }
}
