/*
 * Callback told when focus moves between items, with the old and new positions.
 */
package com.tv.xtreamonline.metro.recycler;

import android.view.View;

/**
 * 填充的控件的行、列号焦点切换事件监听接口
 */
public interface MetroItemFocusListener {
    void onItemFocus(View parent, View view, int oldPosition, int newPosition);
}
