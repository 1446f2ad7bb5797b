/*
 * Static helpers shared by dialogs and list rows. Each alias forwards straight to one base method,
 * so changing applyAttributes, readText or applyScale changes every alias with it. The string
 * helpers build message text and never check their inputs for null.
 */
package ViewHelper;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

/** Helpers of the dialogs and list rows: window size, field text, focus scaling, short strings. */
public class DialogUtils {

    /** Gives the dialog's window the attributes and returns its decor view. */
    public static View applyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        Window window = dialog.getWindow();
        window.setAttributes(params);
        return window.getDecorView();
    }

    public static View applyLayout(Dialog dialog, WindowManager.LayoutParams params) { return applyAttributes(dialog, params); }
    public static View applyLayoutParams(Dialog dialog, WindowManager.LayoutParams params) { return applyAttributes(dialog, params); }

    public static String readText(EditText field) {
        return field.getText().toString();
    }

    public static String textOf(EditText field) { return readText(field); }

    /** Scales the row's child (1.008 when focused) and raises it by z. */
    public static void applyScale(View row, int childId, float scaleX, float scaleY, float z) {
        // animate() returns at once and the change runs over the next frames. Scale is relative to
        // the child's own size, so passing 1, 1 and z 0 brings the child back to rest.
        row.findViewById(childId).animate().scaleX(scaleX).scaleY(scaleY).translationZ(z);
    }

    public static void animateChild(View row, int childId, float scaleX, float scaleY, float z) { applyScale(row, childId, scaleX, scaleY, z); }
    public static void animateScale(View row, int childId, float scaleX, float scaleY, float z) { applyScale(row, childId, scaleX, scaleY, z); }
    public static void scaleChild(View row, int childId, float scaleX, float scaleY, float z) { applyScale(row, childId, scaleX, scaleY, z); }

    /** The length of a message builder: n plus the length of the text ("null" when null). */
    public static int addLength(int n, String text) {
        // String.valueOf turns null into "null", so addLength(3, null) gives 3 + 4 = 7 and
        // addLength(3, "abc") gives 6.
        return n + String.valueOf(text).length();
    }

    /** prefix followed by the number, e.g. "Invalid value size: 12". */
    public static String concat(int n, String prefix) {
        // No separator is added, so concat(12, "size: ") gives "size: 12". A null prefix gives
        // "null12".
        return prefix + n;
    }

    public static String appendIndent(StringBuilder builder, String prefix, String indent) {
        // The caller's builder keeps what is appended, and the whole builder text is returned,
        // including anything it held before.
        return builder.append(prefix).append(indent).toString();
    }
}
