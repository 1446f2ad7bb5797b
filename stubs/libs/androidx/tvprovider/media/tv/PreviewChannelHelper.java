// Stand-in for androidx.tvprovider's PreviewChannelHelper (not served here): publishes and updates
// preview channels and programs as rows of the TV provider through the ContentResolver, and copies
// a channel's logo into the channel's logo URI.
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PreviewChannelHelper {
    private final ContentResolver mResolver;

    public PreviewChannelHelper(Context context) {
        mResolver = context.getContentResolver();
    }

    public long publishChannel(PreviewChannel channel) throws IOException {
        Uri uri = mResolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (uri == null) {
            throw new NullPointerException("Channel insertion failed");
        }
        long channelId = ContentUris.parseId(uri);
        try {
            // A channel with no logo is published here, where the library deletes it and throws
            // IOException.
            storeLogo(channelId, channel);
        } catch (IOException e) {
            mResolver.delete(TvContract.buildChannelUri(channelId), null, null);
            throw e;
        }
        return channelId;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel channel) throws IOException {
        mResolver.update(TvContract.buildChannelUri(channelId), channel.toContentValues(), null, null);
        storeLogo(channelId, channel);
    }

    public void updatePreviewProgram(long programId, PreviewProgram program) {
        mResolver.update(TvContract.buildPreviewProgramUri(programId), program.toContentValues(), null, null);
    }

    private void storeLogo(long channelId, PreviewChannel channel) throws IOException {
        if (channel.mLogoUri == null) {
            return;
        }
        // The resolver opens no http(s) URI, and the bytes are copied unchanged; the library
        // decodes the logo and writes it as a PNG.
        try (InputStream in = mResolver.openInputStream(channel.mLogoUri);
             OutputStream out = mResolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            in.transferTo(out);
        }
    }
}
