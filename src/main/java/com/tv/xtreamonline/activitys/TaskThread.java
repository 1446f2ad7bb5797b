/*
 * Thread with two jobs, chosen by the constructor used. Mode 0 looks up the server address for an
 * entered code on a ContentSourcesActivity. Mode 1 forwards a key event to the input method from a
 * MenuMainActivity. input and payload hold the mode's arguments as Object and are cast back in
 * run.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

public final class TaskThread extends Thread {
    public final Activity activity;
    public final int mode;
    public final Object input;
    public final Object payload;

    // looks up the server address registered for an entered code
    public TaskThread(ContentSourcesActivity activity, String code) {
        super();
        this.mode = 0;
        this.activity = activity;
        this.input = "https://www.provider.example/server/account_storage_address.txt";
        this.payload = code;
    }

    // forwards a key event to the input method
    public TaskThread(MenuMainActivity activity, View view, KeyEvent keyEvent) {
        super();
        this.mode = 1;
        this.activity = activity;
        this.input = view;
        this.payload = keyEvent;
    }

    private final void run0() {
        String code = (String)this.payload;
        ContentSourcesActivity activity = (ContentSourcesActivity)this.activity;
        try {
            // importCode starts as the per-code config address and keeps it if the fetch or parse
            // fails, or if no entry's customerCode equals the code. When several entries match,
            // the first one wins.
            activity.importCode = "https://www.provider.example/server/" + code + "/server_cfg.txt";

            try {
                String str = ContentSourcesActivity.fetchText(activity, (String) this.input);
                ArrayList serverList = new ArrayList<>();
                ContentSourcesActivity.parseServerList(activity, serverList, str);

                for(int i = 0; i < serverList.size(); ++i) {
                    if (code.equals(((ServerEntry)serverList.get(i)).customerCode)) {
                        activity.importCode = ((ServerEntry)serverList.get(i)).url;
                        break;
                    }
                }
            } catch (Exception e) {
            }

            // Message 5 is sent whatever the lookup's outcome, so the activity continues with
            // whichever importCode was set.
            activity.isFirstRun = true;
            activity.uiHandler.sendEmptyMessage(5);
        } catch (Exception e) {
        }
    }


    private final void run1() {
        // Errors from the service lookup or the dispatch are swallowed, so a failed forward is
        // silent.
        try {
            ((InputMethodManager)((MenuMainActivity)this.activity).getSystemService("input_method"))
                    .dispatchKeyEventFromInputMethod((View)this.input, (KeyEvent)this.payload);
        } catch (Exception e) {
        }

    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.run0();
                break;
            default:
                this.run1();
        }
    }
}
