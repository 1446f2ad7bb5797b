/*
 * Startup work chosen by mode. Mode 0 asks TaskManager to reschedule all tasks, mode 1 runs mode 2
 * on a new pool, and any other mode calls into the profileinstaller library with the context.
 */
package alarm;

import com.tv.xtreamonline.schedule.TaskManager;

import android.content.Context;

import com.tv.xtreamonline.schedule.BootReceiver;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupRunnable implements Runnable {
    public final Context context;
    public final int mode;

    public StartupRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                int initialCode = BootReceiver.initialCode;
                TaskManager manager = TaskManager.getInstance(context);

                // rescheduleAllTasks runs on its own new thread.
                manager.rescheduleAllTasks();
                return;
            case 1:
                // Core size 0, maximum 1 and an unbounded queue, so at most one worker runs, and
                // with zero keep-alive it is not kept once idle.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                StartupRunnable waiter = new StartupRunnable(context, 2);
                pool.execute(waiter);
                return;
        }

        // Reached only for modes other than 0 and 1, since both of those cases return.
        androidx.profileinstaller.f_2.b(context, new androidx.profileinstaller.d_2(0),
                androidx.profileinstaller.f_2.a, false);
    }
}
