/*
 * Turns a saved list into Android TV home-screen preview channels through one shared
 * DefaultProvider. The public sync methods only choose a type name, prefixing "Movie" or
 * "TvSeries", and hand over to sync. sync parses the JSON, publishes one channel per group with
 * one programme per item, and records each published id. It then removes every existing channel
 * whose id starts with channelId but was not published in this run. clearChannels deletes every
 * channel the provider returns, together with its preview programmes.
 */
package channels;

import android.content.ContentResolver;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.TvContractCompat;

import app.preview.DefaultProvider;

import com.tv.xtreamonline.launcher.models.TvMediaCollection;
import com.tv.xtreamonline.launcher.models.TvMediaMetadata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The home screen sync: each group of a saved list ({"Data":[{"id","title","chs":[{"name","logoUri",
 * "chid"}]}]}) becomes a preview channel, each of its items a programme.
 */
public final class EmptyListener {
    static final DefaultProvider provider = new DefaultProvider();

    public EmptyListener(int kind) {
    }

    public void syncLiveTv(Context context, String json, String channelId, String typeName) {
        sync(context, json, channelId, typeName);
    }

    public void syncVod(Context context, String json, String channelId, String typeName) {
        sync(context, json, channelId, "Movie" + typeName);
    }

    public void syncVodAlternate(Context context, String json, String channelId, String typeName) {
        syncVod(context, json, channelId, typeName);
    }

    public void syncSeries(Context context, String json, String channelId, String typeName) {
        sync(context, json, channelId, "TvSeries" + typeName);
    }

    public void syncSeriesAlternate(Context context, String json, String channelId, String typeName) {
        syncSeries(context, json, channelId, typeName);
    }

    /** History is one channel named channelId; each favourites group gets "channelId-title". */
    static void sync(Context context, String json, String channelId, String typeName) {
        // Filled only with the ids published in this run; it is the keep-list for the removal pass
        // below.
        HashSet<String> published = new HashSet<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("Data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject group = data.getJSONObject(i);
                String title = group.optString("title");
                // A type name ending in "History" maps every group to the single id channelId, so
                // later groups publish to that same id again. Other types join channelId and the
                // title: channelId "live" with title "Sports" gives "live-Sports".
                String id = typeName.endsWith("History") ? channelId : channelId + "-" + title;
                ArrayList<TvMediaMetadata> items = new ArrayList<>();
                JSONArray chs = group.optJSONArray("chs");
                // A group without a chs array still publishes a channel, with no items.
                for (int j = 0; chs != null && j < chs.length(); j++) {
                    JSONObject ch = chs.getJSONObject(j);
                    String logo = ch.optString("logoUri");
                    // getString makes a missing chid throw, which ends the parse at that item.
                    // Groups before it stay published, later groups are skipped, and the removal
                    // pass then also drops the channels of the groups not reached.
                    items.add(new TvMediaMetadata(ch.getString("chid"), id, ch.optString("name"),
                            logo.isEmpty() ? null : Uri.parse(logo)));
                }
                TvMediaCollection collection = new TvMediaCollection(id, title, channelId, null);
                provider.publishChannel(context, collection, items, typeName);
                published.add(id);
            }
        } catch (Exception ignored) {
        }
        // Groups no longer in the list lose their channel.
        for (PreviewChannel channel : DefaultProvider.queryChannels(context.getContentResolver())) {
            String id = channel.getInternalProviderId();
            // Channels with a null provider id or another prefix are left alone.
            if (id != null && id.startsWith(channelId) && !published.contains(id))
                provider.removeChannel(context, new TvMediaCollection(id, null, null, null));
        }
    }

    /** Removes every channel of the app with its programmes. */
    public static void clearChannels(ContentResolver resolver) {
        for (PreviewChannel channel : DefaultProvider.queryChannels(resolver)) {
            // The channel row and its programmes are deleted by two separate calls; the second
            // selects the programmes through the channel query parameter.
            resolver.delete(TvContract.buildChannelUri(channel.getId()), null, null);
            resolver.delete(TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                    .appendQueryParameter("channel", String.valueOf(channel.getId())).build(), null, null);
        }
    }
}
