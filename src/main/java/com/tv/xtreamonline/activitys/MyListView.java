package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's D-pad list. Focus coming back keeps the row that was selected (a plain ListView picks
 * the row nearest the view that had focus) and reports it to the OnItemSelectedListener again: the
 * screens clear their adapter's highlight when a list loses focus and set it from onItemSelected.
 */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, null);
        int position = getSelectedItemPosition();
        if (gainFocus && position >= 0 && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
