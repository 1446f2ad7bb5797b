/*
 * Runs one action of the VLC player menu, chosen by a fixed index. Index 1 detaches the controller
 * and 7 shows the activity's info dialog. Every other index builds a list dialog for playback
 * speed, audio track, subtitle track, aspect ratio, subtitle encoding, jump interval or feedback.
 * Each builds an AlertDialog with a header, a list and a done button, fills and preselects the
 * list, and passes item clicks to a helper listener with a mode code. Most of them also store
 * their done button in the activity's shared actionButton field, which therefore points to the
 * last such dialog opened.
 */
package app.vlc.menu;

import app.support.ItemClickHandler;
import app.support.ItemClickListener;
import app.support.DispatchItemClickListener;
import app.subtitles.OpenSubtitlesClient;
import ViewHelper.DialogUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.DismissItemClickListener;
import com.tv.xtreamonline.activitys.DismissClickListener2;
import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import org.videolan.libvlc.MediaPlayer;

public final class VlcMenuClickListener implements View.OnClickListener {

    /**
     * 0 is speed, 1 detach, 2 audio, 3 subtitle track, 4 aspect ratio, 5 subtitle encoding, 6 jump
     * interval and 7 info. Any other value opens the feedback dialog.
     */
    public final int index;
    /**
     * Supplies the context and the mediaPlayer, which most cases cast to VlcMainActivity. That
     * cast throws if the player is any other implementation.
     */
    public final VideControllerVLC controller;

    public VlcMenuClickListener(VideControllerVLC controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        VideControllerVLC instance = this.controller;
        switch (this.index) {
            case 0: {
                VlcMainActivity act = (VlcMainActivity) instance.mediaPlayer;
                // speedText and speedValues are parallel arrays, so list row i applies
                // speedValues[i]. A new speed must be added to both at the same index.
                String speedText[] = {"0.25x","0.5x","0.75x","1.0x(Normal)","1.25x","1.5x","1.75x","2.0x"};
                String str1 = act.getString(2131755642);

                float speedValues[] = {0.25f,0.5f,0.75f,1.0f,1.25f,1.5f,1.75f,2.0f};
                // The dialog is shown here so AlertDialog installs its own layout first.
                // getWindow().setContentView then replaces that layout below.
                final AlertDialog speedDialog = new AlertDialog.Builder(act, 2131820778).create();
                speedDialog.show();
                View viewSp = LayoutInflater.from(act).inflate(2131493203, null);
                TextView speedTitle = viewSp.findViewById(2131297742);
                ListView speedList = viewSp.findViewById(2131297145);
                act.actionButton = viewSp.findViewById(2131296475);
                act.actionButton.setOnClickListener(new DismissClickListener(speedDialog, 2));
                // Theme indices 0 and 1 use one button background and every other theme uses the
                // other. The same test repeats in each dialog.
                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    act.actionButton.setBackgroundResource(2131165307);
                } else {
                    act.actionButton.setBackgroundResource(2131165306);
                }
                speedTitle.setText(str1);
                float rate = act.mediaPlayer.getRate();
                int p=0;
                // Compares floats exactly with the player rate. A rate of 1.0f selects row 3,
                // "1.0x(Normal)". A rate not in the table, such as 1.1f, leaves p at 0 and
                // preselects "0.25x".
                for (int i=0;i<speedValues.length;i++){
                    if (speedValues[i] ==(rate)){
                        p=i;
                        speedList.setSelection(p);break;
                    }
                }
                speedList.setAdapter(new ArrayAdapter(act, 2131493204, 2131297610, speedText));
                // ItemClickHandler gets the values array and the dialog with mode 7. The same
                // class takes the ScaleType array with mode 6 for aspect ratio and the track ids
                // with mode 8 for audio.
                speedList.setOnItemClickListener(new ItemClickHandler(act, speedValues, speedDialog, 7));
                speedDialog.getWindow().setContentView(viewSp);
                speedList.requestFocus();
                // The selection is set again now that the adapter is attached and the list has
                // focus.
                speedList.setSelection(p);
                WindowManager.LayoutParams params2 = speedDialog.getWindow().getAttributes();
                params2.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params2.height=ViewGroup.LayoutParams.MATCH_PARENT;
                // Both window dimensions are set to MATCH_PARENT and passed through
                // DialogUtils.applyAttributes, and its return value gets zero padding.
                DialogUtils.applyAttributes(speedDialog, params2).setPadding(0,0,0,0);
                speedDialog.show();
                return;
            }
            case 1: {
                instance.detach();
                return;
            }
            case 2: {
                VlcMainActivity act2 = (VlcMainActivity) instance.mediaPlayer;
                final AlertDialog dialog = new AlertDialog.Builder(controller.getContext(),2131820778).create();
                dialog.show();
                View content = LayoutInflater.from(controller.getContext()).inflate(2131493152, null);
                final TextView header = content.findViewById(2131297742);
                final ListView listView = content.findViewById(2131297145);
                Button btn_done = content.findViewById(2131296475);
                act2.actionButton=btn_done;
                btn_done.setOnClickListener(new DismissClickListener(dialog, 3));
                int selection=0;

                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    btn_done.setBackgroundResource(2131165307);
                } else {
                    btn_done.setBackgroundResource(2131165306);
                }

                // If the player reports audio tracks, arrays sized to that count are passed to
                // loadAudioTracks. The row whose id equals getAudioTrack is then preselected, or
                // row 0 if none matches.
                if (act2.mediaPlayer.getAudioTracksCount() > 0) {
                    int trackNumber = act2.mediaPlayer.getAudioTracksCount();
                    final int[] trackId = new int[trackNumber];
                    final String[] trackName = new String[trackNumber];
                    act2.loadAudioTracks(trackName, trackId);
                    int track = act2.mediaPlayer.getAudioTrack();
                    for (int i=0;i<trackNumber;i++){
                        // Matching is by track id, not by position. If the ids are {5, 7, 9} and
                        // the current track is 9, row 2 is selected.
                        if (trackId[i] ==(track)){
                            selection=i;
                            listView.setSelection(i);
                            break;
                        }
                    }
                    listView.setAdapter(new ArrayAdapter(controller.getContext(), 2131493204, 2131297610, trackName));
                    // Row clicks reach ItemClickHandler with the id array, so clicking a row picks
                    // trackId[row].
                    listView.setOnItemClickListener(new ItemClickHandler(act2, trackId, dialog, 8));

                } else {
                    int arraySize = 1;
                    final int[] trackId = new int[arraySize];
                    final String[] trackName = new String[arraySize];
                    act2.loadAudioTracks(trackName, trackId);
                    // With no audio tracks the list has one "Null" row with id 0, overwriting
                    // whatever loadAudioTracks wrote there. Clicks then go to
                    // DismissItemClickListener with code 4 instead of a track handler.
                    trackName[0] = "Null";
                    trackId[0] = 0;
                    listView.setAdapter(new ArrayAdapter(controller.getContext(), 2131493204, 2131297610, trackName));
                    listView.setOnItemClickListener(new DismissItemClickListener(dialog,4));
                    selection = 0;
                }
                listView.requestFocus();
                listView.setSelection(selection);
                header.setText("Audio Track");
                dialog.getWindow().setContentView(content);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params.height=ViewGroup.LayoutParams.MATCH_PARENT;
                DialogUtils.applyAttributes(dialog, params).setPadding(0,0,0,0);
                dialog.show();
                return;
            }
            case 3: {
                VlcMainActivity act3 = (VlcMainActivity) instance.mediaPlayer;
                // This dialog is kept in secondaryDialog because its done button uses
                // VlcDialogDismissListener code 3, which dismisses exactly that field.
                act3.secondaryDialog = new AlertDialog.Builder(controller.getContext(),2131820778).create();
                act3.secondaryDialog.show();
                View view2 = LayoutInflater.from(controller.getContext()).inflate(2131493152, null);
                final TextView header2 = view2.findViewById(2131297742);
                final ListView listView2 = view2.findViewById(2131297145);
                act3.actionButton = view2.findViewById(2131296475);
                act3.actionButton.setOnClickListener(new VlcDialogDismissListener(act3, 3));
                int selection2=0;

                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    act3.actionButton.setBackgroundResource(2131165307);
                } else {
                    act3.actionButton.setBackgroundResource(2131165306);
                }
                // The subtitles client is created on first use and reused afterwards. Its language
                // list is assigned to subtitleTracks each time this menu opens.
                if (act3.credentialChecker == null) {
                    act3.credentialChecker = new OpenSubtitlesClient();
                }

                act3.subtitleTracks = act3.credentialChecker.languages;
                if (act3.mediaPlayer.getSpuTracksCount() > 0) {

                    int trackNumber = act3.mediaPlayer.getSpuTracksCount();
                    // Two extra rows follow the real tracks. With 3 subtitle tracks the arrays
                    // have 5 slots: rows 0–2 hold the player's tracks, and rows 3 and 4 hold two
                    // string-resource entries with ids 3 and 4.
                    final int[] trackId = new int[trackNumber + 2];
                    final String[] trackName = new String[trackNumber + 2];

                    try {
                        MediaPlayer.TrackDescription[] tracks = act3.mediaPlayer.getSpuTracks();
                        int j=0;
                        for (MediaPlayer.TrackDescription td : tracks) {
                            trackName[j] = td.name;
                            trackId[j] = td.id;
                            j++;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    trackName[trackNumber] =  act3.getString(2131755382);
                    trackId[trackNumber] = trackNumber;

                    trackName[trackNumber + 1] = act3.getString(2131755381);
                    trackId[trackNumber + 1] = trackNumber	+ 1;
                    int track2 = act3.mediaPlayer.getSpuTrack();
                    // Only real tracks are searched, so an extra row is never preselected. If
                    // nothing matches, row 0 is preselected.
                    for (int i=0;i<trackNumber;i++){
                        if (trackId[i] ==(track2)){
                            selection2=i;
                            listView2.setSelection(i);
                            break;
                        }
                    }
                    listView2.setAdapter(new ArrayAdapter(controller.getContext(), 2131493204, 2131297610, trackName));
                    // ItemClickListener receives trackNumber along with the ids; trackNumber is
                    // the index where the extra rows begin.
                    listView2.setOnItemClickListener(new ItemClickListener(act3, trackNumber, trackId, 1));


                } else {
                    // With no subtitle tracks only the two extra rows are offered, with ids 0 and
                    // 1, and clicks go to DispatchItemClickListener code 10.
                    int arraySize = 2;
                    final int[] trackId = new int[arraySize];
                    final String[] trackName = new String[arraySize];
                    trackName[0] = act3.getString(2131755382);
                    trackId[0] = 0;
                    trackName[1] = act3.getString(2131755381);
                    trackId[1] = 1;
                    listView2.setAdapter(new ArrayAdapter(controller.getContext(), 2131493204, 2131297610, trackName));
                    listView2.setOnItemClickListener(new DispatchItemClickListener(act3, 10, trackId));
                    selection2 = 0;

                    if (act3.secondaryDialog !=null){
                        act3.secondaryDialog.dismiss();
                    }
                }
                listView2.requestFocus();
                listView2.setSelection(selection2);
                header2.setText("Subtitle");
                // Unlike the other list dialogs, this one is not stretched through DialogUtils. It
                // gets window flags and an animation style instead.
                act3.secondaryDialog.getWindow().setFlags(1024, 1024);
                Window subtitleWindow = act3.secondaryDialog.getWindow();
                subtitleWindow.setWindowAnimations(2131820807);
                subtitleWindow.setFlags(1024, 1024);
                act3.secondaryDialog.getWindow().setContentView(view2);
                act3.secondaryDialog.show();
                return;
            }
            case 4: {
                VlcMainActivity activity4 = (VlcMainActivity) instance.mediaPlayer;
                // These labels must stay in the same order as the ScaleType array built below.
                final String []aspectRatio={"BEST FIT","FIT SCREEN","FILL","16:9","4:3","ORIGINAL"};
                String str=activity4.getString(2131755150);
                final AlertDialog dialog4 = new AlertDialog.Builder(activity4,2131820778).create();
                dialog4.show();
                View view3 = LayoutInflater.from(activity4).inflate(2131493203, null);
                final TextView header3 = view3.findViewById(2131297742);
                final ListView listView3 = view3.findViewById(2131297145);
                Button btn_done3 = view3.findViewById(2131296475);
                activity4.actionButton=btn_done3;
                btn_done3.setOnClickListener(new DismissClickListener(dialog4, 1));

                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    btn_done3.setBackgroundResource(2131165307);
                } else {
                    btn_done3.setBackgroundResource(2131165306);
                }
                header3.setText(str);
                MediaPlayer.ScaleType[] types = {MediaPlayer.ScaleType.SURFACE_BEST_FIT,
                        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
                        MediaPlayer.ScaleType.SURFACE_FILL,
                        MediaPlayer.ScaleType.SURFACE_16_9,
                        MediaPlayer.ScaleType.SURFACE_4_3,
                        MediaPlayer.ScaleType.SURFACE_ORIGINAL};
                MediaPlayer.ScaleType scaleType=activity4.mediaPlayer.getVideoScale();
                int select3=0;
                for (int i=0;i<types.length;i++){
                    // The current video scale decides the preselected row. If none matches, row 0,
                    // BEST FIT, is used.
                    if (types[i].equals(scaleType)){
                        listView3.setSelection(i);select3=i;break;
                    }
                }
                listView3.setAdapter(new ArrayAdapter(activity4, 2131493204, 2131297610, aspectRatio));
                // ItemClickHandler gets the ScaleType array, so row i applies types[i].
                listView3.setOnItemClickListener(new ItemClickHandler(activity4, types, dialog4, 6));
                dialog4.getWindow().setContentView(view3);
                listView3.requestFocus();
                listView3.setSelection(select3);
                WindowManager.LayoutParams params3 = dialog4.getWindow().getAttributes();
                params3.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params3.height=ViewGroup.LayoutParams.MATCH_PARENT;

                DialogUtils.applyAttributes(dialog4, params3).setPadding(0,0,0,0);
                dialog4.show();
                return;
            }
            case 5: {
                MediaPlayerControl controller5 = controller.mediaPlayer;
                Context context2=controller.getContext();
                VlcMainActivity activity5=(VlcMainActivity) controller5;
                final AlertDialog dialog5 = new AlertDialog.Builder(context2,2131820778).create();
                dialog5.show();
                View view4 = LayoutInflater.from(context2).inflate(2131493152, null);
                TextView header4 = view4.findViewById(2131297742);
                ListView listView4 = view4.findViewById(2131297145);
                // No row is preselected here. The label array itself goes to ItemSelectListener
                // with code 0.
                String []subEnc={"Auto","Western Europe","Center Europe","Nordic","Slavic","Arabic","Greek","Turkey","UTF-8","Unicode16_BE","Unicode16_LE"};

                listView4.setAdapter(new ArrayAdapter
                        (context2, 2131493204, 2131297610, subEnc));
                listView4.setOnItemClickListener(new ItemSelectListener(activity5, subEnc, dialog5, 0));
                activity5.actionButton = view4.findViewById(2131296475);
                activity5.actionButton.setOnClickListener(new DismissClickListener(dialog5, 4));
                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    activity5.actionButton.setBackgroundResource(2131165307);
                } else {
                    activity5.actionButton.setBackgroundResource(2131165306);
                }
                listView4.requestFocus();
                header4.setText("Subtitle Encoding");
                dialog5.getWindow().setContentView(view4);
                WindowManager.LayoutParams params5 = dialog5.getWindow().getAttributes();
                params5.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params5.height=ViewGroup.LayoutParams.MATCH_PARENT;
                DialogUtils.applyAttributes(dialog5, params5).setPadding(0,0,0,0);
                dialog5.show();
                return;
            }
            case 6: {
                Context context6 = instance.getContext();
                final AlertDialog durationDialog = new AlertDialog.Builder(context6, 2131820778).create();
                durationDialog.show();
                View child = LayoutInflater.from(context6).inflate(2131493152, null);
                TextView titleView = child.findViewById(2131297742);
                ListView listView6 = child.findViewById(2131297145);
                String[] durationArray = {"10 sec", "30 sec", "1 Min", "3 Min", "5 Min", "10 Min"};
                listView6.setAdapter(new ArrayAdapter(context6, 2131493204, 2131297610, durationArray));
                // This listener gets the controller rather than the activity, and only labels are
                // shown. The interval each row stands for is decided inside
                // DispatchItemClickListener code 9.
                listView6.setOnItemClickListener(new DispatchItemClickListener(instance, 9, durationDialog));
                // This done button stays local and does not replace the activity's actionButton.
                // It closes the dialog through DismissClickListener2 code 28.
                Button okButton = child.findViewById(2131296475);
                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    okButton.setBackgroundResource(2131165307);
                } else {
                    okButton.setBackgroundResource(2131165306);
                }
                okButton.setOnClickListener(new DismissClickListener2(durationDialog,28));
                listView6.requestFocus();
                titleView.setText("Jump Interval");
                durationDialog.getWindow().setContentView(child);
                WindowManager.LayoutParams params6 = durationDialog.getWindow().getAttributes();
                params6.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params6.height=ViewGroup.LayoutParams.MATCH_PARENT;
                DialogUtils.applyAttributes(durationDialog, params6).setPadding(0,0,0,0);
                durationDialog.show();
                return;
            }
            case 7: {
                VlcMainActivity act7 = (VlcMainActivity) instance.mediaPlayer;
                Context context7 = instance.getContext();
                // The info dialog is built by the activity with the controller's context, not
                // here.
                act7.showInfoDialog(context7);
                return;
            }
            default: {
                // Any index outside 0 to 7 opens this feedback list. Its two labels go to
                // ItemSelectListener with code 1.
                MediaPlayerControl controller8 = controller.mediaPlayer;
                Context context8 = instance.getContext();
                VlcMainActivity activity8=(VlcMainActivity) controller8;
                final AlertDialog dialog8 = new AlertDialog.Builder(context8, 2131820778).create();
                dialog8.show();
                View view8 = LayoutInflater.from(context8).inflate(2131493152, null);
                TextView header8 = view8.findViewById(2131297742);
                ListView listView8 = view8.findViewById(2131297145);
                String select8[]={"on sound","on video"};

                listView8.setAdapter(new ArrayAdapter
                        (context8, 2131493204, 2131297610, select8));
                listView8.setOnItemClickListener(new ItemSelectListener(activity8, select8, dialog8, 1));
                activity8.actionButton = view8.findViewById(2131296475);
                activity8.actionButton.setOnClickListener(new DismissClickListener(dialog8, 5));
                if (Xtv.themeIndex == 0 || Xtv.themeIndex==1) {
                    activity8.actionButton.setBackgroundResource(2131165307);
                } else {
                    activity8.actionButton.setBackgroundResource(2131165306);
                }
                listView8.requestFocus();
                header8.setText("Feedback");
                dialog8.getWindow().setContentView(view8);
                WindowManager.LayoutParams params8 = dialog8.getWindow().getAttributes();
                params8.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params8.height=ViewGroup.LayoutParams.MATCH_PARENT;
                DialogUtils.applyAttributes(dialog8, params8).setPadding(0,0,0,0);
                dialog8.show();
                return;
            }
        }
    }
}
