/*
 * Posts empty message 105 to the uiHandler of the MenuMainActivity held by an ActivityTimerTask;
 * every kind, 0 to 3 and any other value, sends that same message. The holder's activity must be a
 * MenuMainActivity, or the cast throws ClassCastException.
 */
package com.tv.xtreamonline.activitys;

import app.support.ActivityTimerTask;

public final class MenuMessageRunnable implements Runnable {
    public final int kind;
    public final ActivityTimerTask holder;

    public MenuMessageRunnable(ActivityTimerTask holder, int k) {
        this.kind = k;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((MenuMainActivity) this.holder.activity).uiHandler.sendEmptyMessage(105);
                return;
            case 1:
                ((MenuMainActivity) this.holder.activity).uiHandler.sendEmptyMessage(105);
                return;
            case 2:
                ((MenuMainActivity) this.holder.activity).uiHandler.sendEmptyMessage(105);
                return;
            case 3:
                ((MenuMainActivity) this.holder.activity).uiHandler.sendEmptyMessage(105);
                return;
            default:
                ((MenuMainActivity) this.holder.activity).uiHandler.sendEmptyMessage(105);
        }
    }
}
