// Stand-in for androidx.profileinstaller's ProfileInstaller (profileinstaller is not served here), under the
// short name the decompiled code uses. It installs no ART profile: b reports through the callback, on the
// executor, that the app ships no baseline profile (code 6) or, when it ships one, that this runtime takes
// none (code 3). a is the library's callback that ignores every report.
package androidx.profileinstaller;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class f_2 {
    public static final e_2 a = new e_2() {
        @Override
        public void e(int code, java.io.Serializable data) {
        }

        @Override
        public void h() {
        }
    };

    /**
     * force is never read here, while the library's profile writer uses it to write a profile even
     * when one is already installed.
     */
    public static void b(Context context, Executor executor, e_2 diagnostics, boolean force) {
        int code;
        try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
            code = 3;
        } catch (IOException e) {
            code = 6;
        }
        int result = code;
        executor.execute(() -> diagnostics.e(result, null));
    }
}
