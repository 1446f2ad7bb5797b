/*
 * Plain mutable holder for a shown flag, a dialog object and the handler that ticks it.
 */
package app.support;

import android.os.Handler;

/** A dialog shown for a while: BackgroundTask (kind 0) ticks its handler (DispatchHandler kind 1) while it shows. */
public final class DialogHolder {
    public boolean showing;
    public Object dialog;
    public Handler handler;
}
