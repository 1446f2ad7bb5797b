/*
 * Handles a pick in a list dialog: the chosen string becomes the activity's selectedCountry and is
 * shown in titleLabel, the activity filters by it, the handler is told to refresh and the dialog
 * closes. Mode 0 filters leagues and sends 121; any other mode filters countries and sends 111.
 */
package app.tv.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;

public final class LeaguePickerItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode; public final main activity; public final ArrayList items; public final AlertDialog dialog;
    public LeaguePickerItemClickListener(main a, ArrayList items, AlertDialog dialog, int mode) {
        this.mode = mode;
        activity = a; this.items = items; this.dialog = dialog;
    }
    @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) { Dialog dialog = this.dialog;
        ArrayList items = this.items; main a = this.activity;
        switch(mode) {
            case 0:
                // items must hold Strings indexed the same way as the dialog list, or the get or
                // the cast fails.
                a.selectedCountry = (String)items.get(position); TextView titleLabel = a.titleLabel;
                titleLabel.setText(a.selectedCountry + "   ");
                a.filterLeagues(a.selectedCountry); a.uiHandler.sendEmptyMessage(121);
                dialog.dismiss();
               break;
            default:
                a.selectedCountry = (String)items.get(position); titleLabel = a.titleLabel;
                titleLabel.setText(a.selectedCountry + "   ");
                a.filterCountries(a.selectedCountry); a.uiHandler.sendEmptyMessage(111);
                dialog.dismiss();
                break;
        }
      }
}
