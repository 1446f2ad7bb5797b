/*
 * Callback that receives the parent view, the clicked item view and its position.
 */
package com.tv.xtreamonline.metro.recycler;

import android.view.View;

/**
 * 填充的控件的行、列号事件监听接口
 */
public interface MetroItemClickListener {
    void onItemClick(View parent, View view, int position);
}
