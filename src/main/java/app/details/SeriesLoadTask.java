/*
 * A runnable dispatched through a DispatchHandler whose target is the series activity. Mode 0
 * records the activity's page number as the global series index and resolves a stream URI for it.
 * It stores the URI on the activity and sends the handler message 5 when a URI was found, or 6
 * when none was. Any other mode restores focus to the grid child at that saved index, or to the
 * recycler view when the child is not laid out.
 */
package app.details;

import app.support.DispatchHandler;

import android.net.Uri;
import android.os.Handler;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

public final class SeriesLoadTask implements Runnable
{
    public final int mode;
    public final DispatchHandler holder;

    public SeriesLoadTask(final DispatchHandler holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.holder.getClass();
                final int seriesIndex = Xtv.seriesIndex;
                final int zero = TvSeriesActivity.ZERO;
                final TvSeriesActivity activity = (TvSeriesActivity)this.holder.target;
                final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)activity.recyclerView.getLayoutManager();
                // This reads Xtv.seriesIndex, the value that mode 0 writes, so after a mode 0 run
                // focus returns to the resolved item.
                if (layoutManager.findViewByPosition(seriesIndex) != null) {
                    layoutManager.findViewByPosition(seriesIndex).requestFocus();
                }
                else {
                    activity.recyclerView.requestFocus();
                }
                break;
            }
            case 0: {
                final TvSeriesActivity activity = (TvSeriesActivity)this.holder.target;
                final int seriesIndex2 = activity.pageNumber;
                // The index is stored before resolution, so it is recorded whether or not a URI
                // comes back.
                Xtv.seriesIndex = seriesIndex2;
                MenuMainActivity.xtv.getClass();
                final Uri uri = Xtv.resolveStreamUri(seriesIndex2);
                activity.uri = uri;
                final Handler handler = activity.handler;
                // Exactly one of messages 5 and 6 is sent per run, decided only by whether
                // resolveStreamUri returned null.
                if (uri != null) {
                    handler.sendEmptyMessage(5);
                }
                else if (uri == null) {
                    handler.sendEmptyMessage(6);
                }
            }
        }
    }
}
