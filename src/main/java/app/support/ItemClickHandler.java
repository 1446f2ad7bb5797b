/*
 * Handles a row click in an option dialog: the clicked position indexes the values array, that
 * value is applied, and the dialog is dismissed. The mode fixes both the array's element type and
 * what is applied. Mode 5 saves and shows a UI language and switches the locale; modes 6 to 8 set
 * the VLC player's scale, rate or audio track. Other modes do nothing and leave the dialog open.
 */
package app.support;

import com.tv.xtreamonline.activitys.MenuMainActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.SettingMainActivity;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * A click on a row of a player's option list: the row's value is taken from the values handed
 * over (same order as the rows), applied, and the dialog closes. Modes 6 to 8 are the VLC
 * controller's aspect ratio, speed and audio track lists; mode 5 is the settings screen's UI
 * language list.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final Activity activity;
    /**
     * Cast per mode to String[], MediaPlayer.ScaleType[], float[] or int[]. It must be at least as
     * long as the list, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public final Object values;
    public final AlertDialog dialog;
    public final int mode;

    public ItemClickHandler(Activity activity, Object values, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 5: {
                // The row is the language index Xtv.getLanguage() reads ("Language", 0 = system).
                SettingMainActivity settings = (SettingMainActivity) activity;
                Xtv.instance.settingsEditor.putInt("Language", position);
                MenuMainActivity.xtv.settingsEditor.commit();
                settings.uiLanguageText.setText(((String[]) values)[position]);
                dialog.dismiss();
                // The locale is applied last, after the dialog is closed, and comes from the same
                // position that was saved, so the stored and applied languages match.
                settings.applyLocale(Xtv.getLocale(position));
                return;
            }
            case 6: {
                VlcMainActivity vlc = (VlcMainActivity) activity;
                vlc.mediaPlayer.setVideoScale(((MediaPlayer.ScaleType[]) values)[position]);
                dialog.dismiss();
                return;
            }
            case 7: {
                VlcMainActivity vlc = (VlcMainActivity) activity;
                // For example, row 2 of {0.5f, 1f, 1.5f} sets rate 1.5.
                vlc.mediaPlayer.setRate(((float[]) values)[position]);
                dialog.dismiss();
                return;
            }
            case 8: {
                VlcMainActivity vlc = (VlcMainActivity) activity;
                // The array holds track ids, so the row position selects an id rather than being
                // passed itself. Row 1 of {-1, 3, 5} selects track 3.
                vlc.mediaPlayer.setAudioTrack(((int[]) values)[position]);
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
