/*
 * Downloads a chosen online subtitle and hands it to the player that asked for it. run casts the
 * stored activity by type, fetches the file on the worker thread, then signals the player's
 * handler so the loading runs on the handler's thread. Any exception, a failed cast among them, is
 * dropped silently.
 */
package tasks;

import app.subtitles.OpenSubtitlesClient;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * A subtitle picked in a player's online results (DispatchItemClickListener): the file is fetched
 * through the player's OpenSubtitles client and saved, then the player loads it. Type 1 is the
 * ExoPlayer screen (PlayerActivity), type 4 the VLC screen (VlcMainActivity).
 */
public final class LinkResolveTask implements Runnable {
    public final Object activity;
    public final int type;
    public final String fileId;
    public final String fileName;

    public LinkResolveTask(Object activity, int type, String fileId, String fileName) {
        this.activity = activity;
        this.type = type;
        this.fileId = fileId;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        try {
            // Any type other than 1 takes the VLC path, so the activity there must be a
            // VlcMainActivity.
            if (type == 1) {
                PlayerActivity player = (PlayerActivity) activity;
                OpenSubtitlesClient client = player.subtitleClient;
                // The results were searched with subtitleClient, but the login token is kept by
                // userAuth (checkLogin); the download needs it.
                if (client.token.isEmpty() && player.userAuth != null) {
                    client.token = player.userAuth.token;
                }
                String path = client.downloadSubtitle(fileId, fileName);
                // An empty path counts as a failed download and leaves the player unchanged.
                if (!path.isEmpty()) {
                    // As a subtitle chosen from a file (onActivityResult): message 1 rebuilds the
                    // source with it.
                    player.subtitlePath = path;
                    // The fields are set before the message is sent, so the handler reads the new
                    // path and flags.
                    player.subtitleFound = true;
                    player.hasSubtitle = true;
                    player.dialogDismissHandler.sendEmptyMessage(1);
                }
            } else {
                VlcMainActivity vlc = (VlcMainActivity) activity;
                // The VLC screen downloads through its credentialChecker client, with no token
                // copy step.
                String path = vlc.credentialChecker.downloadSubtitle(fileId, fileName);
                if (!path.isEmpty()) {
                    // Message 1 adds the file to the playing media as a subtitle slave.
                    vlc.subtitlePath = path;
                    vlc.messageHandler.sendEmptyMessage(1);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
