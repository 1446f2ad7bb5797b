/*
 * Abstract holder whose only content is a public ExoPlayer DownloadService reference.
 */
package app.download;

import com.google.android.exoplayer2.offline.DownloadService;

public abstract class DownloadServiceHolder {

    public DownloadService service;
}
