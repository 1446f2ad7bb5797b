/*
 * Only isFocused is overridden; every other behaviour stays that of AppCompatTextView, and the
 * single two-argument constructor lets layouts inflate the view.
 */
package com.tv.xtreamonline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that counts as focused, so that a marquee text scrolls without the focus. */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
