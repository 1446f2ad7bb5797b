/*
 * A helper with only static members and a private constructor that sets the selected state of two
 * child views, found by id, in one call; an id that is not found gives null, and the call then
 * throws.
 */
package com.google.android.gms.common.api;

import android.view.View;

/** Shared view helpers of the app's cards. */
public final class a_2 {
    private a_2() {
    }

    /** Sets the selected state of two views of a card, found by id. */
    public static void j(View view, int firstId, boolean firstSelected, int secondId, boolean secondSelected) {
        view.findViewById(firstId).setSelected(firstSelected);
        view.findViewById(secondId).setSelected(secondSelected);
    }
}
