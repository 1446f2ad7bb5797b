package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * A choice in the server edit page's options dialog (ContentSourcesActivity.showOptionsDialog,
 * mode 2): the picked entry is shown in the row's value text and the dialog closes.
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
        valueText.setText(String.valueOf(parent.getItemAtPosition(position)));
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
