package com.tv.xtreamonline.metro.recycler;

import android.view.View;

/**
 * moveTo事件监听接口
 */
public interface OnMoveToListener {
    /**
     * @param view        移动的View
     * @param scrollRate  刷新的速率
     * @param i           行
     * @param j           列
     * @param isScrolling 是否滚动
     */
    void onMoveTo(View view, float scrollRate, int i, int j, boolean isScrolling);
}
