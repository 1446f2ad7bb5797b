/*
 * A choice screen offering a portal or a playlist as the source to add. Each option gets a
 * StartupWizardClickListener, with 0 for the portal and 1 for the playlist. openContentSources
 * opens ContentSourcesActivity, telling it which kind to add, and then closes this screen.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

public class startupWizard extends Activity implements View.OnFocusChangeListener {

    public static final int DEFAULT_VALUE = 0;


    public LinearLayout portalOption;
    public LinearLayout playlistOption;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme and window background come first so the layout inflates with them.
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.startup_wizard);

        ImageView exit = findViewById(R.id.img_btn_exit);

        portalOption = findViewById(R.id.ll_portal_option);
        playlistOption = findViewById(R.id.playlist_option);

        portalOption.setOnClickListener(new StartupWizardClickListener(startupWizard.this, 0));
        playlistOption.setOnClickListener(new StartupWizardClickListener(startupWizard.this, 1));

        portalOption.setOnFocusChangeListener(this);
        playlistOption.setOnFocusChangeListener(this);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Key code 82 is KEYCODE_MENU; its key-up is consumed, and all other keys go to the
        // default handling.
        if (keyCode != 82) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        return true;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
        }

        return super.dispatchKeyEvent(keyEvent);

    }

    /**
     * true sends "isAddPortal" and false sends "isAddPlaylist" under the isFromPortalOrPlaylist
     * extra. finish() then removes this screen, so Back does not return to it.
     */
    public final void openContentSources(boolean z) {
        Intent intent = new Intent();
        intent.setClass(this, ContentSourcesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (z) {
            intent.putExtra("isFromPortalOrPlaylist", "isAddPortal");
        } else {
            intent.putExtra("isFromPortalOrPlaylist", "isAddPlaylist");
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        view.getId();
    }

}
