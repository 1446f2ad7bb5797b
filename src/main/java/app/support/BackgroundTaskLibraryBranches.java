package app.support;

import worker.WorkQueue;

// The library's own branches that the decompiler merged into BackgroundTask: they run inside fastjson (kind 1) and a
// served library's loader thread draining its work queue (kind 7), and no app code reaches them; kept here, out of
// the build.
final class BackgroundTaskLibraryBranches {
static final class BackgroundTask extends Thread {

    public final int taskType;
    public final Object payload;

    BackgroundTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 1: {
                new com.alibaba.fastjson.util.t_2(5).d((String) payload);
                break;
            }
            case 7: {
                WorkQueue loader = (WorkQueue) payload;
                try {
                    // Drains the queue until processNext returns false. Interruption becomes an
                    // unchecked exception that ends this thread.
                    while (loader.processNext())
                        continue;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
    }
}
}
