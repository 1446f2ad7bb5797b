/*
 * An item click listener whose click does nothing; it keeps only the mode it was built with.
 */
package com.alibaba.fastjson.util;

import app.tv.ui.OnItemClickListener;

/** The click listener of the details screen's backdrop row: a backdrop click opens nothing. */
public final class s_2 implements OnItemClickListener {
    public final int mode;

    public s_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onItemClick(int position) {
    }
}
