package app.support;

import com.tv.xtreamonline.PriorityRunnable$Priority;

public final class PriorityRunnable implements Runnable {
    public final PriorityRunnable$Priority priority;
    public final Runnable task;
    public long sequence;

    /*
     * Constructor
     */
    public PriorityRunnable(PriorityRunnable$Priority priority, Runnable r) {
        this.priority = priority == null ? PriorityRunnable$Priority.NORMAL : priority;
        task = r;
    }

    @Override
    public final void run() {
        task.run();
    }
}
