/*
 * Handles clicks on the player's menu and dialog buttons, with `action` choosing the job. Some
 * actions only dismiss a subtitle dialog stored on `PlayerActivity`, and some delegate to a
 * `PlayerActivity` method. Others build a full-screen list picker: audio tracks, subtitle source,
 * jump step or playback speed. Each picker follows one pattern. It creates and shows an
 * `AlertDialog`, inflates a list layout, and fills the adapter and row listener. It then stores a
 * theme-coloured cancel button in `playerActivity.cancelButton` and swaps the inflated view into
 * the dialog window. Only the subtitle picker is kept on the activity (`subtitleDialog`), so other
 * code can dismiss or re-show it.
 */
package app.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import app.subtitles.OpenSubtitlesClient;

import java.util.ArrayList;

public final class PlayerDialogClickListener implements View.OnClickListener {
    /**
     * 0, 1, 2, 4 and 5 dismiss a stored dialog. 3, 8 and 10 delegate to the activity. 6 builds the
     * audio picker, 7 the subtitle picker and 9 the jump picker. Any other value builds the speed
     * picker.
     */
    public final int action;
    public final PlayerActivity activity;

    public PlayerDialogClickListener(PlayerActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0:
                // Each dismiss case checks for null because the activity field stays null until
                // that dialog has been built. A click before then does nothing.
                Dialog dialog = playerActivity.subtitleDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog2 = playerActivity.onlineSubtitleDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 2:
                Dialog dialog3 = playerActivity.subtitleResultDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 3:
                playerActivity.performMenuAction();
                return;
            case 4:
                Dialog dialog4 = playerActivity.subtitleSeasonDialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                    return;
                }
                return;
            case 5:
                Dialog dialog5 = playerActivity.subtitleSearchDialog;
                if (dialog5 != null) {
                    dialog5.dismiss();
                    return;
                }
                return;
            case 6:
                String string = playerActivity.getString(R.string.app_group_audio);
                // `show()` is called first so the dialog builds its default content. The later
                // `setContentView` on its window replaces that content with the inflated list.
                AlertDialog create = new AlertDialog.Builder(playerActivity, R.style.CustomAlertDialog).create();
                create.show();
                View inflate = LayoutInflater.from(playerActivity).inflate(R.layout.dialog_list, null);
                TextView textView = (TextView) inflate.findViewById(R.id.set);
                ListView listView = (ListView) inflate.findViewById(R.id.listview);
                // The holder wraps the player and track selector. Its `trackIndexes` and
                // `trackNames` lists are filled together below, one entry each per track.
                log.PairListHolder pairListHolder = new log.PairListHolder(playerActivity.player, playerActivity.trackSelector);
                // This is null while the selector has not mapped any tracks. The scan is then
                // skipped and the "No Audio Track" toast is shown.
                MappingTrackSelector.MappedTrackInfo mappedTrackGroups = ((MappingTrackSelector) pairListHolder.trackSelector).getCurrentMappedTrackInfo();
                boolean z2 = false;
                if (mappedTrackGroups != null) {
                    int i8 = 0;
                    while (true) {
                        // Renderers are scanned in index order. A renderer is skipped when it has
                        // no track groups or its type is not 1, which is ExoPlayer's audio track
                        // type.
                        if (i8 >= mappedTrackGroups.getRendererCount()) {
                            break;
                        }
                        TrackGroupArray[] trackGroupArrayArr = log.PairListHolder.rendererTrackGroups(mappedTrackGroups);
                        TrackGroupArray trackGroupArray = trackGroupArrayArr[i8];
                        pairListHolder.trackGroups = trackGroupArrayArr[i8];
                        if (trackGroupArray.length == 0) {
                            i8++;
                        } else if (((SimpleExoPlayer) pairListHolder.player).getRendererType(i8) == 1) {
                            // only the first renderer that plays audio is listed
                            pairListHolder.rendererIndex = i8;
                            // Every (group `i9`, track `i10`) pair adds exactly one entry to both
                            // lists, even when its label fails to build. Row n of the list
                            // therefore matches entry n of `trackIndexes`.
                            for (int i9 = 0; i9 < ((TrackGroupArray) pairListHolder.trackGroups).length; i9++) {
                                TrackGroup trackGroup = ((TrackGroupArray) pairListHolder.trackGroups).get(i9);
                                for (int i10 = 0; i10 < trackGroup.length; i10++) {
                                    // The label is language, space, then codec and channels.
                                    // Example: language "en", MIME "audio/mp4a-latm", 6 channels.
                                    // The upper-cased MIME contains "MP4", so it becomes " AAC",
                                    // then " AAC 5.1". The final text is the name from
                                    // `twoLetterLanguageName`, a space, and " AAC 5.1". A MIME
                                    // that matches none of the three checks stays as the full
                                    // upper-cased type. A channel count other than 2, 6 or 8 is
                                    // appended with no space, e.g. "AUDIO/OPUS1".
                                    String str = null;
                                    // If reading the format throws, for example when `toUpperCase`
                                    // meets a null MIME type, `str` keeps what it held at that
                                    // point. That is null or the raw language code, and the track
                                    // is still listed.
                                    try {
                                        Format format = trackGroup.getFormat(i10);
                                        str = format.language;
                                        String str3 = format.sampleMimeType;
                                        int i11 = format.channelCount;
                                        String upperCase = str3.toUpperCase();
                                        if (upperCase.contains("MP4")) {
                                            upperCase = " AAC";
                                        } else if (upperCase.contains("MP3")) {
                                            upperCase = " MP3";
                                        } else if (upperCase.contains("EAC3")) {
                                            upperCase = " EAC3";
                                        }
                                        if (i11 == 2) {
                                            upperCase = upperCase + " 2.0";
                                        } else if (i11 == 6) {
                                            upperCase = upperCase + " 5.1";
                                        } else if (i11 == 8) {
                                            upperCase = upperCase + " 7.1";
                                        } else {
                                            upperCase = upperCase + i11;
                                        }
                                        // A null language is not converted. The concatenation
                                        // below then turns it into the text "null" before the
                                        // codec label.
                                        if (str != null) {
                                            str = str.length() == 2 ? log.PairListHolder.twoLetterLanguageName(str) : log.PairListHolder.languageName(str);
                                        }
                                        str = str + " " + upperCase;
                                    } catch (Exception unused) {
                                    }
                                    ((ArrayList) pairListHolder.trackIndexes).add(new Pair(Integer.valueOf(i9), Integer.valueOf(i10)));
                                    ((ArrayList) pairListHolder.trackNames).add(new Pair(Integer.valueOf(i9), str));
                                }
                            }
                            // Only the label half of each `trackNames` pair is shown; the group
                            // index in the first half is not displayed.
                            String[] strArr = new String[((ArrayList) pairListHolder.trackNames).size()];
                            for (int i12 = 0; i12 < ((ArrayList) pairListHolder.trackNames).size(); i12++) {
                                strArr[i12] = (String) ((Pair) ((ArrayList) pairListHolder.trackNames).get(i12)).second;
                            }
                            listView.setAdapter(new ArrayAdapter(playerActivity, R.layout.simple_expandable_list_item_1, R.id.text1, strArr));
                            // The holder, which now holds `rendererIndex`, `trackGroups` and
                            // `trackIndexes`, goes to `DispatchItemClickListener` with action 2
                            // together with this dialog.
                            listView.setOnItemClickListener(new DispatchItemClickListener(pairListHolder, 2, create));
                            // Setting `z2` and breaking means at most one renderer is listed, and
                            // the toast below is skipped.
                            z2 = true;
                            break;
                        } else {
                            i8++;
                        }
                    }
                }
                // The toast does not stop the flow; the dialog is still filled in and shown, with
                // an empty list.
                if (!z2) {
                    Toast.makeText(playerActivity, "No Audio Track ", 1).show();
                }
                Button button = (Button) inflate.findViewById(R.id.cancel_btn);
                playerActivity.cancelButton = button;
                button.setOnClickListener(new DismissClickListener(create, 4));
                int i13 = Xtv.themeIndex;
                // Theme indices 0 and 1 get the white button background and any other index gets
                // the hollow one. The same rule is repeated in every picker below.
                if (i13 != 0 && i13 != 1) {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_hollow);
                } else {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_white);
                }
                listView.requestFocus();
                textView.setText(string);
                create.getWindow().setContentView(inflate);
                WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                // -1 is `MATCH_PARENT`, so the dialog window fills the screen in both directions.
                // The view returned by `applyAttributes` then has its padding cleared.
                attributes.width = -1;
                attributes.height = -1;
                ViewHelper.DialogUtils.applyAttributes(create, attributes).setPadding(0, 0, 0, 0);
                // The second `show()` comes after the content view and the attributes are set.
                create.show();
                return;
            case 7:
                String string2 = playerActivity.getString(R.string.sub_lang_select);
                Dialog create2 = new AlertDialog.Builder(playerActivity, R.style.CustomAlertDialog).create();
                // This dialog is kept on the activity so case 0 can dismiss it.
                // `PlayerDialogKeyListener` mode 0 also re-shows it when Back leaves the online
                // subtitle dialog.
                playerActivity.subtitleDialog = create2;
                create2.show();
                View inflate2 = LayoutInflater.from(playerActivity).inflate(R.layout.dialog_list, null);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.set);
                ListView listView2 = (ListView) inflate2.findViewById(R.id.listview);
                log.PairListHolder pairListHolder2 = new log.PairListHolder(playerActivity.player, playerActivity.trackSelector);
                boolean b = log.PairListHolder.hasTextTracks(pairListHolder2);
                // The `OpenSubtitlesClient` is created once per activity and reused on later
                // opens. The activity's `subtitleLanguages` is pointed at the client's
                // `languages`.
                if (playerActivity.subtitleClient == null) {
                    playerActivity.subtitleClient = new OpenSubtitlesClient();
                }
                playerActivity.subtitleLanguages = playerActivity.subtitleClient.languages;
                if (b) {
                    log.PairListHolder.collectTextTracks(pairListHolder2);
                    int size = ((ArrayList) pairListHolder2.trackNames).size();
                    // first entry switches subtitles off, the last two search online
                    String[] strArr2 = new String[size + 3];
                    strArr2[0] = playerActivity.getString(R.string.subs_off);
                    strArr2[size + 1] = playerActivity.getString(R.string.browse_online);
                    strArr2[size + 2] = playerActivity.getString(R.string.search_online);
                    // Track i goes to row i+1. Example: with 2 text tracks, size is 2 and the
                    // array has 5 rows. Row 0 is off, rows 1–2 are the tracks, row 3 browses
                    // online and row 4 searches online.
                    for (int i15 = 0; i15 < size; i15++) {
                        try {
                            Object obj = ((Pair) ((ArrayList) pairListHolder2.trackNames).get(i15)).second;
                            // A track with no name is shown as the literal "NULL" instead of
                            // leaving its row empty.
                            if (obj == null) {
                                strArr2[i15 + 1] = "NULL";
                            } else {
                                strArr2[i15 + 1] = (String) obj;
                            }
                        } catch (Exception unused2) {
                            break;
                        }
                    }
                    listView2.setAdapter(new ArrayAdapter(playerActivity, R.layout.simple_expandable_list_item_1, R.id.text1, strArr2));
                    // The track count is passed along with the holder, matching the row layout
                    // built above.
                    listView2.setOnItemClickListener(new ItemClickListener(playerActivity, size, pairListHolder2, 0));
                } else {
                    // With no text tracks, only the three fixed rows are offered and
                    // `PlayerItemClickListener` handles them.
                    String[] strArr3 = {playerActivity.getString(R.string.subs_off), playerActivity.getString(R.string.browse_online), playerActivity.getString(R.string.search_online)};
                    listView2.setAdapter(new ArrayAdapter(playerActivity, R.layout.simple_expandable_list_item_1, R.id.text1, strArr3));
                    listView2.setOnItemClickListener(new PlayerItemClickListener(playerActivity, 0));
                }
                Button button2 = (Button) inflate2.findViewById(R.id.cancel_btn);
                playerActivity.cancelButton = button2;
                // Cancel reuses this class with action 0, which dismisses the stored
                // `subtitleDialog`.
                button2.setOnClickListener(new PlayerDialogClickListener(playerActivity, 0));
                int i18 = Xtv.themeIndex;
                if (i18 != 0 && i18 != 1) {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_hollow);
                } else {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_white);
                }
                listView2.requestFocus();
                textView2.setText(string2);
                // 1024 is `FLAG_FULLSCREEN`. It is set on the dialog window so the window shows
                // full screen.
                playerActivity.subtitleDialog.getWindow().setFlags(1024, 1024);
                Window window = playerActivity.subtitleDialog.getWindow();
                window.setWindowAnimations(R.style.DialogAnimation);
                window.setFlags(1024, 1024);
                playerActivity.subtitleDialog.getWindow().setContentView(inflate2);
                playerActivity.subtitleDialog.show();
                return;
            case 8:
                playerActivity.performPanelAction();
                return;
            case 9:
                String string3 = playerActivity.getString(R.string.jump_select);
                AlertDialog create3 = new AlertDialog.Builder(playerActivity, R.style.CustomAlertDialog).create();
                create3.show();
                View inflate3 = LayoutInflater.from(playerActivity).inflate(R.layout.dialog_list, null);
                TextView textView3 = (TextView) inflate3.findViewById(R.id.set);
                ListView listView3 = (ListView) inflate3.findViewById(R.id.listview);
                // The label array itself goes to `ItemClickHandler` with mode 0, so the handler
                // receives the chosen text rather than a number.
                String[] strArr4 = {"10 sec", "30 sec", "1 Min", "3 Min", "5 Min", "10 Min"};
                listView3.setAdapter(new ArrayAdapter(playerActivity, R.layout.simple_expandable_list_item_1, R.id.text1, strArr4));
                // Each picker gives `DismissClickListener` its own mode number for its cancel
                // button: 4, 3 and 5.
                listView3.setOnItemClickListener(new ItemClickHandler(playerActivity, strArr4, create3, 0));
                Button button3 = (Button) inflate3.findViewById(R.id.cancel_btn);
                playerActivity.cancelButton = button3;
                button3.setOnClickListener(new DismissClickListener(create3, 3));
                int i21 = Xtv.themeIndex;
                if (i21 != 0 && i21 != 1) {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_hollow);
                } else {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_white);
                }
                listView3.requestFocus();
                textView3.setText(string3);
                create3.getWindow().setContentView(inflate3);
                WindowManager.LayoutParams attributes2 = create3.getWindow().getAttributes();
                attributes2.width = -1;
                attributes2.height = -1;
                ViewHelper.DialogUtils.applyAttributes(create3, attributes2).setPadding(0, 0, 0, 0);
                create3.show();
                return;
            case 10:
                playerActivity.getString(R.string.sleep_set);
                playerActivity.showSleepTimer(playerActivity);
                return;
            default:
                // Labels and the float array passed below are index-aligned: row 0 is 0.5f, row 1
                // is 1.0f and row 2 is 2.0f.
                String[] strArr5 = {"0.5x", "1.0x(Normal)", "2.0x"};
                String string4 = playerActivity.getString(R.string.player_speed);
                AlertDialog create4 = new AlertDialog.Builder(playerActivity, R.style.CustomAlertDialog).create();
                create4.show();
                // This picker inflates `dialog_list_down` and fills it before setting the content
                // view. It then requests focus on the list after the view is attached.
                View inflate4 = LayoutInflater.from(playerActivity).inflate(R.layout.dialog_list_down, null);
                TextView textView4 = (TextView) inflate4.findViewById(R.id.set);
                ListView listView4 = (ListView) inflate4.findViewById(R.id.listview);
                Button button4 = (Button) inflate4.findViewById(R.id.cancel_btn);
                playerActivity.cancelButton = button4;
                button4.setOnClickListener(new DismissClickListener(create4, 5));
                int i24 = Xtv.themeIndex;
                if (i24 != 0 && i24 != 1) {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_hollow);
                } else {
                    playerActivity.cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_white);
                }
                textView4.setText(string4);
                listView4.setAdapter(new ArrayAdapter(playerActivity, R.layout.simple_expandable_list_item_1, R.id.text1, strArr5));
                listView4.setOnItemClickListener(new ItemClickHandler(playerActivity, new float[]{0.5f, 1.0f, 2.0f}, create4, 1));
                create4.getWindow().setContentView(inflate4);
                listView4.requestFocus();
                WindowManager.LayoutParams attributes3 = create4.getWindow().getAttributes();
                attributes3.width = -1;
                attributes3.height = -1;
                ViewHelper.DialogUtils.applyAttributes(create4, attributes3).setPadding(0, 0, 0, 0);
                create4.show();
                return;
        }
    }
}
