/*
 * Ends the app when run, by killing its own process by pid, with System.exit(0) as a further step.
 */
package app.support;

import com.tv.xtreamonline.Xtv;

public final class ProcessKiller implements Runnable {
    @Override
    public final void run() {
        String unused = Xtv.lastError;
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
