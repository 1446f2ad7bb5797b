/*
 * Long-click handler shared by several adapter classes. The mode given at construction says which
 * class the target is and which listener field to read. onLongClick casts the target, and in most
 * modes the listener too, to the types that mode expects, then returns true. If the mode and
 * target type do not match, the cast throws ClassCastException, and a null listener makes getClass
 * throw NullPointerException.
 */
package app.tv.ui;

import android.view.View;

import com.tv.xtreamonline.activitys.ListSelectionHandler;
import com.tv.xtreamonline.activitys.ProgramListAdapter;
import app.details.PlaylistItemClickListener;
import app.preview.DefaultProvider;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int mode;
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;

    /**
     * Mode 7 expects a ProgramListAdapter and mode 10 an EpisodeAdapter. Any value above 10 or
     * below 0 expects an EpisodeListAdapter, and the rest expect a ContentAdapter or a
     * BaseItemAdapter.
     */
    public LongClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter target, int unused, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Every long click is consumed; only the presence of the listener is checked.
    @Override
    public final boolean onLongClick(View view) {
        // Modes 0, 2, 3 and 4 read ContentAdapter.clickHandler, while 1, 5, 6, 8 and 9 read
        // BaseItemAdapter.clickListener; modes 1 and 9 expect the same listener type.
        switch (this.mode) {
            case 0:
                ((IndexListener) ((ContentAdapter) this.target).clickHandler).getClass();
                return true;
            case 1:
                ((OnItemClickListener) ((BaseItemAdapter) this.target).clickListener).getClass();
                return true;
            case 2:
                ((GamedayItemHandler) ((ContentAdapter) this.target).clickHandler).getClass();
                return true;
            case 3:
                ((DefaultProvider) ((ContentAdapter) this.target).clickHandler).getClass();
                return true;
            case 4:
                ((EmptyListener) ((ContentAdapter) this.target).clickHandler).getClass();
                return true;
            case 5:
                ((ItemClickListener) ((BaseItemAdapter) this.target).clickListener).getClass();
                return true;
            case 6:
                ((ListSelectionHandler) ((BaseItemAdapter) this.target).clickListener).getClass();
                return true;
            case 7:
                ((ProgramListAdapter) this.target).clickListener.getClass();
                return true;
            case 8:
                ((PlaylistItemClickListener) ((BaseItemAdapter) this.target).clickListener).getClass();
                return true;
            case 9:
                ((OnItemClickListener) ((BaseItemAdapter) this.target).clickListener).getClass();
                return true;
            case 10:
                ((app.vod.adapter.EpisodeAdapter) this.target).clickCallback.getClass();
                return true;
            default:
                ((app.vod.adapter.EpisodeListAdapter) this.target).listener.getClass();
                return true;
        }
    }
}
