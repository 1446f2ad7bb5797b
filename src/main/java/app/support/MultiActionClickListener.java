/*
 * One click listener whose effect is fixed by the action code passed in. Code 0 starts an
 * UpdateChecker's check once by sending message 2, code 3 forwards the click to the adapter's
 * ItemClickListener, and any code above 3 finishes an AboutActivity. Codes 1 and 2 only cast the
 * adapter's click handler. The target must have the type its code casts to.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.preview.DefaultProvider;
import app.tv.ui.EmptyListener;

import app.tv.ui.BaseItemAdapter;
import app.tv.ui.ContentAdapter;
import app.tv.ui.ItemClickListener;

import com.tv.xtreamonline.activitys.AboutActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The middle argument is not stored; this form only limits target to an adapter.
     */
    public MultiActionClickListener(RecyclerView.Adapter target, int ignored, int action) {
        this.kind = action;
        this.target = target;
    }

    public MultiActionClickListener(Object target, int action) {
        this.kind = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                UpdateChecker updater = (UpdateChecker) target;

                // checkStarted is set before message 2 is sent, so repeated clicks start a given
                // checker's check only once.
                if (!updater.checkStarted) {
                    updater.checkStarted = true;
                    updater.handler.sendEmptyMessage(2);
                }
                break;

            case 1:
                ((DefaultProvider) ((ContentAdapter) target).clickHandler).getClass();
                break;

            case 2:
                ((EmptyListener) ((ContentAdapter) target).clickHandler).getClass();
                break;

            case 3:
                ((ItemClickListener) ((BaseItemAdapter) target).clickListener).onItemSelected();
                break;

            default:
                ((AboutActivity) target).finish();
                break;
        }
    }
}
