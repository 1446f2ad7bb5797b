/*
 * Builds a horizontal row: a "<" button, a centred date label that takes the remaining width, and
 * a ">" button. Each button gets its own MonthNavListener holding this head and a direction, and
 * the owner writes the label through setDate.
 */
package com.tv.xtreamonline.gameday.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.tv.MonthNavListener;

/** The calendar's head: previous month, "month / year", next month. */
public class HeadView extends LinearLayout {
    /** Text colour of the head. */
    public static int headStyle = Color.WHITE;
    private final TextView date;

    public HeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        date = new TextView(context);
        // headStyle is read once here, so a later change only colours heads built after it.
        date.setTextColor(headStyle);
        date.setGravity(Gravity.CENTER);
        addView(button(context, "<", 0));
        // Width 0 with weight 1 gives the label all the space the two buttons leave.
        addView(date, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button(context, ">", 1));
    }

    /**
     * direction is 0 for the "<" button and 1 for ">"; each button gets a new listener.
     */
    private Button button(Context context, String text, int direction) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new MonthNavListener(this, direction));
        return b;
    }

    public void setDate(String text) {
        date.setText(text);
    }
}
