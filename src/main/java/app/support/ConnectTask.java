package app.support;

import com.tv.xtreamonline.activitys.PagerController;
import java.io.IOException;

/**
 * The type Connect task.
 */
public final class ConnectTask implements Runnable {

    public final PagerController loader;
    public final int index;
    public final String name;
    public final String value;

    /**
     * Instantiates a new Connect task.
     *
     * @param manager the manager
     * @param idx     the idx
     * @param url     the url
     * @param out     the out
     */
    public ConnectTask(final PagerController manager, final int idx, final String url, final String out) {
        this.loader = manager;
        this.index = idx;
        this.name = url;
        this.value = out;
    }

    @Override
    public final void run() {
        final var url = this.name;
        boolean ok = false;
        try {
            final var manager = this.loader;
            ok = manager.downloadEpg(url, value);
            final var i = this.index;
            // The time update, file load and broadcast run only on success and in this order, so
            // listeners of "cmd1" see a fresh time and loaded file.
            if (ok) PagerController.updateEpgTime(i);
            if (ok)
                PagerController.loadEpgFile(PagerController.serverList.get(i).name, url);
            if (ok) manager.sendBroadcastMessage("cmd1", "");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
