package alarm;

import android.content.Context;

// The library's own branch that the decompiler merged into StartupRunnable: it runs inside androidx.profileinstaller (the
// profile write that its initializer queues, mode 2), which is not served here, and no app code reaches it; kept here,
// out of the build.
final class StartupRunnableLibraryBranches {
static final class StartupRunnable implements Runnable {
    public final Context context;
    public final int mode;

    @Override
    public final void run() {
        Context context = this.context;
        androidx.profileinstaller.f_2.b(context, new androidx.profileinstaller.d_2(0),
                androidx.profileinstaller.f_2.a, false);
    }
}
}
