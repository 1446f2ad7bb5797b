/*
 * Plays one media URI with LibVLC inside this activity and hands a separate controller overlay the
 * job of on-screen transport controls. Remote-control keys, touches and lifecycle callbacks are
 * routed to pause, resume, show the controller or show dialogs (media info, subtitle track list,
 * confirm, error, exit). Watch progress is read from and written to static state on Xtv and
 * MenuMainActivity.selectedMovie, then saved as JSON history in preferences. onCreate builds
 * libVlc, mediaPlayer and controller, so every other method assumes onCreate has already run.
 */
package com.tv.xtreamonline.vlc;

import tasks.ChannelSelectListener;

import ViewHelper.DialogUtils;
import ViewHelper.ImageLoader;

import events.VlcEventListener;

import model.ChannelGroup2;
import model.Episode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.q_2;

import app.subtitles.OpenSubtitlesClient;

import app.support.ClickHandler;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import app.support.ItemSelectionHandler;

import app.vlc.menu.BackKeyListener;
import app.vlc.menu.MediaPlayerControl;
import app.vlc.menu.ProgressTask;
import app.vlc.menu.StopPlayerClickListener;
import app.vlc.menu.VlcDialogDismissListener;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ItemClickHandler;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.common.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VlcMainActivity extends AppCompatActivity implements MediaPlayerControl {

    // VLC player components
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    /**
     * The handler is bound to this activity; onActivityResult sends it message 1 once a non-empty
     * subtitle path has been returned.
     */
    public final DispatchHandler messageHandler = new DispatchHandler(VlcMainActivity.this,14);
    public Button actionButton;
    public AlertDialog infoDialog;
    public AlertDialog dialog;
    public EditText titleInput, urlInput;
    public AlertDialog tempDialog;
    /**
     * Filled from mediaPlayer.getLength(), so the value is in milliseconds; saveServerHistory
     * writes it as "programDuration".
     */
    public long duration=0;//总时长
    public float speed = 0;
    /**
     * Rows are matched in showSubtitleDialog by column 1 against the saved subtitle language, so
     * row i must line up with entry i of the list shown.
     */
    public String[][] subtitleTracks;
    public Timer spareTimer;
    /**
     * Static, so the value outlives this activity; onCreate and findSubtitleFile both overwrite it
     * from the "prgname" extra.
     */
    public static String programName = "";
    /**
     * Created lazily by checkCredentials and reused on later calls.
     */
    public OpenSubtitlesClient credentialChecker;
    public AlertDialog trackDialog;
    /**
     * Only checkCredentials changes this, and only when both stored credentials are non-empty.
     */
    public boolean loggedIn = false;
    public AlertDialog serverDialog;
    /**
     * onActivityResult replaces this with the path returned for request code 12.
     */
    public String subtitlePath = "/mnt/media_rw/BABB-B559/record/Knives.Out.2019.DVDScr.XVID.AC3.HQ.Hive-CM8-bul.srt";
    public VideControllerVLC controller;
    public AlertDialog subtitleDialog;
    /**
     * Holds the one-shot resume seek scheduled in onCreate; any earlier timer is cancelled before
     * a new one is created, so at most one is pending.
     */
    public Timer positionTimer;
    public AlertDialog secondaryDialog;

    /**
     * Any value containing "http" (this includes https) goes in as a parsed Uri, and anything else
     * as a plain path. Failures are rethrown unchecked, so the caller gets an exception instead of
     * a silent skip.
     */
    public static void addSubtitleSlave(VlcMainActivity activity, String path) {
        try {
            // Remote subtitles are added by URI, local ones by file path
            if (path.contains("http")) {
                activity.mediaPlayer.addSlave(0, Uri.parse(path), true);
            } else {
                activity.mediaPlayer.addSlave(0, path, true);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Each flag needs ACTION_DOWN, so key-up events never match and fall through to super.
        boolean backPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        boolean stopPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP;
        boolean playPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        boolean ffPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        boolean rewPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND;
        boolean enterPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER;
        boolean zoomInPressed = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ZOOM_IN;

        // When the controller is hidden, centre, fast-forward and rewind only bring it up and the
        // key is consumed. When it is already visible, they reach super and the controller's own
        // views handle them.
        if (enterPressed || ffPressed || rewPressed) {
            if (!controller.attached) {
                controller.showDefault();
                return true;
            }
        }
        // Back works in layers: it closes the info dialog, then hides the controller, and only
        // when the controller is already hidden does it ask whether to stop playback.
        if (backPressed) {
            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
            if (controller.attached) {
                controller.detach();
            } else {
                String message = getString(R.string.play_back_dia);
                Dialog dialog = new Dialog(this, R.style.ThemeOverlay_AppCompat_Dialog);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog1_exit_mainactivity, null);
                TextView messageView = dialogView.findViewById(R.id.message);
                Button yesButton = (Button) dialogView.findViewById(R.id.yes);
                Button noButton = (Button) dialogView.findViewById(R.id.no);
                messageView.setText(message);
                yesButton.setOnClickListener(new StopPlayerClickListener(this, dialog, 0));
                noButton.setOnClickListener(new DismissDialogClickListener(dialog, 21));
                dialog.setContentView(dialogView);
                dialog.show();
            }
            return true;
        } else if (stopPressed) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            }
            return true;
        } else if (playPressed) {
            boolean isPlaying = mediaPlayer.isPlaying();
            Log.e("VlcMainActivity", "   KEY PLAY_PAUSE  isPlaying " + isPlaying);
            if (!isPlaying) {
                resumePlayback();
            } else {
                pausePlayback();
            }
            return true;
        }  else if (zoomInPressed) {
            getString(R.string.subtitle_help);
            showInfoDialog(this);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * For series, the current time and length are copied into Xtv and selectedMovie before the
     * series history is saved. Example: 1800000 ms watched of 3600000 gives 1800000/3600000*100 =
     * 50 percent. If the length is 0, the float division gives NaN for 0/0 and the cast turns it
     * into 0; any other time over 0 gives Infinity, which casts to Integer.MAX_VALUE.
     */
    public final void saveProgress(int position) {
        if (Xtv.isSearching) {
              try {
                  Xtv.lastPosition = 0;
                  Xtv.lastWatchedTime = (int) getCurrentTime();
                  duration = getDuration();
                  // Any failure in this block (empty lists, an index out of range, a cast) is
                  // swallowed, and the thread below is still started.
                  Xtv.currentEpisode = ((Episode) ((ChannelGroup2) Xtv.seriesGroups.get(0)).episodes.get(Xtv.seriesIndex)).episodeNum;
                  int progressPercent = (int) ((Xtv.lastWatchedTime / (float) duration) * 100);
                  Xtv.retryCount = progressPercent;
                  MenuMainActivity.selectedMovie.episode = Xtv.currentEpisode;
                  MenuMainActivity.selectedMovie.watchedTime = Xtv.lastWatchedTime;
                  MenuMainActivity.selectedMovie.lastPosition = Xtv.lastPosition;
                  MenuMainActivity.selectedMovie.progress = progressPercent;
                  saveTvSeriesHistory(Xtv.currentSeriesName);
                  ((Episode) Xtv.currentItems.get(Xtv.seriesIndex)).watchedTime = Xtv.lastWatchedTime;
                  ((Episode) Xtv.currentItems.get(Xtv.seriesIndex)).progress = progressPercent;
              } catch (Exception e) {
              }
          }
        try {
                 // The work runs on its own thread with this position. A failure inside that
                 // thread is not caught here; only a failure to create or start it shows the error
                 // dialog.
                 new Thread(new ChannelSelectListener(position,3, VlcMainActivity.this)).start();
        } catch (Exception e2) {
            showErrorDialog(getString(R.string.error), getString(R.string.movie_not_available));
        }
    }

    /**
     * Builds a key from the program name (plus season and episode for series), then returns the
     * first file in Xtv.filesDirPath whose name contains it. Calling it also overwrites
     * programName and Xtv.isSearching from the intent.
     */
    public final String findSubtitleFile() {
        try {
            programName = getIntent().getStringExtra("prgname");
            Xtv.isSearching = getIntent().getBooleanExtra("isSeasonOrMovie", false);
            String subtitleKey = Xtv.isSearching ? "subtitleEpisode.name." + programName + ".season." + Xtv.currentSeason + ".episode." + Xtv.currentEpisode : "subtitleMovie.name." + programName;
            // Characters not allowed in file names become dots, and quotes and angle brackets
            // become apostrophes. For example a movie named A/B: "Film" gives the key
            // subtitleMovie.name.A.B'Film'.
            String keyWithoutSpecialChars = subtitleKey.replaceAll("[/\\\\:*?|]", ".");
            String cleanKey = keyWithoutSpecialChars.replaceAll("[\"<>]", "'");
            File subtitleDir = new File(Xtv.filesDirPath);
            if (subtitleDir.exists() && subtitleDir.isDirectory()) {
                // listFiles gives no set order, so when several files match, which one is returned
                // is not fixed.
                File[] subtitleFiles = subtitleDir.listFiles();
                for (int i = 0; i < subtitleFiles.length; i++) {
                    String fileName = subtitleFiles[i].getName();
                    String filePath = subtitleFiles[i].getAbsolutePath();
                    if (fileName.indexOf(cleanKey) != -1) {
                        Log.e("test is Have file  ", filePath);
                        return filePath;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" when there is no directory, no match, or any exception.
        return "";
    }
    public final int getCurrentTime() {
        // libVLC reports time in milliseconds; the cast to int caps this at about 24.8 days.
        return (int) mediaPlayer.getTime();
    }

    public final int getDuration() {
        return (int) mediaPlayer.getLength();
    }

    /**
     * The dialog is shown before its window content is replaced, so the layout set below takes the
     * place of the one AlertDialog builds on first show.
     */
    public final void showInfoDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert).create();
        dialog.show();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialogue5_info, null);
        RoundedImageView logoView = dialogView.findViewById(R.id.logo);
        TextView titleView = dialogView.findViewById(2131297387);
        TextView descriptionView = dialogView.findViewById(R.id.description);
        TextView detailsView = dialogView.findViewById(R.id.txt_video);
        try {
            String title = getIntent().getStringExtra("prgname");
            String description = getIntent().getStringExtra("dspt");
            Media media = (Media) mediaPlayer.getMedia();
            String audioInfo = "";
            String videoInfo = "";
            // Each audio or video track adds one text line, for example " Audio1:  codec：…
            // channels：2 …Hz", with audio lines placed before video lines. Tracks of other types
            // are skipped.
            for (int i = 0; i < media.getTrackCount(); i++) {
                if (media.getTrack(i).type == IMedia.Track.Type.Audio) {
                    IMedia.AudioTrack audioTrack = (IMedia.AudioTrack) media.getTrack(i);
                    audioInfo = audioInfo + (" Audio" + i + ":  codec：" + audioTrack.codec + "  channels：" + audioTrack.channels + "  audioTrack rate：" + audioTrack.rate + "Hz\n");
                } else if (media.getTrack(i).type == IMedia.Track.Type.Video) {
                    IMedia.VideoTrack videoTrack = (IMedia.VideoTrack) media.getTrack(i);
                    videoInfo = videoInfo + (" Video" + i + ":  codec：" + videoTrack.codec + "  resolution：" + videoTrack.width + "*" + videoTrack.height + "  frame rate：" + videoTrack.frameRateNum + "\n");
                }
            }
            detailsView.setText(audioInfo + videoInfo);
            titleView.setText(title);
            descriptionView.setText(description);
            String imageUrl = getIntent().getStringExtra("logo");
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(logoView, imageUrl);
            } else {
                logoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.no_image));
            }
        } catch (Exception e) {
        }
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        DialogUtils.applyLayoutParams(dialog, layoutParams).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Stored in the subtitleDialog field, so other handlers (the close button, back key and item
     * click) can reach and dismiss this instance.
     */
    public final void showSubtitleDialog(Context context, String title, String[] subtitles) {
        subtitleDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert).create();
        subtitleDialog.show();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialogue3_ittrack, null);
        TextView titleView = dialogView.findViewById(2131297742);
        ListView listView = dialogView.findViewById(R.id.listview);
        Button closeButton = dialogView.findViewById(R.id.close);
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            closeButton.setBackgroundResource(R.drawable.selector_button_tv);
        } else {
            closeButton.setBackgroundResource(R.drawable.selector_button);
        }
        closeButton.setOnClickListener(new VlcDialogDismissListener(this, 5));
        titleView.setText(title);
        String[][] subtitleTracks = this.subtitleTracks;
        // Stays 0 if the saved language matches no row, if it is still "OFF" and nothing matches,
        // or if subtitleTracks is null (the exception is caught).
        int defaultSelection = 0;
        try {
            String subtitleLanguage = MenuMainActivity.xtv.settingsPrefs.getString("subtitle_language", "OFF");
            for (int i = 0; i < subtitleTracks.length; i++) {
                if (subtitleLanguage.equals(subtitleTracks[i][1])) {
                    defaultSelection = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.row_tracks, R.id.textview, subtitles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, 2));
        listView.setOnItemSelectedListener(new ItemSelectionHandler(adapter, listView, 3));
        subtitleDialog.setOnKeyListener(new BackKeyListener(this, 3));
        Window window = subtitleDialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimationSubtitle);
        window.setFlags(1024, 1024);
        subtitleDialog.getWindow().setContentView(dialogView);
        // Focus is requested before setSelection, so the list has focus when the highlight is set
        // for D-pad navigation.
        listView.requestFocus();
        listView.setSelection(defaultSelection);
        subtitleDialog.show();
    }

    public final void showConfirmDialog(String message, String positiveLabel, String negativeLabel, String action) {
        Dialog dialog = new Dialog(this, R.style.ThemeOverlay_AppCompat_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog16_ok_cancel, null);
        TextView messageView = dialogView.findViewById(R.id.message);
        Button yesButton = (Button) dialogView.findViewById(R.id.yes);
        Button noButton = (Button) dialogView.findViewById(R.id.no);
        messageView.setText(message);
        // The action and both labels go unchanged to the click handler; this method itself does
        // not read them.
        yesButton.setOnClickListener(new ClickHandler(this,action,positiveLabel, negativeLabel, dialog, 3));
        noButton.setOnClickListener(new DismissDialogClickListener(dialog, 22));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public final void pausePlayback() {
        mediaPlayer.pause();
        // The state is read before showDefault, so the log shows whether the controller was
        // visible before this call.
        boolean isControllerShowing = controller.attached;
        if (!isControllerShowing) {
            controller.showDefault();
        }
        controller.setPlayPauseIcon(Boolean.FALSE);
        Log.e("VlcMainActivity", "VLC Pause isControllerShowing  " + isControllerShowing);
    }

    /**
     * Copies the Xtv playback state onto selectedMovie, serializes it, adds duration and episode
     * position, and stores it under "Vod"+deviceMode in a "servers" array. The return value is the
     * exact string that was saved.
     */
    public final String saveServerHistory(String serverList) {
        String history = MenuMainActivity.xtv.getHistory("Vod" + Xtv.deviceMode);
        MenuMainActivity.selectedMovie.playbackStarted = Xtv.isPlaybackStarted;
        MenuMainActivity.selectedMovie.season = Xtv.currentSeason;
        MenuMainActivity.selectedMovie.episode = Xtv.currentEpisode;
        MenuMainActivity.selectedMovie.watchedTime = Xtv.lastWatchedTime;
        MenuMainActivity.selectedMovie.lastPosition = Xtv.lastPosition;
        MenuMainActivity.selectedMovie.progress = Xtv.retryCount;
        String historyJson = Xtv.toJson(MenuMainActivity.selectedMovie);
        JSONObject historyObject = null;
        try {
            historyObject = new JSONObject(historyJson);
            historyObject.put("programDuration", duration);
            historyObject.put("programEpisodePosition", Xtv.currentPosition);
        } catch (Exception e) {
        }
        String updatedHistory = "";
        try {
            if (!history.isEmpty()) {
                JSONObject rootObject = new JSONObject(history);
                JSONArray historyArray = rootObject.getJSONArray("servers");
                int arrayLength = historyArray.length();
                // Only the first entry whose "name" matches serverList, ignoring case, is removed
                // before the new entry is appended.
                for (int i = 0; i < arrayLength; i++) {
                    String name = historyArray.getJSONObject(i).getString("name");
                    if (name.equalsIgnoreCase(serverList)) {
                        historyArray.remove(i);
                        break;
                    }
                }
                historyArray.put(historyObject);
                // Move the newest entry to the front and drop the one past the limit
                int newLength = historyArray.length();
                int replayPosition = newLength - 1;
                Object lastItem = historyArray.get(replayPosition);
                // Each element shifts up one place and the appended entry goes to index 0.
                // Example: [A,B,C] plus D becomes [A,B,C,D], then [D,A,B,C]. With a limit of 3,
                // index 3 is then removed, giving [D,A,B].
                for (int j = replayPosition; j >= 1; j--) {
                    historyArray.put(j, historyArray.get(j - 1));
                }
                historyArray.put(0, lastItem);
                int maxItems = Xtv.dayHours;
                if (newLength >= maxItems) {
                    historyArray.remove(maxItems);
                }
                updatedHistory = rootObject.toString();
            } else {
                JSONArray historyArray = new JSONArray();
                JSONObject rootObject = new JSONObject();
                historyArray.put(historyObject);
                rootObject.put("servers", historyArray);
                updatedHistory = rootObject.toString();
            }
        } catch (Exception e2) {
        }
        MenuMainActivity.xtv.saveHistory("Vod" + Xtv.deviceMode, updatedHistory);
        return updatedHistory;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            try {
                // If data is null the old path is kept. If the extra is missing, subtitlePath
                // becomes null and the isEmpty call throws inside this try, so no message is sent.
                subtitlePath = data.getStringExtra("path");
                if (!subtitlePath.isEmpty()) {
                    messageHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Stops the player before finishing; onDestroy later stops it again and releases it.
        mediaPlayer.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped, detached from its views and released before libVlc, which it was
        // created from, is released.
        mediaPlayer.stop();
        mediaPlayer.detachViews();
        mediaPlayer.release();
        // The stop dialog (StopPlayerClickListener) may have released and cleared libVlc already.
        if (libVlc != null) {
            libVlc.release();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Xtv.themeResId);
        setContentView(R.layout.activity5_vlc_player);
        View decorView = getWindow().getDecorView();
        // Sets the decor view's system UI visibility flags as soon as the layout is in place.
        decorView.setSystemUiVisibility(4098);
        Uri[] uriArray = new Uri[1];
        Intent intent = getIntent();
        uriArray[0] = intent.getData();
        try {
            programName = intent.getStringExtra("prgname");
        } catch (Exception e) {
        }
        Uri uri = uriArray[0];
        // Set up LibVLC with the preferred subtitle and audio languages
        ArrayList<String> vlcOptions = new ArrayList<>();
        // Options are added only when set. Example: subtitle_code "fr" with audio_code "" gives
        // just "--sub-language=fr", while missing preferences give "--audio-language=en". If the
        // preferences cannot be read, LibVLC starts with no options.
        try {
            String subLang = MenuMainActivity.xtv.settingsPrefs.getString("subtitle_code", "");
            String audioLang = MenuMainActivity.xtv.settingsPrefs.getString("audio_code", "en");
            if (!subLang.isEmpty() && !subLang.equals("off")) {
                vlcOptions.add("--sub-language=" + subLang);
            }
            if (!audioLang.isEmpty()) {
                vlcOptions.add("--audio-language=" + audioLang);
            }
        } catch (Exception e) {}
        libVlc = new LibVLC(this, vlcOptions);
        String userAgent = "mytv v1.0";
        String formatUA = "Lavf/56.40.101";
        libVlc.setUserAgent(userAgent, formatUA);
        mediaPlayer = new MediaPlayer(libVlc);
        VLCVideoLayout videoLayout = findViewById(R.id.playerView);
        mediaPlayer.attachViews(videoLayout, null, true, false);
        // Like addSubtitleSlave, any URI whose text contains "http" is passed as a Uri; everything
        // else goes in as a path string.
        String uriStr = uri.toString();
        Media vlcMedia;
        if (uriStr.contains("http")) {
            vlcMedia = new Media(libVlc, uri);
        } else {
            vlcMedia = new Media(libVlc, uriStr);
        }
        Log.e("VlcMainActivity", "vlc : lick " + uriStr);
        vlcMedia.setHWDecoderEnabled(true, false);
        mediaPlayer.setMedia(vlcMedia);
        // The player holds its own reference to the media after setMedia, so this local one is
        // released at once.
        vlcMedia.release();
        mediaPlayer.setEventListener(new VlcEventListener(this, 2));
        mediaPlayer.play();
        // When the same episode is reopened with a saved time, a ProgressTask runs after 1000 ms
        // with that time. The delay gives playback time to start first.
        if (Xtv.isSameEpisode && Xtv.lastWatchedTime != 0) {
            if (positionTimer != null) {
                positionTimer.cancel();
            }
            positionTimer = new Timer();
            positionTimer.schedule(new ProgressTask(this, Xtv.lastWatchedTime), 1000L);
        }
        // Handlers, listener and activity are all set on the controller before setAnchorView and
        // setMediaPlayer, which come last.
        controller = new VideControllerVLC(this);
        controller.hideHandler = new androidx.appcompat.app.f_2(controller);
        controller.skipCount = 0;
        controller.uiHandler = new DispatchHandler(controller, 13);
        controller.seekListener = new q_2(controller, 1);
        controller.activity = this;
        controller.setAnchorView((ViewGroup) findViewById(R.id.play_pause_overlay));
        controller.setMediaPlayer(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        mediaPlayer.pause();
        Log.e("VlcMainActivity", "VLC onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            VLCVideoLayout videoLayout = findViewById(R.id.playerView);
            // Views are reattached and playback restarts on every resume. Because onResume also
            // runs right after onCreate, the first start calls attachViews and play twice.
            mediaPlayer.attachViews(videoLayout, null, true, false);
            mediaPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("VlcMainActivity", "VLC onResume" + Xtv.isSameEpisode + " " + Xtv.lastWatchedTime);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        controller.showDefault();
        controller.setOnClickListener(new VlcDialogDismissListener(this, 0));
        return false;
    }

    /**
     * Fills caller-sized arrays in the player's track order. A null track list, or more tracks
     * than the arrays hold, throws inside the try; entries written before that stay in place and
     * the rest are left as they were.
     */
    public final void loadAudioTracks(String[] trackNames, int[] trackIds) {
        try {
            MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
            int index = 0;
            for (MediaPlayer.TrackDescription wrapper : audioTracks) {
                trackNames[index] = wrapper.name;
                trackIds[index] = wrapper.id;
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resumePlayback() {
        mediaPlayer.play();
        // Read before showDefault so the log reflects the state before this call.
        boolean isControllerShowing = controller.attached;
        if (!isControllerShowing) {
            controller.showDefault();
        }
        controller.setPlayPauseIcon(Boolean.TRUE);
        Log.e("VlcMainActivity", "VLC start isControllerShowing " + isControllerShowing);
    }

    public final boolean checkCredentials() {
        boolean result = false;
        try {
            if (credentialChecker == null) {
                credentialChecker = new OpenSubtitlesClient();
            }
            String username = MenuMainActivity.xtv.getLoginUser();
            String password = MenuMainActivity.xtv.getUserPassword();
            MenuMainActivity.xtv.getApiKey();
            // With either credential empty, no login is tried: the result is false and loggedIn
            // keeps its previous value.
            if (!username.isEmpty() && !password.isEmpty()) {
                credentialChecker.imdbId = username;
                credentialChecker.year = password;
                result = credentialChecker.login(username, password);
                // Retry the login up to two more times
                if (!result) {
                    // These retries use the values just copied into the client, so all three
                    // attempts send the same username and password.
                    result = credentialChecker.login(credentialChecker.imdbId, credentialChecker.year);
                }
                if (!result) {
                    result = credentialChecker.login(credentialChecker.imdbId, credentialChecker.year);
                }
                if (result) {
                    loggedIn = true;
                } else {
                    loggedIn = false;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Unlike onCreate, this also sets network caching from the configured buffer time, and it
     * replaces whatever media the player had before.
     */
    public final void playMedia(Uri uri) {
        String uriStr = uri.toString();
        Log.e("VlcMainActivity", "vlc : lick test " + uriStr);
        Media vlcMedia;
        if (uriStr.contains("http")) {
            vlcMedia = new Media(libVlc, uri);
        } else {
            vlcMedia = new Media(libVlc, uriStr);
        }
        vlcMedia.setHWDecoderEnabled(true, false);
        vlcMedia.addOption(":network-caching=" + MenuMainActivity.xtv.getBufferTime());
        mediaPlayer.setMedia(vlcMedia);
        vlcMedia.release();
        mediaPlayer.play();
    }

    public final void showErrorDialog(String title, String message) {
        Dialog dialog = new Dialog(this, R.style.ThemeOverlay_AppCompat_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog9_ok_info, null);
        // Message and title are filled before the dialog is shown, and only the OK button closes
        // it through its listener.
        TextView messageView = dialogView.findViewById(2131296727);
        TextView titleView = dialogView.findViewById(2131297748);
        Button okButton = (Button) dialogView.findViewById(R.id.ok);
        messageView.setText(message);
        titleView.setText(title);
        okButton.setOnClickListener(new DismissDialogClickListener(dialog, 20));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Entries are kept under "allData" in HistoryTvSeries. The first entry with the same name,
     * season and episode is replaced, the newest goes to index 0, and the list is trimmed at index
     * Xtv.maxItems in the same way as saveServerHistory.
     */
    public static void saveTvSeriesHistory(String seriesName) {
        String existingHistory = MenuMainActivity.xtv.prefs.getString("HistoryTvSeries", "");
        String updatedHistory = "";
        String currentSeriesItem = Xtv.toProgressJson(MenuMainActivity.selectedMovie);
        JSONObject currentSeriesJson = null;
        try {
            currentSeriesJson = new JSONObject(currentSeriesItem);
        } catch (Exception e) {
        }
        try {
            if (!existingHistory.isEmpty()) {
                JSONObject rootJson = new JSONObject(existingHistory);
                JSONArray historyArray = rootJson.getJSONArray("allData");
                int arrayLength = historyArray.length();
                for (int i = 0; i < arrayLength; i++) {
                    JSONObject itemJson = historyArray.getJSONObject(i);
                    String name = itemJson.getString("name");
                    String season = itemJson.getString("season");
                    String episode = itemJson.getString("episode");
                    // season and episode from the stored JSON are compared with equals against
                    // selectedMovie's values, so the types must match for an entry to count as the
                    // same one.
                    if (name.equals(seriesName) && season.equals(MenuMainActivity.selectedMovie.season) && episode.equals(MenuMainActivity.selectedMovie.episode)) {
                        historyArray.remove(i);
                        break;
                    }
                }
                historyArray.put(currentSeriesJson);
                // Move the newest entry to the front and drop the one past the limit
                int newLength = historyArray.length();
                int lastIndex = newLength - 1;
                Object lastItem = historyArray.get(lastIndex);
                for (int j = lastIndex; j >= 1; j--) {
                    historyArray.put(j, historyArray.get(j - 1));
                }
                historyArray.put(0, lastItem);
                int maxItems = Xtv.maxItems;
                if (newLength >= maxItems) {
                    historyArray.remove(maxItems);
                }
                updatedHistory = rootJson.toString();
            } else {
                JSONArray historyArray = new JSONArray();
                JSONObject rootJson = new JSONObject();
                historyArray.put(currentSeriesJson);
                rootJson.put("allData", historyArray);
                updatedHistory = rootJson.toString();
            }
        } catch (Exception e2) {
        }
        MenuMainActivity.xtv.editor.putString("HistoryTvSeries", updatedHistory);
        // commit writes synchronously, so the history is on disk before this returns.
        MenuMainActivity.xtv.editor.commit();
    }

}
