/*
 * Gathers static dialog and form helpers. Most are thin aliases that forward to a DialogUtils
 * method or to a shared method here, so several call names reach one implementation.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;

import ViewHelper.DialogUtils;

/** The dialog helpers of the activities: those of DialogUtils and a few more. */
public final class DialogHelper extends DialogUtils {

    /**
     * sizeDialog and applyWindowParams both forward to the same DialogUtils call.
     */
    public static View applyWindowParams(Dialog dialog, WindowManager.LayoutParams params) { return applyAttributes(dialog, params); }
    public static View sizeDialog(Dialog dialog, WindowManager.LayoutParams params) { return applyAttributes(dialog, params); }

    public static String getText(EditText field) { return readText(field); }

    /** Appends the two texts to the builder and returns the whole. */
    public static String concat(StringBuilder builder, String a, String b) {
        // The builder is modified, so a builder that already holds "a", joined with "b" and "c",
        // returns "abc".
        return builder.append(a).append(b).toString();
    }

    /**
     * Joins the two strings with no separator between them.
     */
    public static String buildPath(StringBuilder builder, String a, String b) { return concat(builder, a, b); }

    /** Opens the soft keyboard on the field. */
    public static void showKeyboard(EditText field) {
        ((InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
    }

    /**
     * The request passes flags 0, which asks for a plain show.
     */
    public static void onEditTextFocused(EditText field) { showKeyboard(field); }

    /** Puts the two icons of a list row into its map under their keys. */
    public static void putIcons(int icon, HashMap<String, Object> row, String key, int icon2, String key2) {
        // If both keys are equal, icon2 overwrites icon. The int icons are stored boxed as
        // Integer.
        row.put(key, icon);
        row.put(key2, icon2);
    }
}
