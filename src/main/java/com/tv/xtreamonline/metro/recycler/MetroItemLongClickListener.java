/*
 * Callback for a long press on an item, returning a boolean to its caller.
 */
package com.tv.xtreamonline.metro.recycler;

import android.view.View;

/**
 * 填充的控件的行、列号长按事件监听接口
 */
public interface MetroItemLongClickListener {

    boolean onItemLongClick(View parent, View view, int position);

}
