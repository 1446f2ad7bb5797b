/*
 * Builds ripple colour lists from a view's tint list and checks view state sets. The static
 * initializer creates the shared state arrays and the log tag once. createRippleColor reads
 * colours for the selected and pressed sets, ensureOpaqueDefault checks the enabled-and-pressed
 * set, and isEnabledAndInteractive looks only at the state set its caller passes in.
 */
package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleColors {
    /**
     * These are the state keys used both as lookup keys for getColorForState and as entries of the
     * lists built here.
     */
    public static final int[] stateSelected;
    public static final int[] stateSelectedPressed;
    public static final int[] statePressed;
    public static final int[] stateEnabledPressed;
    public static final String tag;

    static {
        stateSelectedPressed = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
        stateSelected = new int[]{android.R.attr.state_selected};
        statePressed = new int[]{android.R.attr.state_pressed};
        stateEnabledPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        tag = RippleColors.class.getSimpleName();
    }

    //Builds a selected/default ripple color list from the given colors with doubled alpha.
    public static ColorStateList createRippleColor(ColorStateList colorStateList) {
        int selectedColor;
        int selectedRipple;
        int pressedAlpha;
        int pressedColor = 0;

        if (colorStateList != null) {
            // Uses the colour for selected and pressed, or the default colour if no entry matches.
            // A null list leaves colour 0, so both entries of the result are fully transparent.
            selectedColor = colorStateList.getColorForState(stateSelectedPressed, colorStateList.getDefaultColor());
        } else {
            selectedColor = 0;
        }

        // Doubling is capped at 255. An alpha of 64 becomes 128, 200 would become 400 and is
        // clamped to 255, and 0 stays 0.
        int selectedAlpha = Math.min((Color.alpha(selectedColor) * 2), 255);
        selectedRipple = ColorUtils.setAlphaComponent(selectedColor, selectedAlpha);
        // The selected entry must come first because a ColorStateList returns the first set that
        // matches. StateSet.NOTHING then covers every other state.
        int[][] states = {stateSelected, StateSet.NOTHING};
        int[] colors = new int[2];

        colors[0] = selectedRipple;

        if (colorStateList != null) {
            // The non-selected entry comes from the pressed colour, not the default one.
            pressedColor = colorStateList.getColorForState(statePressed, colorStateList.getDefaultColor());
        }
        pressedAlpha = Math.min((Color.alpha(pressedColor) * 2), 255);
        colors[1] = ColorUtils.setAlphaComponent(pressedColor, pressedAlpha);

        return new ColorStateList(states, colors);
    }

    //Returns the given ColorStateList, or valueOf(TRANSPARENT) if it is {@code null}.
    //Warns on API 27 and below when the default color is transparent.
    public static ColorStateList ensureOpaqueDefault(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                // A missing enabled-and-pressed entry reads as 0 and raises no warning. Only a
                // transparent default paired with a visible pressed colour warns.
                if (Color.alpha(colorStateList.getDefaultColor()) == 0
                        && Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0)) != 0) {
                    Log.w(tag, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * Returns true only when the set has state_enabled plus at least one of focused, pressed or
     * hovered. {enabled, pressed} gives true; {pressed} or an empty set gives false.
     */
    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
