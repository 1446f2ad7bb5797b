package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.Random;

/**
 * A choice in the MAC address dialog of the portal pages (ContentSourcesActivity.showOptionsDialog,
 * mode 2): 0 the device's MAC, 1 a new first half (6 hex characters), 2 a whole address (12), 3 a
 * random address in the MAG range 00:1A:79. The chosen MAC goes to localIp, which the portal save
 * stores, and to the row's value text; isEditing makes the edit page's save take it too.
 */
public final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    public final ContentSourcesActivity activity;
    public final TextView valueText;
    public final AlertDialog dialog;
    public final int mode;

    public OptionItemClickListener(ContentSourcesActivity activity, TextView valueText, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.valueText = valueText;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (position == 0) {
            setMac(Xtv.getEthernetMacAddress());
        } else if (position == 3) {
            Random random = new Random();
            setMac(String.format("00:1A:79:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        } else {
            showInput(String.valueOf(parent.getItemAtPosition(position)), position == 1 ? 0 : 1);
        }
    }

    public final void setMac(String mac) {
        activity.localIp = mac;
        activity.isEditing = true;
        valueText.setText(mac);
    }

    /** The MAC edit dialog: MacAddressInputClickListener checks the input and sets macAddress. */
    public final void showInput(String title, int action) {
        // Action 0 keeps the last half of the address shown in the row
        activity.macAddress = valueText.getText().toString().trim().toUpperCase();
        activity.macChanged = false;
        AlertDialog input = new AlertDialog.Builder(activity, 2131820778).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_mac_input, null);
        ((TextView) view.findViewById(R.id.mac_input_title)).setText(title);
        EditText edit = (EditText) view.findViewById(R.id.mac_input_edit);
        view.findViewById(R.id.mac_input_ok).setOnClickListener(new MacAddressInputClickListener(activity, edit, valueText, input, action));
        input.setOnDismissListener(d -> {
            if (activity.macChanged) {
                setMac(activity.macAddress);
            }
        });
        input.setView(view);
        input.show();
        input.getWindow().setLayout(-1, -2); // the whole width, so the title and the OK button show
        edit.requestFocus();
    }
}
