package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of the main screen's VOD menu that MenuMainActivity reaches through its binding: the
 * movies and series buttons and the two containers the schedule rows are added to.
 */
public final class MenuLayout {
    public View moviesButton, seriesButton;
    public LinearLayout primaryScheduleContainer, secondaryScheduleContainer;
}
