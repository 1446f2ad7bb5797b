// Stand-in for androidx.profileinstaller's direct executor (profileinstaller is not served here), under the
// short name the decompiled code uses: it runs each task on the calling thread.
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class d_2 implements Executor {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
