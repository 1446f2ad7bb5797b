/*
 * Wraps the superclass saved state, as View.BaseSavedState requires, and adds the selected
 * programme, which starts null.
 */
package com.tv.xtreamonline.epg.domain;

import android.os.Parcelable;
import android.view.View;

import statusView.ReminderState;

/** The guide grid's saved state: the selected programme. */
public class EPGState extends View.BaseSavedState {
    public ReminderState selectedEvent;

    public EPGState(Parcelable superState) {
        super(superState);
    }
}
