package app.support;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    public static final AtomicLong sequenceCounter = new AtomicLong(0);
    public static final KeyDismissListener queueFactory = new KeyDismissListener(0);
    public static final pager.ItemComparator taskQueue = new pager.ItemComparator(1);

    /*
     * Constructor
     */
    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public final void execute(Runnable runnable) {

        if (runnable instanceof PriorityRunnable) {
            ((PriorityRunnable) runnable).sequence = sequenceCounter.getAndIncrement();
        }

        super.execute(runnable);
    }
}
