// Stand-in for androidx.profileinstaller's DiagnosticsCallback (profileinstaller is not served here), under
// the short name the decompiled code uses: e gets a result code and its payload, h the compressed-profile note.
package androidx.profileinstaller;

import java.io.Serializable;

public interface e_2 {
    void e(int code, Serializable data);

    void h();
}
