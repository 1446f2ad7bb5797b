/*
 * Handles every tap on the content sources screen by switching on the listener's mode and working
 * on the activity's public fields and views directly. Some modes act at once by moving focus,
 * finishing the activity or posting messages to uiHandler. Others build full-screen dialogs whose
 * buttons hand off to DismissClickListener2, ConfirmDialogClickListener or
 * DialogActionClickListener. Mode 9 fills an edit page from the selected entry and wires that
 * page's buttons with new instances of this class in modes 16 to 23, so those modes rely on mode 9
 * having run first. selectedServerIndex, serverList and fileIntent are used without checks.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import app.support.DispatchItemClickListener;

/**
 * One click handler shared by many views of the content sources screen; the mode given at
 * construction picks the action, so each view gets its own instance with a fixed mode.
 */
public final class SourceListItemClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the instance; 0 to 23 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int mode;
    /**
     * Every case reads and writes this activity's public fields and views directly, so it must
     * already have its pages, lists and handler set up before any click arrives.
     */
    public final ContentSourcesActivity activity;

    public SourceListItemClickListener(ContentSourcesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Each mode stands for one button or row of the content sources screen.
    @Override
    public final void onClick(View view) {

        // The local copy shadows the field, so every case below works on one reference for the
        // whole click.
        final ContentSourcesActivity activity = this.activity;

        // Every case ends in return, so no case falls through into the next; a new case must keep
        // that pattern.
        switch (mode) {
            case 0:
                // Start the file picker at the removable media mount; the extra is set on the
                // shared intent before the permission check, so it is already in place if the
                // picker is launched later.
                activity.fileIntent.putExtra("path", "/mnt/media_rw");
                // If the permission check fails, this click ends without starting the picker, and
                // the user must tap again once access is granted.
                if (activity.checkStoragePermission()) {
                    // Request code 11 must match the result handling in the activity; mode 14 uses
                    // 10 for the same picker, so the two are told apart only by this code.
                    activity.startActivityForResult(activity.fileIntent, 11);
                }
                return;
            case 1:
                try {
                    // Message 4 goes out only when the save reports success; a false result or any
                    // exception leaves the screen as it is, with no message.
                    if (activity.savePortal()) {
                        activity.uiHandler.sendEmptyMessage(4);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 2:
                // The switch is flipped by hand here, so the row's own click toggles it; the rows
                // are shown and the two fields filled only while it is on, and both are emptied
                // when it is turned off.
                if (!activity.hideSwitch.isChecked()) {
                    activity.hideSwitch.setChecked(true);
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    activity.timezoneRow.setVisibility(0);
                    activity.row7.setVisibility(0);
                   activity.loginPasswordField2.setText(activity.portalName);
                   activity.loginPasswordField.setText(activity.deviceMac);
                    return;
                }
                // Turning the switch off clears both fields, so the next turn-on refills them from
                // portalName and deviceMac instead of keeping earlier edits.
                activity.hideSwitch.setChecked(false);
                activity.timezoneRow.setVisibility(8);
                activity.row7.setVisibility(8);
                activity.loginPasswordField2.setText("");
                activity.loginPasswordField.setText("");
                return;
            // Modes 3, 4 and 13 only move focus to a field or row and change no data.
            case 3:
                activity.portalNameField.requestFocus();
                return;
            case 4:
              activity.playlistUrlField.requestFocus();
                return;
            case 5:
                // Store the selection, clear its update data, and mark the row as loading before
                // the refresh, so the list draws the spinner on the right row when messages 1 and
                // 4 are handled.
                ContentSourcesActivity.saveSelectedServer(activity.selectedServerIndex);
                activity.deviceSession.clearUpdateData(activity.selectedServerIndex);
                activity.serverAdapter.loadingPosition = activity.selectedServerIndex;
                activity.serverAdapter.notifyDataSetChanged();
                // Both messages go to the same handler, which takes them in the order sent, so
                // message 1 is always handled before message 4.
                activity.uiHandler.sendEmptyMessage(1);
                activity.uiHandler.sendEmptyMessage(4);
                return;
            case 6: {
                // typeLabels is handed to the adapter below as it is, so each string in it becomes
                // one row of the list in the order given.
                final String popupSubtitle = activity.getString(2131755400);
                final String[] typeLabels = activity.typeNames;

                final AlertDialog dialog = new android.app.AlertDialog.Builder(
                        activity, 2131820778).create();
                // The first show runs the dialog's creation, which installs AlertDialog's own
                // layout; the custom layout must be set on the window after that, or it would be
                // replaced.
                dialog.show();

                final View layout = LayoutInflater.from(activity).inflate(
                        2131492940, null);

                final TextView subtitleText = (TextView) layout
                        .findViewById(2131297742);
                final ListView settingsListView = (ListView) layout
                        .findViewById(2131297145);
                final Button closeBtn = (Button) layout
                        .findViewById(2131296475);

                // Close only dismisses the dialog; nothing chosen in it is saved by this button.
                closeBtn.setOnClickListener(new DismissClickListener2(dialog, 11));

                // Themes 0 and 1 share one button background and every other theme uses the
                // second.
                if ((Xtv.themeIndex == 0) || (Xtv.themeIndex == 1)) {
                    closeBtn.setBackgroundResource(2131165307);
                } else {
                    closeBtn.setBackgroundResource(2131165306);
                }

                subtitleText.setText(popupSubtitle);

                // Each row uses the given row layout and puts the string into the TextView with
                // the given id inside that layout.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        activity, 2131492939,
                        2131296806, typeLabels);

                settingsListView.setAdapter(adapter);
                // A row tap goes to the shared item handler with action 4, which also receives the
                // dialog.
                settingsListView.setOnItemClickListener(new DispatchItemClickListener(activity, 4,dialog));

                Window window = dialog.getWindow();
                window.setContentView(layout);

                // MATCH_PARENT for both sizes makes the dialog window cover the whole screen; with
                // an empty typeLabels the getView call below throws before the window is sized.
                int wt = ViewGroup.LayoutParams.MATCH_PARENT;
                int ht = ViewGroup.LayoutParams.MATCH_PARENT;

                // The first row is measured, but the size is not used: the window is set to fill
                // the screen either way.
                View itm = adapter.getView(0, null, settingsListView);
                // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the row is measured at its
                // natural size.
                itm.measure(0, 0);

                final WindowManager.LayoutParams params = window
                        .getAttributes();
                params.width = wt;
                params.height = ht;

                window.setWindowAnimations(2131820807);
                // Width and height take effect only once written back with setAttributes.
                window.setAttributes(params);

                final View decorView = window.getDecorView();
                // Clearing the decor padding lets the layout reach the window edges.
                decorView.setPadding(0, 0, 0, 0);

                // Focus starts on the list, so a remote's select key acts on a row rather than on
                // the close button.
                settingsListView.requestFocus();
                // The dialog is already showing, so this call only makes sure its window is
                // visible; the size and animation take effect through setAttributes, not through
                // this call.
                dialog.show();
                return;
            }
            case 7:
                // The PIN dialog opens only when the test flag is set; otherwise the click does
                // nothing.
                if (activity.testFlag) {
                    activity.showPinDialog(activity.getString(2131755013));
                }
                return;
            case 8: {

                // Assumes selectedServerIndex is a valid position in serverList; an out-of-range
                // index throws here.
                final String sName = ((PlaylistEntry) activity.serverList.get(activity.selectedServerIndex)).name;
                // Both reads go through the same index, so name and flag come from one entry as
                // long as serverList is not changed in between.
                final boolean enable = ((PlaylistEntry) activity.serverList.get(activity.selectedServerIndex)).active;

               String popupTitle;
               String popupMessage;

                // The title and message depend on whether the entry is active, and the same flag
                // is passed to the confirm listener, so the text and the action stay in step.
                if (!enable) {
                    popupTitle = activity.getString(2131755287) + sName;
                    popupMessage = activity.getString(2131755288);
                } else {
                    popupTitle = activity.getString(2131755268)
                            + sName;
                    popupMessage = activity.getString(2131755269);
                }

                // The index is captured now, so the confirm action applies to the entry that was
                // selected when the dialog opened.
                final int x = activity.selectedServerIndex;

               AlertDialog dialog = new AlertDialog.Builder(
                        activity, 2131820778).create();
                LayoutInflater inflater = LayoutInflater.from(activity);
                View layout = inflater.inflate(2131492937, null);

              final TextView messageText = (TextView) layout
                        .findViewById(2131297703);
               final TextView titleTextView = (TextView) layout
                        .findViewById(2131297742);

                final ImageView titleIcon = (ImageView) layout
                        .findViewById(2131297167);
                final Button close = (Button) layout
                        .findViewById(2131296537);
                final Button cancel = (Button) layout
                        .findViewById(2131296529);

                titleTextView.setText(popupTitle);
                messageText.setText(popupMessage);
                // Shown before setContentView for the same reason as in mode 6: the first show
                // installs the dialog's own layout, which the custom one then replaces.
                dialog.show();
                // The icon follows the same active flag as the title, message and confirm action.
                if (enable) {
                    titleIcon.setImageResource(2131165719);
                } else {
                    titleIcon.setImageResource(2131165704);
                }
                Window window = dialog.getWindow();

                window.setContentView(layout);

                // Cancel only dismisses; the entry is left unchanged.
                cancel.setOnClickListener(new DismissClickListener2(dialog, 17));

                // The "close" button confirms the action and "cancel" only dismisses.
                close.setOnClickListener(new ConfirmDialogClickListener(activity, x,enable,dialog));

                int wt = ViewGroup.LayoutParams.MATCH_PARENT;
                int ht = ViewGroup.LayoutParams.MATCH_PARENT;

                final WindowManager.LayoutParams params = window
                        .getAttributes();
                params.width = wt;
                params.height = ht;

                window.setWindowAnimations(2131820807);
                window.setAttributes(params);

                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);

                // Focus starts on the confirming button, so pressing select right away runs the
                // action without a move to it first.
                close.requestFocus();
                dialog.show();
                return;
            }

            case 9:
                // Only "portal" and "playlist" types open an edit page; any other type just sets
                // the panel state.
                activity.setPanelState(2, "");

                // The type is compared with equals, so an entry whose type is null throws
                // NullPointerException here before any page is shown.
                if (((PlaylistEntry) activity.serverList.get(activity.selectedServerIndex)).type
                        .equals("portal")) {
                   activity.switchPage(2);
                   activity.isEditing = false;

                   // Views are looked up again on each edit, so the fields and listeners always
                   // belong to the page that is currently shown.
                   activity.portalUrlField = (EditText) activity.pageThree
                            .findViewById(2131297381);
                   activity.passwordField4= (EditText) activity.pageThree
                            .findViewById(2131297820);
                   activity.testSwitch = (Switch) activity.pageThree
                            .findViewById(2131297440);
                   activity.loginNameField2 = (EditText) activity.pageThree
                            .findViewById(2131297270);
                   activity.loginPasswordField3 = (EditText) activity.pageThree
                            .findViewById(2131297399);
                   activity.epgModeText = (TextView) activity.pageThree
                            .findViewById(2131296787);
                   activity.offsetModeText = (TextView) activity.pageThree
                            .findViewById(2131296790);
                   activity.macText2 = (TextView) activity.pageThree
                            .findViewById(2131297174);
                   activity.row9 = (LinearLayout) activity.pageThree
                            .findViewById(2131296788);
                   activity.row10 = (LinearLayout) activity.pageThree
                            .findViewById(2131296792);
                   activity.row11 = (LinearLayout) activity.pageThree
                            .findViewById(2131297649);
                   activity.row14 = (LinearLayout) activity.pageThree
                            .findViewById(2131297571);
                   activity.row12 = (LinearLayout) activity.pageThree
                            .findViewById(2131296309);
                   activity.row13 = (LinearLayout) activity.pageThree
                            .findViewById(2131296310);

                  activity.passwordIcon2 = (ImageButton) activity.pageThree
                            .findViewById(2131296402);
                   activity.cancelButton = (Button) activity.pageThree.findViewById(2131296531);
                   activity.deleteButton = (Button) activity.pageThree
                            .findViewById(2131296529);

                    // New listener objects are made on every open; each setOnClickListener
                    // replaces the one set before, so repeated edits never stack handlers on the
                    // same view.
                    activity.passwordIcon2.setOnClickListener(new SourceListItemClickListener(activity,16));
                    activity.cancelButton.setOnClickListener(new SourceListItemClickListener(activity,17));
                    activity.deleteButton.setOnClickListener(new SourceListItemClickListener(activity,18));
                    // These rows are handled by the activity's own listener, not by this class.
                    activity.row9.setOnClickListener(activity);
                    activity.row10.setOnClickListener(activity);
                    activity.row11.setOnClickListener(activity);
                    activity.row14.setOnClickListener(new SourceListItemClickListener(activity,19));

                    // The index is read once after the views are wired, and every value filled in
                    // below comes from that one entry.
                    int idx = activity.selectedServerIndex;

                   activity.portalUrlField.setText(((PlaylistEntry) activity.serverList
                            .get(idx)).name);
                   activity.macText2.setText(((PlaylistEntry) activity.serverList
                            .get(idx)).macAddress);
                   activity.passwordField4.setText(((PlaylistEntry) activity.serverList.get(idx)).password);
                   // The switch is reset before the stored flag is applied, so an earlier entry's
                   // state does not carry over.
                   activity.testSwitch.setChecked(false);

                   boolean loginEnabled = ((PlaylistEntry) activity.serverList.get(idx)).loginEnabled;

                    // The on-branch mirrors mode 19's, but fills the login fields from the entry's
                    // stored name and password rather than from portalName and deviceMac.
                    if (loginEnabled) {
                       activity.testSwitch.setChecked(true);
                       activity.row12.setVisibility(View.VISIBLE);
                       activity.row13.setVisibility(View.VISIBLE);
                       activity.loginPasswordField3.setText(((PlaylistEntry) activity.serverList.get(idx)).loginPassword);
                       activity.loginNameField2.setText(((PlaylistEntry) activity.serverList.get(idx)).loginName);
                    } else {
                        activity.testSwitch.setChecked(false);
                        activity.row12.setVisibility(View.GONE);
                        activity.row13.setVisibility(View.GONE);
                       activity.loginPasswordField3.setText("");
                       activity.loginNameField2.setText("");
                    }

                    String timezone = ((PlaylistEntry) activity.serverList.get(idx)).timezone;
                    String mode2=((PlaylistEntry) activity.serverList.get(idx)).epgMode;

                    // The stored keywords "Normal", "UTC" and "None" are replaced by display
                    // strings only in the UI; any other value is shown as it is. Both values must
                    // be non-null or equals throws.
                    if (timezone.equals("Normal")) {
                        timezone = activity.getString(2131755597);
                    }

                    if (timezone.equals("UTC")) {
                        timezone = activity.getString(2131755792);
                    }
                    if (mode2.equals("None")) {
                        mode2 = activity.getString(2131755596);
                    }

                   activity.epgModeText.setText(timezone);
                   activity.offsetModeText.setText(mode2);
                   // The test flag and last password are copied from the entry so the
                   // password-reveal actions of modes 11, 16, 21 and the default work on this
                   // entry.
                   activity.testFlag = ((PlaylistEntry) activity.serverList.get(idx)).testFlag;
                   activity.lastPassword = ((PlaylistEntry) activity.serverList.get(idx)).lastPassword;
                   activity.togglePasswordVisibility(activity.testFlag);
                   activity.portalUrlField.requestFocus();
                } else if (((PlaylistEntry) activity.serverList.get(activity.selectedServerIndex)).type
                        .equals("playlist")) {
                   // The playlist page has no login switch or timezone row; only the name,
                   // password and EPG mode are filled here.
                   activity.switchPage(4);
                    // The last password is cleared first and then overwritten from the entry
                    // below.
                    activity.lastPassword = "";
                   activity.playlistNameField = (EditText) activity.pageFive
                            .findViewById(2131297379);
                   activity.macPasswordField = (EditText) activity.pageFive
                            .findViewById(2131297820);
                   activity.offsetText = (TextView) activity.pageFive
                            .findViewById(2131296790);
                   activity.playlistRow = (LinearLayout) activity.pageFive
                            .findViewById(2131296794);

                   activity.passwordIcon4 = (ImageButton) activity.pageFive
                            .findViewById(2131296402);
                   activity.backButton = (Button) activity.pageFive.findViewById(2131296531);
                   activity.clearPasswordButton2 = (ImageButton) activity.pageFive.findViewById(2131297378);
                    // Same theme rule as the close button of mode 6: themes 0 and 1 get one
                    // background, every other theme the second.
                    if ((Xtv.themeIndex == 0) || (Xtv.themeIndex == 1)) {
                        activity.clearPasswordButton2.setBackgroundResource(2131166095);
                    } else {
                        activity.clearPasswordButton2.setBackgroundResource(2131166094);
                    }

                   activity.clearPasswordButton2.setOnClickListener(new SourceListItemClickListener(activity,20));
                   activity.passwordIcon4.setOnClickListener(new SourceListItemClickListener(activity,21));
                   activity.backButton.setOnClickListener(new SourceListItemClickListener(activity,22));
                   ((Button) activity.pageFive.findViewById(2131296529)).setOnClickListener(new SourceListItemClickListener(activity,23));
                   activity.playlistRow.setOnClickListener(activity);
                    int idx = activity.selectedServerIndex;
                   activity.playlistNameField.setText(((PlaylistEntry) activity.serverList
                            .get(idx)).name);
                   activity.macPasswordField.setText(((PlaylistEntry) activity.serverList.get(idx)).password);

                    // Only the "None" keyword is replaced here, and a null epgMode throws on
                    // equals just as in the portal branch.
                    String mode2 = ((PlaylistEntry) activity.serverList.get(idx)).epgMode;

                    if (mode2.equals("None")) {
                        mode2 = activity.getString(2131755596);
                    }

                   activity.offsetText.setText(mode2);
                   activity.testFlag = ((PlaylistEntry) activity.serverList.get(idx)).testFlag;
                   activity.lastPassword = ((PlaylistEntry) activity.serverList.get(idx)).lastPassword;
                   activity.togglePasswordVisibility(activity.testFlag);
                   activity.playlistNameField.requestFocus();
                }
                return;
            case 10:
                // Only a confirmation is shown here; the removal itself happens in
                // DialogActionClickListener, using the index captured now.
                String modeTitle = activity.epgOffsetValue;
                final String popupTitle1 = activity.getString(2131755245);
                final int idx1 = activity.selectedServerIndex;

                AlertDialog dialog1 = new AlertDialog.Builder(
                        activity, 2131820778).create();
                LayoutInflater inflater1 = LayoutInflater.from(activity);
                View layout1 = inflater1
                        .inflate(2131492920, null);

               final TextView titleText1 = (TextView) layout1
                        .findViewById(2131296730);
                final TextView modeText = (TextView) layout1
                        .findViewById(2131296686);

                final Button confirm = (Button) layout1
                        .findViewById(2131296822);
                final Button cancel5 = (Button) layout1
                        .findViewById(2131296820);

                titleText1.setText(popupTitle1);
                modeText.setText(modeTitle);
                // Shown before setContentView, as in modes 6 and 8, so the custom layout replaces
                // the one the first show installs.
                dialog1.show();

                Window window1 = dialog1.getWindow();

                window1.setContentView(layout1);
                confirm.setOnClickListener(new DialogActionClickListener(activity,dialog1,idx1));
                cancel5.setOnClickListener(new DismissClickListener2( dialog1, 12));

                int wt1 = ViewGroup.LayoutParams.MATCH_PARENT;
                int ht1 = ViewGroup.LayoutParams.MATCH_PARENT;

                final WindowManager.LayoutParams params1 = window1
                        .getAttributes();
                params1.width = wt1;
                params1.height = ht1;

                window1.setWindowAnimations(2131820807);
                window1.setAttributes(params1);

                final View decorView1 = window1.getDecorView();
                decorView1.setPadding(0, 0, 0, 0);

                // Focus starts on confirm, so a single select press goes ahead with the removal.
                confirm.requestFocus();
                dialog1.show();
                return;
            case 11:
                // No stored password opens the code dialog; otherwise the PIN prompt text depends
                // on the test flag. Modes 16, 21 and the default run the same branch.
                if (activity.lastPassword.equalsIgnoreCase("")) {
                    activity.showCodeDialog(activity.getString(2131755019));
                } else if (activity.testFlag) {
                    activity.showPinDialog(activity.getString(2131755013));
                } else {
                    activity.showPinDialog(activity.getString(2131755018));
                }
                return;
            case 12:
                // Ends the activity at once; this mode reads and saves none of the screen's
                // fields.
                activity.finish();
                return;
            case 13:
                activity.portalPageRow.requestFocus();
                return;
            case 14:
                activity.fileIntent.putExtra("path", "/mnt/media_rw");
                if (activity.checkStoragePermission()) {
                    activity.startActivityForResult(activity.fileIntent, 10);
                }
                return;
            case 15:
                try {
                    // Both inputs are trimmed, so text made only of spaces counts as empty.
                    activity.nickName = activity.playlistUrlField.getText().toString().trim();
                    activity.portalUrl = activity.m3uPathField.getText().toString().trim();
                    if (activity.nickName.isEmpty()) {
                        // The checks run in the order name, URL, duplicate name, and the first one
                        // that fails shows its toast and ends the click.
                        Toast.makeText(activity, "Playlist NickName is empty!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (activity.portalUrl.isEmpty()) {
                        Toast.makeText(activity, "Playlist URL is empty!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // 1000 is passed as the index to skip during the duplicate-name check, unlike
                    // mode 22, which skips the entry being edited.
                    if (ContentSourcesActivity.isServerNameTaken(1000, activity.nickName)) {
                        Toast.makeText(activity, "Playlist NickName already exists!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Importing runs on its own thread, and any exception before it starts is
                    // dropped without notice.
                    new ContentSourceLoadThread(activity,activity.portalUrl,1).start();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 16:
                if (activity.lastPassword.equalsIgnoreCase("")) {
                    activity.showCodeDialog(activity.getString(2131755019));
                } else if (activity.testFlag) {
                    activity.showPinDialog(activity.getString(2131755013));
                } else {
                    activity.showPinDialog(activity.getString(2131755018));
                }
                return;
            case 17:
                try {
                    // updatePortal gets the current selectedServerIndex; message 4 follows only
                    // when it returns true, and a false result or exception leaves the page as it
                    // is, as in mode 1.
                    if (activity.updatePortal(activity.selectedServerIndex)) {
                        activity.uiHandler.sendEmptyMessage(4);
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 18:
                // Sends only message 1, without the update or message 4 that mode 17 runs.
                activity.uiHandler.sendEmptyMessage(1);
                return;
            case 19:
                // Edit-page version of mode 2, working on testSwitch and rows 12 and 13 that mode
                // 9 looked up on pageThree; turning it off clears both login fields.
                if (!activity.testSwitch.isChecked()) {
                    activity.testSwitch.setChecked(true);
                    activity.row12.setVisibility(0);
                    activity.row13.setVisibility(0);
                    activity.loginPasswordField3.setText(activity.portalName);
                    activity.loginNameField2.setText(activity.deviceMac);
                    return;
                }
                activity.testSwitch.setChecked(false);
                activity.row12.setVisibility(8);
                activity.row13.setVisibility(8);
                activity.loginPasswordField3.setText("");
                activity.loginNameField2.setText("");
                return;
            case 20:
                activity.fileIntent.putExtra("path", "/mnt/media_rw");
                if (activity.checkStoragePermission()) {
                    // Same request code 11 as mode 0, so the activity handles a pick from the
                    // playlist edit page the same way as one from mode 0.
                    activity.startActivityForResult(activity.fileIntent, 11);
                }
                return;
            case 21:
                if (activity.lastPassword.equalsIgnoreCase("")) {
                    activity.showCodeDialog(activity.getString(2131755019));
                } else if (activity.testFlag) {
                    activity.showPinDialog(activity.getString(2131755013));
                } else {
                    activity.showPinDialog(activity.getString(2131755018));
                }
                return;
            case 22:
                try {
                    // Edit-page version of mode 15 with the same trimming and check order, but the
                    // URL is read from macPasswordField and the name check skips the entry being
                    // edited.
                    activity.nickName = activity.playlistNameField.getText().toString().trim();
                    activity.portalUrl = activity.macPasswordField.getText().toString().trim();
                     if (activity.nickName.isEmpty()) {
                        Toast.makeText(activity, "Playlist NickName is empty!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (activity.portalUrl.isEmpty()) {
                        Toast.makeText(activity, "Playlist URL is empty!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String name=activity.nickName;
                    // Passing the edited entry's index lets it keep its own name without counting
                    // as a duplicate.
                    if (ContentSourcesActivity.isServerNameTaken(activity.selectedServerIndex, name)) {
                        Toast.makeText(activity, "Playlist NickName already exists!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The worker is given the index read now, so if the selection changes before
                    // it finishes it still holds this index.
                    new UrlResolveThread(activity,activity.portalUrl,activity.selectedServerIndex).start();
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 23:
                // Like mode 18, only message 1 is sent; no field is read or saved.
                activity.uiHandler.sendEmptyMessage(1);
                return;


            // Any mode without its own case lands here, including values above 23 or below 0, so a
            // mistyped mode silently runs the password-reveal branch.
            default:
                if (activity.lastPassword.equalsIgnoreCase("")) {
                    activity.showCodeDialog(activity.getString(2131755019));
                } else if (activity.testFlag) {
                   activity.showPinDialog(activity.getString(2131755013));
                } else {
                   activity.showPinDialog(activity.getString(2131755018));
                }
                return;
        }
    }
}
