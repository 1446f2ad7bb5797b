/*
 * Plays one or more media URIs from the launching intent in a full-screen ExoPlayer view, adding a
 * local SubRip file, DRM, ads and, in series mode, a horizontal episode strip with previous/next
 * and wrap-around focus. The lifecycle builds the player in onStart or onResume and releases it in
 * onPause or onStop, depending on the SDK level. The resume point passes between player instances
 * and through saved instance state in autoPlay, resumeWindow and resumePosition. Much of the state
 * is static and shared: Xtv, MenuMainActivity and VlcMainActivity fields carry the selected
 * series, episode, seek position and progress in and out. The app.support listeners, tasks and
 * handlers each receive this activity and call back into its public methods, so their names and
 * signatures form a contract. Watch history is written as JSON arrays into shared preferences,
 * with the newest entry first and a fixed cap.
 */
package com.tv.xtreamonline;

import ViewHelper.ImageLoader;

import app.support.ActivityTimerTask;
import app.support.BackgroundTask;
import app.support.ClickHandler;
import app.support.DismissClickListener;
import app.support.DismissDialogClickListener;
import app.support.DispatchHandler;
import app.support.DispatchItemClickListener;
import app.support.DialogHolder;
import app.support.EpisodeControlDispatcher;
import app.support.ItemSelectionHandler;
import app.support.MultiActionClickListener2;
import app.support.PlayerDialogClickListener;
import app.support.PlayerDialogKeyListener;
import app.support.PlayerItemClickListener;
import app.support.PlayerListener;
import app.support.PlayerTask;
import app.support.PlayerTaskRunnable;
import app.support.ScrollListener;

import model.ChannelGroup2;
import model.Episode;
import com.tv.xtreamonline.activitys.ChannelItem;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ads.AdsLoader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.common.RoundedImageView;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.widget.RecyclerViewTvListInPlayer;

import app.vod.adapter.EpisodeListAdapter;

import app.subtitles.OpenSubtitlesClient;

import app.preview.DefaultProvider;

import android.util.Pair;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.json.JSONArray;
import org.json.JSONObject;


import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.EventLogger;

public class PlayerActivity extends AppCompatActivity
        implements View.OnClickListener, PlaybackPreparer, PlayerControlView.VisibilityListener {

    public static final int REQUEST_CODE_FILE_SELECT_FILE = 0;


    /**
     * Rows read by showSubtitleDialog, which matches column 1 against the saved subtitle language;
     * while this is null the lookup throws inside its try block and row 0 is preselected.
     */
    public String[][] subtitleLanguages;
    /**
     * Data-source factory behind every media, subtitle and ad source built here; it is assigned in
     * onCreate, so onCreate must have run before any buildMediaSource call.
     */
    public DataSource.Factory mediaSourceFactory;

    /**
     * Non-null only between initializePlayer's build block and releasePlayer; methods such as
     * setPlaybackSpeed and startPlayback dereference it without a check.
     */
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    /**
     * Track preferences, such as the preferred audio and text language, kept across player
     * rebuilds and across instance-state saves; releasePlayer copies them back from the live
     * selector before dropping it.
     */
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Reset to null each time a new player is built.
     */
    public TrackGroupArray lastSeenTrackGroupArray;
    public DefaultTrackSelector trackSelector;


    /**
     * Replaced on every schedulePlayerTask call; the previous timer is cancelled first, so at most
     * one delayed task is pending.
     */
    public Timer seekTimer;
    /**
     * Cancelled by exitPlayer, which also clears Xtv.conIsWork.
     */
    public Timer progressTimer;

    public RecyclerViewTvListInPlayer episodeList;
    public EpisodeListAdapter episodeAdapter;

    /**
     * Lifecycle marker: onStart sets 0, onResume sets 1 and onPause sets 2; onStart treats 2 as
     * "coming back from a pause" and calls initializePlayer again.
     */
    public int playbackState = 0;

    /**
     * Mirrors the last successful or failed login in checkLogin; an exception there leaves it
     * unchanged.
     */
    public boolean loginOk = false;
    public OpenSubtitlesClient userAuth;
    public AlertDialog loginDialog;
    public EditText usernameInput;
    public EditText passwordInput;
    public AlertDialog loginFailedDialog;
    public Dialog subtitleDialog;
    public AlertDialog infoDialog;
    public AlertDialog optionsDialog;
    public AlertDialog errorDialog;
    public AlertDialog messageDialog;
    public Button trackButton;

    /**
     * Resume point: autoPlay becomes playWhenReady, and resumeWindow -1 means "no saved point", so
     * initializePlayer prepares from the default position instead of seeking.
     */
    public boolean autoPlay;
    public int resumeWindow;
    public long resumePosition;

    /**
     * Set true by findLocalSubtitleFile on a match and by onActivityResult on a non-empty path;
     * findLocalSubtitleFile never resets it to false.
     */
    public boolean subtitleFound = false;
    public String subtitlePath = "/mnt/media_rw/BABB-B559/record/Mile.22.2018.720p.HDCAM.1XBET-HI.srt";
    /**
     * Language tag given to the sidecar SubRip format in buildMediaSourceWithSubtitles.
     */
    public String subtitleLanguage = "en";
    public SubtitleView subtitleView;

    /**
     * Holds the FrameworkMediaDrm of the last createDrmSession call, despite its name, so
     * releaseMediaDrm can release it.
     */
    public FrameworkMediaDrm drmSessionManager;
    /**
     * Created lazily by createAdsMediaSource and kept until releaseAds, so it survives player
     * rebuilds while the ad tag is unchanged.
     */
    public AdsLoader adsLoaderHolder;

    /**
     * Always one of 0.5, 1, 2 or 4, as stepped by the rewind and fast-forward keys in
     * dispatchKeyEvent.
     */
    public float playbackSpeed = 1.0f;

    /**
     * First URI of the intent, set in initializePlayer; onStart's rebuild and openInVlcPlayer both
     * require it to be non-null.
     */
    public Uri contentUri;

    /**
     * Duration read from the player by saveCurrentProgress and exitPlayer; it is written into the
     * server history entry as "programDuration".
     */
    public long programDuration;

    public PlayerView playerView;

    /**
     * Ad tag of the current loader; initializePlayer compares a new tag against it and releases
     * the loader when they differ.
     */
    public Uri adTagUri;

    // Activity lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The stereo-mode extra is read here but applied only after playerView has been found
        // further down.
        String sphericalStereoMode = getIntent().getStringExtra("spherical_stereo_mode");
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView at the content-view step, so the inflated player
        // layout uses it.
        setTheme(Xtv.themeResId);

        subtitleFound = false;
        Xtv xtv = ((Xtv) getApplication());
        String userAgent = Xtv.userAgent;


        // HTTP requests carry the app-wide user agent; DefaultDataSourceFactory wraps it so that
        // file, asset and content URIs are served as well as http(s).
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(xtv, dataSourceFactory);
        SimpleCache downloadCache;
        // The cache lives on the application object and is created at most once, under a lock on
        // that object; the library rejects a second SimpleCache instance on the same folder, so
        // each activity must share this one.
        synchronized (xtv) {
            if (xtv.downloadCache == null) {
                // Prefers the app's external files directory and falls back to internal storage
                // when getExternalFilesDir returns null, for example when external storage is not
                // mounted.
                if (xtv.downloadDirectory == null && (xtv.downloadDirectory = xtv.getExternalFilesDir(null)) == null) {
                    xtv.downloadDirectory = xtv.getFilesDir();
                }
                File downloadContentDirectory = new File(xtv.downloadDirectory, "downloads");
                // NoOpCacheEvictor never evicts, so the cache only shrinks when entries are
                // removed elsewhere.
                NoOpCacheEvictor cacheEvictor = new NoOpCacheEvictor();
                if (xtv.databaseProvider == null) {
                    Context applicationContext = xtv.getApplicationContext();
                    xtv.databaseProvider = new ExoDatabaseProvider(applicationContext);
                }
                xtv.downloadCache = new SimpleCache(downloadContentDirectory, cacheEvictor, xtv.databaseProvider);
            }
            downloadCache = xtv.downloadCache;
        }
        // With a null cache-write sink factory the cache is read-only here: content already in it
        // is served from disk, and the rest comes from the upstream factory.
        // FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream source when a cache read fails.
        mediaSourceFactory = new CacheDataSourceFactory(downloadCache, mediaDataSourceFactory, new FileDataSource.Factory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);


        setContentView(R.layout.player_activity);
        View rootView = findViewById(R.id.root);
        // The root view forwards clicks to onClick, whose body is empty.
        rootView.setOnClickListener(this);

        Button playButton = (Button) findViewById(R.id.btn_back);
        Button prevButton = (Button) findViewById(R.id.btn_prev);
        Button nextButton = (Button) findViewById(R.id.btn_next);
        Button btnRewind = (Button) findViewById(R.id.btn_rewind);
        Button btnForward = (Button) findViewById(R.id.btn_forward);
        Button btnSpeed = (Button) findViewById(R.id.btn_speed);
        Button btnInfo = (Button) findViewById(R.id.btn_player_info);
        // Theme modes 0 and 1 take the default button drawables; every other mode takes the
        // focus/light variants.
        if (Xtv.themeMode == 0 || Xtv.themeMode == 1) {
            playButton.setBackgroundResource(R.drawable.white_btn);
            prevButton.setBackgroundResource(R.drawable.prev_btn);
            nextButton.setBackgroundResource(R.drawable.next_btn);
            btnRewind.setBackgroundResource(R.drawable.rewindbtn);
            btnForward.setBackgroundResource(R.drawable.forward_btn);
            btnSpeed.setBackgroundResource(R.drawable.speedbtn);
            btnInfo.setBackgroundResource(R.drawable.infobtn);
        } else {
            playButton.setBackgroundResource(R.drawable.white_btn_focus);
            prevButton.setBackgroundResource(R.drawable.prev_btn_light);
            nextButton.setBackgroundResource(R.drawable.next_btn_light);
            btnRewind.setBackgroundResource(R.drawable.rewindbtn_light);
            btnForward.setBackgroundResource(R.drawable.forward_btn_light);
            btnSpeed.setBackgroundResource(R.drawable.speedbtn_light);
            btnInfo.setBackgroundResource(R.drawable.infobtn_light);
        }


        // Every control button shares PlayerDialogClickListener; the integer code is all that
        // tells the actions apart inside the listener, so these codes must stay in step with it.
        playButton.setOnClickListener(new PlayerDialogClickListener(this, 3));
        prevButton.setOnClickListener(new PlayerDialogClickListener(this, 6));
        nextButton.setOnClickListener(new PlayerDialogClickListener(this, 7));
        btnRewind.setOnClickListener(new PlayerDialogClickListener(this, 8));
        btnForward.setOnClickListener(new PlayerDialogClickListener(this, 9));
        btnSpeed.setOnClickListener(new PlayerDialogClickListener(this, 10));
        btnInfo.setOnClickListener(new PlayerDialogClickListener(this, 11));


        Typeface font = Typeface.createFromAsset(getAssets(), Xtv.ARABIC_FONT);

        subtitleView = findViewById(R.id.subtitleView);

        playerView = findViewById(R.id.pv_main);
        // The activity receives controller visibility changes through onVisibilityChange.
        playerView.setControllerVisibilityListener(this);
        playerView.setControlDispatcher(new EpisodeControlDispatcher(this));
        // PlayerErrorMessageProvider turns playback errors into the text the player view shows.
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        // Initial focus on the player view lets remote keys reach its controller first.
        playerView.requestFocus();


        // Maps the extra to the library's stereo modes 0 (mono), 1 (top-bottom) and 2
        // (left-right); an unknown value finishes the activity. The cast assumes the layout's
        // video surface is a SphericalGLSurfaceView whenever the extra is present.
        if (sphericalStereoMode != null) {
            int stereoMode;
            if ("mono".equals(sphericalStereoMode)) {
                stereoMode = 0;
            } else if ("top_bottom".equals(sphericalStereoMode)) {
                stereoMode = 1;
            } else if ("left_right".equals(sphericalStereoMode)) {
                stereoMode = 2;
            } else {
                showToast(R.string.error_unrecognized_stereo_mode);
                finish();
                return;
            }
            ((SphericalGLSurfaceView) playerView.getVideoSurfaceView())
                    .setDefaultStereoMode(stereoMode);
        }

        // Subtitles start hidden; only the fresh-start branch below can make them visible, so
        // after a restore from saved state they stay hidden.
        subtitleView.setVisibility(View.GONE);

        // Restores the values written by onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            trackSelectorParameters = (DefaultTrackSelector.Parameters) savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            resumeWindow = savedInstanceState.getInt("window");
            resumePosition = savedInstanceState.getLong("position");
        } else {

            DefaultTrackSelector.ParametersBuilder paramsBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            try {
                // A subtitle code of "" or "off" leaves text hidden with no preferred language;
                // the audio code defaults to "en". Any exception, such as a null settings object,
                // is printed and the builder keeps its defaults.
                String lang = MenuMainActivity.xtvApp.settingsPrefs.getString("subtitle_code", "");
                String aLang = MenuMainActivity.xtvApp.settingsPrefs.getString("audio_code", "en");
                if (!lang.isEmpty() && !lang.equals("off")) {
                    subtitleView.setVisibility(View.VISIBLE);
                    paramsBuilder.setPreferredTextLanguage(lang);

                }


                if (!aLang.isEmpty()) {
                    paramsBuilder.setPreferredAudioLanguage(aLang);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These parameters are applied by initializePlayer when it creates the track selector.
            trackSelectorParameters = paramsBuilder.build();


            // Fresh start: play automatically, with no resume window; the position value equals
            // C.TIME_UNSET.
            autoPlay = true;
            resumeWindow = -1;
            resumePosition = -9223372036854775807L;
        }

        // The program name goes into a static field of VlcMainActivity, which
        // findLocalSubtitleFile also rewrites from the same extra.
        VlcMainActivity.programName = getIntent().getStringExtra("prgname");
        Xtv.IS_SERIES_MODE = getIntent().getBooleanExtra("isSeasonOrMovie", false); // an episode, as the VLC screen reads it

        // Series mode builds the episode strip; the whole setup sits in a try block, so a missing
        // view or list only skips the strip and its labels.
        if (Xtv.IS_SERIES_MODE) {
            try {

                episodeList = findViewById(R.id.list_episode);

                ((androidx.recyclerview.widget.SimpleItemAnimator) episodeList.getItemAnimator()).setSupportsChangeAnimations(false);

                // One span with orientation 0 (horizontal), so the strip scrolls sideways and
                // left/right keys move along it.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                layoutManager.setAutoMeasureEnabled(true);
                episodeList.setLayoutManager(layoutManager);

                // The scroll listener is given mode 0.
                episodeList.setOnScrollListener(new ScrollListener(0));

                // The adapter shares the global episode list; selectedEpisodeIndex -1 marks no
                // selection, and only then is the initial scroll skipped.
                ArrayList selectedEpisodes = Xtv.selectedSeries;
                episodeAdapter = new EpisodeListAdapter(this, selectedEpisodes);
                episodeAdapter.selectedPosition = Xtv.selectedEpisodeIndex;
                if (Xtv.selectedEpisodeIndex != -1) {
                    episodeList.smoothScrollToPosition(Xtv.selectedEpisodeIndex);
                }
                episodeList.setAdapter(episodeAdapter);
                // PlayerListener handles both clicks and hover/focus events from the strip.
                episodeAdapter.listener = new PlayerListener(this);
                episodeAdapter.hoverListener = new PlayerListener(this);


                TextView tvName = findViewById(R.id.tv_name);

                TextView tvNumber = findViewById(R.id.tv_number);

                tvName.setText(Xtv.seriesTitle);
                // Shows, for example, "Pilot - S1:E3" from the program name and the selected
                // season and episode.
                tvNumber.setText(VlcMainActivity.programName + " - S" + Xtv.selectedSeason + ":E" + Xtv.selectedEpisode);

            } catch (Exception e) {
            }

            // Mode 1 shows the strip, the control row and the series title together.
            setViewVisibility(1);

        } else {

            // Outside series mode only the program name is shown.
            TextView tvNumber = findViewById(R.id.tv_number);
            tvNumber.setText(VlcMainActivity.programName);

        }


    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity drops its player and ads and forgets the resume point, so the new
        // intent starts from the beginning. setIntent makes the next initializePlayer read the new
        // extras; the rebuild itself happens in onResume, which finds player null.
        releasePlayer();
        releaseAds();
        autoPlay = true;
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
        setIntent(intent);
    }

    /**
     * When Util.SDK_INT is above 23, the player is built here and released in onStop. When it is 23 or
     * below, onPause releases it instead.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // Above SDK 23 the player is built here, so it is ready while the activity is visible but
        // not yet resumed.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) surfaceView).onResume();
                }
            }
        }

        // After a pause (state 2) with a known URI, initializePlayer runs again; when a player
        // already exists it skips the build block and only seeks to the resume point and
        // re-prepares the same source.
        if (playbackState == 2 && contentUri != null) {
            initializePlayer();
        }
        playbackState = 0;

    }

    /**
     * The spherical view is resumed here only when Util.SDK_INT is 23 or below, or when onStart left no
     * player.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Builds the player only if it is still null: on SDK 23 and below, or when
        // initializePlayer returned early in onStart, for example while waiting for the storage
        // permission.
        if (Util.SDK_INT <= 23 || (player == null)) {
            if (player == null) {
                initializePlayer();
            }
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) surfaceView).onResume();
                }
            }
        }

        playbackState = 1;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both refreshes must run before writing, otherwise the bundle would keep the values from
        // the last release instead of the live player's.
        updateTrackSelectorParameters();
        updateStartPosition();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", resumeWindow);
        outState.putLong("position", resumePosition);

    }

    /**
     * When Util.SDK_INT is 23 or below, the player does not survive a pause. It is released here and
     * rebuilt by onStart.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // On SDK 23 and below the surface is paused and the player released here, because a paused
        // activity may not reach onStop before it is killed.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }

        // Marks the pause so the next onStart rebuilds the player.
        playbackState = 2;

    }

    @Override
    public final void onStop() {
        super.onStop();

        // Above SDK 23 the player lives until the activity is no longer visible.
        if (Util.SDK_INT > 23) {

            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof SphericalGLSurfaceView) {
                    ((SphericalGLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();

        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ads loader is released only here, on a new intent, or when the ad tag changes;
        // releasePlayer leaves it alone.
        releaseAds();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the permission request was interrupted; nothing is retried.
        if (grantResults.length == 0) {
            return;
        }
        // Granting re-runs initializePlayer, which had returned at its permission check without
        // building a player.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToast(R.string.storage_permission_denied);
            finish();
        }
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Previous and next media keys are consumed on key down and never reach the player view;
        // their key-up events fall through.
        boolean isPrevKey = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS;


        boolean isNextKey = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT;
        if (
                isPrevKey
                        || isNextKey
        ) {

            return true;
        }
        boolean isBackKey = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;

        boolean isRewind = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND;
        boolean isForward = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        boolean isPlay = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        boolean isOptions = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_F7;
        boolean isInfo = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ZOOM_IN;
        // Rewind halves the speed but never goes below 0.5: 4 becomes 2, 2 becomes 1 (4 is not at
        // most 1), 1 becomes 0.5, and 0.5 returns to 1 because 0.5 × 2 is at most 1.
        if (isRewind) {

            if (playbackSpeed * 2 <= 1) {
                playbackSpeed = 1f;

            } else {
                playbackSpeed = playbackSpeed / 2;

            }
            setPlaybackSpeed(playbackSpeed, false);
            return true;
        }

        // Fast-forward doubles the speed and cycles: 1 becomes 2, 2 becomes 4, 4 returns to 1, and
        // 0.5 becomes 1.
        if (isForward) {

            if (playbackSpeed >= 4f) {
                playbackSpeed = 1f;

            } else {
                playbackSpeed = playbackSpeed * 2;

            }

            setPlaybackSpeed(playbackSpeed, true);
            return true;
        }
        // Play/pause at a changed speed only restores normal speed and is consumed; at normal
        // speed the key falls through to playerView.dispatchKeyEvent at the end.
        if (isPlay) {
            if (playbackSpeed != 1f) {
                playbackSpeed = 1f;
                setPlaybackSpeed(playbackSpeed, true);
                return true;

            }
        } else if (isOptions) {
            // The options and info keys open their dialogs but are not consumed, so they are also
            // dispatched below.
            showOptionsDialog();
        } else if (isInfo) {
            String msg = getString(R.string.info_info);
            showInfoDialog(this);
        }

        // Back is always consumed: it first hides a visible controller, and only a second press,
        // with the controller hidden, opens the exit confirmation whose confirm button is
        // MultiActionClickListener2 mode 0.
        if (isBackKey) {

            PlayerControlView mPlayerControlView = playerView.findViewById(R.id.exo_controller);
            if (mPlayerControlView != null && mPlayerControlView.isVisible()) {
                PlayerControlView mPlayerControlView2 = playerView.findViewById(R.id.exo_controller);
                if (mPlayerControlView2 != null) {
                    mPlayerControlView2.hide();
                }
            } else {


                String msg = getString(R.string.exit_player_msg);
                Dialog mDialog = new Dialog(PlayerActivity.this, R.style.AppTheme);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout_confirm, null);
                TextView contentTextView = v.findViewById(R.id.tv_content);
                Button btnConfirm = v.findViewById(R.id.btn_confirm);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                contentTextView.setText(msg);


                btnConfirm.setOnClickListener(new MultiActionClickListener2(this, mDialog, 0));
                btnCancel.setOnClickListener(new DismissDialogClickListener(mDialog, 0));
                mDialog.setContentView(v);
                mDialog.show();
            }
            return true;
        }


        // D-pad handling only redirects focus or visibility; apart from the movie-mode case below,
        // the events still go on to the player view.
        boolean isKeyPadUp = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        boolean isKeyPadDown = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isKeyPadLeft = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
        boolean isKeyPadRight = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
        if (Xtv.IS_SERIES_MODE) {
            // Down from the time bar hides the control row (mode 0) so focus can move into the
            // episode strip.
            if (isKeyPadDown) {
                DefaultTimeBar mTimeBar = findViewById(R.id.exo_progress);
                if (mTimeBar.hasFocus()) {
                    setViewVisibility(0);
                }
            } else if (isKeyPadUp) {
                DefaultTimeBar mTimeBar = findViewById(R.id.exo_progress);

                // Up from the strip or from the time bar brings the control row back (mode 1).
                if (episodeList.hasFocus()) {
                    setViewVisibility(1);
                } else if (mTimeBar.hasFocus()) {
                    setViewVisibility(1);
                }

            } else if (isKeyPadLeft && episodeList.hasFocus()) {
                // Left or right inside the strip goes through scrollListForKey, which acts only at
                // the first or last episode and wraps focus to the other end.
                scrollListForKey(episodeList, Xtv.focusedEpisodePosition, Xtv.selectedSeasonEpisodeCount, true);

            } else if (isKeyPadRight && episodeList.hasFocus()) {
                scrollListForKey(episodeList, Xtv.focusedEpisodePosition, Xtv.selectedSeasonEpisodeCount, false);
            }
        } else {
            DefaultTimeBar mTimeBar = findViewById(R.id.exo_progress);
            // In movie mode, down on the time bar is consumed so focus cannot leave the bar
            // downward.
            if (isKeyPadDown) {
                if (mTimeBar.hasFocus()) {
                    return true;
                }
            } else if (isKeyPadUp) {
                // Up from the time bar sends focus to the first control button.
                if (mTimeBar.hasFocus()) {
                    Button mButton = findViewById(R.id.btn_back);
                    mButton.requestFocus();
                }
            }

        }
        // Everything not consumed above goes to the player view first and then to the default
        // activity dispatch.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public final void showOptionsDialog() {


        // Row order matters: DispatchItemClickListener mode 0 receives the clicked position and
        // picks the action from it.
        String[] options = {getString(R.string.options_subtitles), getString(R.string.options_speed), getString(R.string.options_audio_tracks), getString(R.string.options_rate), getString(R.string.options_aspect)};


        String msg = getString(R.string.options_exo_tracks_selection_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own content when it is first shown, which would overwrite a view set
        // earlier.
        AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_options_list, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // The back button is kept in the trackButton field and closes the dialog through
        // DismissClickListener mode 0.
        trackButton = (Button) view.findViewById(R.id.btn_back);


        trackButton.setOnClickListener(new DismissClickListener(dialog, 0));
        if (Xtv.themeMode == 0 || Xtv.themeMode == 1) {
            trackButton.setBackgroundResource(R.drawable.white_btn);
        } else {
            trackButton.setBackgroundResource(R.drawable.white_btn_focus);
        }
        tvTitle.setText(msg);
        ArrayAdapter mapdatatools = new ArrayAdapter(this, R.layout.item_playlist_latv_item, R.id.list_channel_name, options);


        listView.setAdapter(mapdatatools);
        listView.setOnItemClickListener(new DispatchItemClickListener(this, 0, dialog));

        dialog.getWindow().setContentView(view);
        listView.requestFocus();
        // Stretches the dialog window to the full screen and removes the decor padding so the
        // custom layout covers it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();


    }


    public final DefaultDrmSessionManager createDrmSession(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession)
            throws UnsupportedDrmException {

        // License requests use the same user agent as media requests.
        DefaultHttpDataSourceFactory licenseDataSourceFactory = new DefaultHttpDataSourceFactory(Xtv.userAgent);
        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory);
        if (keyRequestPropertiesArray != null) {
            // Reads name/value pairs; an odd last element is ignored, e.g. a length of 5 gives i =
            // 0 and 2, so two properties are set and the fifth string is skipped.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                String name = keyRequestPropertiesArray[i];
                String value = keyRequestPropertiesArray[i + 1];
                drmCallback.setKeyRequestProperty(name, value);
            }
        }

        // Any earlier MediaDrm is released before a new one is created.
        releaseMediaDrm();


        FrameworkMediaDrm mediaDrm;
        try {
            // UnsupportedDrmException is rethrown as is; any other failure is wrapped with reason
            // 2, which is the library's instantiation-error reason.
            mediaDrm = FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            throw e;
        } catch (Exception e) {
            throw new UnsupportedDrmException(2, e);
        }
        // The MediaDrm is stored so that releaseMediaDrm can release it later; the returned
        // manager wraps it with the HTTP license callback.
        drmSessionManager = mediaDrm;
        return new DefaultDrmSessionManager(uuid, mediaDrm, drmCallback, null, multiSession);

    }

    private void releaseMediaDrm() {
        if (drmSessionManager != null) {
            drmSessionManager.release();
            drmSessionManager = null;
        }
    }

    public final void showToast(int messageId) {
        // Uses the application context, so the toast outlives the activity when the activity
        // finishes right after it.
        String text = getString(messageId);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    // PlaybackPreparer implementation

    @Override
    public final void preparePlayback() {
    }

    @Override
    public final void onVisibilityChange(int visibility) {
    }

    @Override
    public void onClick(View view) {

    }


    // Internal methods

    public final void initializePlayer() {
        // The build block runs only when no player exists, but the seek and prepare at the end run
        // on every call, including repeat calls from onStart.
        if (player == null) {


            Intent intent = getIntent();

            String action = intent.getAction();
            Uri[] uris;
            String[] extensions;
            // Two intent actions are accepted: a single URI with one extension, or parallel URI
            // and extension arrays, where a missing extension array becomes an array of nulls. Any
            // other action shows a message and finishes.
            if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
                uris = new Uri[]{intent.getData()};
                extensions = new String[]{intent.getStringExtra("extension")};
                contentUri = uris[0];
            } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
                String[] uriStrings = intent.getStringArrayExtra("uri_list");
                uris = new Uri[uriStrings.length];
                for (int i = 0; i < uriStrings.length; i++) {
                    uris[i] = Uri.parse(uriStrings[i]);
                }
                contentUri = uris[0];
                extensions = intent.getStringArrayExtra("extension_list");
                if (extensions == null) {
                    extensions = new String[uriStrings.length];
                }
            } else {
                String message = getString(R.string.unexpected_intent_action, action);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // From SDK 24, an http URI whose host is not allowed cleartext traffic by the network
            // security policy stops the build, with no player created.
            if (Util.SDK_INT >= 24) {
                for (Uri uri : uris) {
                    if ("http".equals(uri.getScheme())) {
                        NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
                        String host = uri.getHost();
                        if (!policy.isCleartextTrafficPermitted(host)) {
                            showToast(R.string.error_cleartext_not_permitted);
                            return;
                        }
                    }
                }
            }
            // Only file URIs, or URIs with no scheme, need storage access; the first such URI
            // decides, the loop breaks after it, and a missing permission defers the build to
            // onRequestPermissionsResult.
            if (Util.SDK_INT >= 23) {
                for (Uri uri : uris) {
                    String scheme = uri.getScheme();
                    if (!TextUtils.isEmpty(scheme) && !"file".equals(scheme)) {
                        continue;
                    }
                    // A local file needs the storage permission before it can be played.
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
                        return;
                    }
                    break;
                }
            }

            // DRM is configured only when a scheme extra is present; without a session manager the
            // activity shows the chosen error and finishes.
            if (intent.hasExtra("drm_scheme") || intent.hasExtra("drm_scheme_uuid")) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                boolean multiSession = intent.getBooleanExtra("drm_multi_session", false);
                int errorStringId = R.string.error_drm_unknown;
                DefaultDrmSessionManager sessionManager = null;
                if (Util.SDK_INT < 18) {
                    errorStringId = R.string.error_drm_not_supported;
                } else {
                    try {
                        // drm_scheme wins when both extras are present.
                        String drmSchemeExtra = intent.hasExtra("drm_scheme") ? "drm_scheme" : "drm_scheme_uuid";
                        String drmScheme = intent.getStringExtra(drmSchemeExtra);
                        UUID drmSchemeUuid;
                        // Known names map to the library's PlayReady, Widevine and ClearKey UUIDs;
                        // any other value must parse as a UUID string, and a parse failure reports
                        // an unsupported scheme.
                        switch (com.google.common.base.Ascii.toLowerCase(drmScheme)) {
                            case "playready":
                                drmSchemeUuid = C.PLAYREADY_UUID;
                                break;
                            case "widevine":
                                drmSchemeUuid = C.WIDEVINE_UUID;
                                break;
                            case "clearkey":
                                drmSchemeUuid = C.CLEARKEY_UUID;
                                break;
                            default:
                                try {
                                    drmSchemeUuid = UUID.fromString(drmScheme);
                                } catch (RuntimeException e) {
                                    drmSchemeUuid = null;
                                }
                                break;
                        }
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme;
                        } else {
                            sessionManager = createDrmSession(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray, multiSession);
                        }
                    } catch (UnsupportedDrmException e) {
                        // Reason 1 is the library's unsupported-scheme reason; every other reason
                        // is reported as an unknown DRM error.
                        errorStringId = e.reason == 1
                                ? R.string.error_drm_unsupported_scheme
                                : R.string.error_drm_unknown;
                    }
                }
                if (sessionManager == null) {
                    showToast(errorStringId);
                    finish();
                    return;
                }
            }


            String abrAlgorithm = intent.getStringExtra("abr_algorithm");
            ExoTrackSelection.Factory trackSelectionFactory;
            // No extra, or "default", selects adaptive track selection; "random" selects random;
            // anything else finishes the activity.
            if (abrAlgorithm == null || "default".equals(abrAlgorithm)) {
                trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            } else if ("random".equals(abrAlgorithm)) {
                trackSelectionFactory = new RandomTrackSelection.Factory();
            } else {
                showToast(R.string.error_unrecognized_abr_algorithm);
                finish();
                return;
            }
            Xtv xtv = ((Xtv) getApplication());
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(xtv);
            // Mode 2 is the library's prefer mode: extension renderers, when bundled, are tried
            // before the platform decoders.
            renderersFactory.setExtensionRendererMode(2);
            // A fresh selector receives the saved parameters, so language preferences and manual
            // track choices survive each rebuild.
            trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
            DefaultTrackSelector.Parameters parameters = trackSelectorParameters;
            trackSelector.setParameters(parameters);
            lastSeenTrackGroupArray = null;

            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this, renderersFactory);
            playerBuilder.setTrackSelector(trackSelector);

            player = playerBuilder.build();
            // PlayerListener receives this activity and handles the player's events.
            player.addListener(new PlayerListener(this));


            AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
            // The audio attributes are applied only to a player that has not been released.
            // playWhenReady is passed through the audio focus manager so focus is requested
            // with the current playback state.
            player.setAudioAttributes(audioAttributes, true);


            player.setPlayWhenReady(autoPlay);

            // EventLogger writes the player's events and track selections to the log.
            EventLogger eventLogger = new EventLogger(trackSelector);
            player.addAnalyticsListener(eventLogger);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);


            MediaSource[] mediaSources = new MediaSource[uris.length];
            // The local subtitle file is searched once per build; when one is found, every URI in
            // the list is merged with that same file.
            String subtitleFile = findLocalSubtitleFile();


            for (int i = 0; i < uris.length; i++) {

                if (!subtitleFile.isEmpty()) {
                    mediaSources[i] = buildMediaSourceWithSubtitles(uris[i], subtitleFile);
                } else {
                    mediaSources[i] = buildMediaSource(uris[i]);
                }

            }
            // A single source is used directly; several become one concatenated timeline, in which
            // resumeWindow indexes the item.
            mediaSource =
                    mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
            String adTagUriString = intent.getStringExtra("ad_tag_uri");
            if (adTagUriString != null) {
                Uri adTagUri = Uri.parse(adTagUriString);
                // A changed ad tag releases the old loader, so createAdsMediaSource builds a new
                // one for the new tag.
                if (!adTagUri.equals(this.adTagUri)) {
                    releaseAds();
                    this.adTagUri = adTagUri;
                }
                MediaSource adsMediaSource =
                        createAdsMediaSource(mediaSource, Uri.parse(adTagUriString));
                if (adsMediaSource != null) {
                    mediaSource = adsMediaSource;
                } else {
                    showToast(R.string.ima_not_loaded);
                }
            } else {
                releaseAds();
            }

            try {
                // The poll's saved point (conIsWork) is applied first; a history resume below
                // overrides it and is then cleared, so it applies to one build only.
                if (Xtv.conIsWork) {
                    resumeWindow = Xtv.selectedEpisodePosition;
                    resumePosition = Xtv.seekPosition;
                }
                // The details' Resume: the saved point it read from the history (as VlcMainActivity takes it), once.
                if (Xtv.isSameEpisode && Xtv.lastWatchedTime != 0) {
                    resumeWindow = Xtv.lastPosition;
                    resumePosition = Xtv.lastWatchedTime;
                    Xtv.isSameEpisode = false;
                }

            } catch (Exception e) {
            }
        }


        // With no resume window the prepare resets to the default position; with one,
        // resetPosition is false, so the seek just made is kept. resetState is false in both
        // cases.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mediaSource, !haveResumePosition, false);
        // Returns at once until the selector has mapped tracks, which is usually the case right
        // after prepare.
        updateTrackButtons();
    }

    /**
     * Follows at most one redirect, and only for 301 and 302; any other status returns the URI
     * unchanged.
     */
    public static Uri resolveRedirect(Uri uri) {
        try {
            URL url = new URL(uri.toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("User-Agent", Xtv.userAgent);
            // Identity encoding asks the server for an uncompressed response; automatic redirects
            // are off so the Location header can be read here.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setInstanceFollowRedirects(false);


            // Blocking network I/O: on the main thread Android throws, the catch swallows it and
            // the original URI is returned.
            connection.connect();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {

                String location = connection.getHeaderField("Location");


                // A missing Location header makes Uri.parse throw before the assignment, so the
                // original URI survives; a relative Location is returned as a relative URI.
                uri = Uri.parse(location);
            }

            connection.disconnect();
        } catch (Exception e) {

        }
        return uri;
    }

    /**
     * Picks the source factory from the type Util.inferContentType reports for the URI. Every branch gets the same
     * drmManager. Any type other than 0 to 3 and C.TYPE_OTHER throws IllegalStateException.
     */
    public final MediaSource buildMediaSource(Uri uri) {

        // inferContentType looks at the path: .mpd gives DASH (0), .ism or manifest gives
        // SmoothStreaming (1), .m3u8 gives HLS (2), and anything else falls to the progressive
        // branch.
        int type = Util.inferContentType(uri);
        DrmSessionManager drmManager = DrmSessionManager.DRM_UNSUPPORTED;

        switch (type) {
            case 0:
                DashMediaSource.Factory mediaSrc = new DashMediaSource.Factory(mediaSourceFactory);
                mediaSrc.setDrmSessionManager(drmManager);
                return mediaSrc
                        .createMediaSource(uri);
            case 1:

                SsMediaSource.Factory mediaSrc2 = new SsMediaSource.Factory(mediaSourceFactory);
                mediaSrc2.setDrmSessionManager(drmManager);
                return mediaSrc2
                        .createMediaSource(uri);
            case 2:
                HlsMediaSource.Factory mediaSrc3 = new HlsMediaSource.Factory(mediaSourceFactory);
                mediaSrc3.setDrmSessionManager(drmManager);
                return
                        mediaSrc3
                                .createMediaSource(uri);
            case 3:
            case C.TYPE_OTHER: // 4 in this ExoPlayer (3 is RTSP here): a plain file or stream
                // In DefaultLoadErrorHandlingPolicy, -1 is the library's default-behaviour value,
                // so retry counts follow its per-type defaults; the loader checks whether to keep
                // loading after every 1 MiB (1048576 bytes).
                return
                        new ProgressiveMediaSource.Factory(mediaSourceFactory, new DefaultExtractorsFactory()).setDrmSessionManager(drmManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(-1)).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri)
                        ;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public final MergingMediaSource buildMediaSourceWithSubtitles(Uri uri, String path) {


        // Selection flag 2 is the library's forced flag, so the sidecar track is marked as forced
        // text in the given language; the MIME type tells the library to parse SubRip.
        Format subtitle = Format
                .createTextSampleFormat(null, "application/x-subrip", 2, subtitleLanguage);


        // The whole subtitle file is loaded as a single sample with unknown duration; a plain
        // absolute path parses into a scheme-less URI, which the default data source reads as a
        // local file.
        SingleSampleMediaSource mp4Subtitle = new SingleSampleMediaSource.Factory(mediaSourceFactory).createMediaSource(Uri.parse(path), subtitle, C.TIME_UNSET);
        int type = Util.inferContentType(uri);
        DrmSessionManager drmManager = DrmSessionManager.DRM_UNSUPPORTED;

        switch (type) {
            case 0:
                DashMediaSource.Factory mediaSrc = new DashMediaSource.Factory(mediaSourceFactory);
                mediaSrc.setDrmSessionManager(drmManager);
                MediaSource videoSource = mediaSrc
                        .createMediaSource(uri);
                // MergingMediaSource plays the video source and the subtitle side by side, so the
                // subtitle track appears as one more text track of the same item; each branch
                // below merges the same way.
                return new MergingMediaSource(videoSource, mp4Subtitle);
            case 1:

                SsMediaSource.Factory mediaSrc2 = new SsMediaSource.Factory(mediaSourceFactory);
                mediaSrc2.setDrmSessionManager(drmManager);

                MediaSource videoSource2 = mediaSrc2
                        .createMediaSource(uri);
                return new MergingMediaSource(videoSource2, mp4Subtitle);
            case 2:
                HlsMediaSource.Factory mediaSrc3 = new HlsMediaSource.Factory(mediaSourceFactory);
                mediaSrc3.setDrmSessionManager(drmManager);
                MediaSource videoSource3 = mediaSrc3
                        .createMediaSource(uri);

                return new MergingMediaSource(videoSource3, mp4Subtitle);
            case 3:
            case C.TYPE_OTHER: // 4 in this ExoPlayer (3 is RTSP here): a plain file or stream
                MediaSource videoSource4 = new ProgressiveMediaSource.Factory(mediaSourceFactory, new DefaultExtractorsFactory()).setDrmSessionManager(drmManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(-1)).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);
                return new MergingMediaSource(videoSource4, mp4Subtitle);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) {
        try {
            // The ads loader is created by reflection, so the IMA extension does not have to be on
            // the compile path. A missing class, or any other failure, is rethrown unchecked out
            // of initializePlayer rather than returned as null.
            if (adsLoaderHolder == null) {
                // The ads loader is created once and reused for later playbacks.
                adsLoaderHolder = (AdsLoader) Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader").asSubclass(AdsLoader.class)
                        .getConstructor(Context.class, Uri.class)
                        .newInstance(this, adTagUri);
            }

            // The player view serves as the ad view provider, and ad media are built with the same
            // data-source factory as the content.
            return new AdsMediaSource(mediaSource, new DataSpec(adTagUri), adTagUri, new DefaultMediaSourceFactory(mediaSourceFactory), adsLoaderHolder, playerView);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // Parameters and position are copied out before release, because both come from
            // objects that are discarded right after.
            updateTrackSelectorParameters();
            updateStartPosition();

            SimpleExoPlayer releasingPlayer = player;
            // Stops the playback thread and waits until it has shut down.
            releasingPlayer.release();
            // Nulling the fields is what makes the next initializePlayer build a new player
            // instead of reusing the released one.
            player = null;
            mediaSource = null;
            trackSelector = null;

        }
        // The DRM object is released even when no player exists.
        releaseMediaDrm();
    }

    public final void releaseAds() {

        if (adsLoaderHolder != null) {
            adsLoaderHolder.release();
            adsLoaderHolder = null;
            adTagUri = null;
            // Removes any ad UI views left in the player view's overlay.
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    public final void updateStartPosition() {
        if (player != null) {


            autoPlay = player.getPlayWhenReady();
            resumeWindow = player.getCurrentWindowIndex();
            // The position is clamped at 0, so the resume point is never negative.
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    public final void updateTrackButtons() {
        if (player == null) {
            return;
        }

        // Mapped track info stays null until the selector has processed tracks, so an early call
        // returns here.
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                Button trackButton = new Button(this);
                int label;
                // Renderer types 1, 2 and 3 are the library's audio, video and text types; any
                // other renderer type, such as metadata, is skipped by the continue.
                switch (player.getRendererType(i)) {
                    case 1:
                        label = R.string.audio;
                        break;
                    case 2:
                        label = R.string.video;
                        break;
                    case 3:
                        label = R.string.text;
                        break;
                    default:
                        continue;

                }
                trackButton.setText(label);
                trackButton.setTag(i);
                trackButton.setOnClickListener(this);

            }

        }


    }

    public final void playEpisode(int episodeIndex) {


        // The index is written to the global state and to the adapter, then every row is rebound
        // so the old highlight clears; change animations were turned off in onCreate so this
        // rebinding does not flash.
        Xtv.selectedEpisodeIndex = episodeIndex;
        episodeAdapter.selectedPosition = episodeIndex;
        episodeAdapter.notifyItemRangeChanged(0, Xtv.selectedSeries.size());


        try {
            // PlayerTaskRunnable action 0 loads the chosen episode on a new thread. The catch
            // covers only thread creation and start; errors inside the runnable are not reported
            // here.
            Runnable updateTimeControls = new PlayerTaskRunnable(this, episodeIndex, 0);
            Thread myThread = new Thread(updateTimeControls);
            myThread.start();
        } catch (Exception e) {
            String title = getString(R.string.error);
            String msg = getString(R.string.error_video_player);
            showErrorDialog(title, msg);
        }
    }

    public final void schedulePlayerTask(int index) {
        // Debounce: each call cancels the pending timer, so of several calls within 500 ms only
        // the last index runs, e.g. calls for 3 and then 4, 200 ms apart, run only 4. The task
        // runs on the Timer's thread, not the UI thread.
        Timer timer = seekTimer;
        if (timer != null) {
            timer.cancel();
        }
        seekTimer = new Timer();
        seekTimer.schedule(new ActivityTimerTask(this, index, 0), 500L);
    }


    public final void showSubtitleDialog(Context context, String msg, String[] subtitliesArray) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
        // As with the options dialog, it is shown before its window content is replaced, so the
        // custom layout is not overwritten on first show.
        subtitleDialog = builder.create();

        subtitleDialog.show();


        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_layout_items, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        Button refreshList = (Button) view.findViewById(R.id.btn_back);


        // The back button goes through PlayerDialogClickListener code 1.
        refreshList.setOnClickListener(new PlayerDialogClickListener(this, 1));

        if (Xtv.themeMode == 0 || Xtv.themeMode == 1) {
            refreshList.setBackgroundResource(R.drawable.white_btn);
        } else {
            refreshList.setBackgroundResource(R.drawable.white_btn_focus);
        }

        tvTitle.setText(msg);

        String[][] languages = subtitleLanguages;
        int LangIndex = 0;
        try {
            // The saved "subtitle_language" (default "OFF") is compared with column 1 of each
            // language row; no match, or a failure, leaves row 0 preselected.
            String langCode = MenuMainActivity.xtvApp.settingsPrefs.getString("subtitle_language", "OFF");
            for (int i = 0; i < languages.length; i++) {

                if (langCode.equals(languages[i][1])) {
                    LangIndex = i;
                    break;
                }

            }

        } catch (Exception e) {


            e.printStackTrace();
        }


        ArrayAdapter<String> mapdatatools = new ArrayAdapter<>(context, R.layout.item_playlist_latv_item, R.id.list_channel_name, subtitliesArray);

        listView.setAdapter(mapdatatools);
        // PlayerItemClickListener mode 1 receives clicked rows, and ItemSelectionHandler mode 0
        // tracks the highlighted row.
        listView.setOnItemClickListener(new PlayerItemClickListener(this, 1));
        listView.setOnItemSelectedListener(new ItemSelectionHandler(mapdatatools, listView, 0));


        // Key presses inside the dialog go to PlayerDialogKeyListener mode 0.
        subtitleDialog.setOnKeyListener(new PlayerDialogKeyListener(this, 0));

        Window w = subtitleDialog.getWindow();
        w.setWindowAnimations(R.style.DialogTheme);
        // The full-screen flag keeps the status bar hidden while the dialog covers the player.
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        subtitleDialog.getWindow().setContentView(view);
        listView.requestFocus();

        listView.setSelection(LangIndex);

        subtitleDialog.show();


    }

    public static void saveTvSeriesHistory(String seriesName) {
        // History format: {"allData":[entry, ...]} under "HistoryTvSeries", with the newest entry
        // first.
        SharedPreferences sharedPreferences = MenuMainActivity.xtvApp.historyPrefs;
        String seriesHis = "";
        String TvSeriesHistory = sharedPreferences.getString("HistoryTvSeries", "");
        JSONObject seriesHistory = null;


        Xtv xtv = MenuMainActivity.xtv;
        ChannelItem mi = MenuMainActivity.selectedMovie;

        // The new entry is serialized from the selected movie; a parse failure leaves
        // seriesHistory null and the work continues.
        String seriesJsonData = xtv.toProgressJson(mi);

        try {
            seriesHistory = new JSONObject(seriesJsonData);
        } catch (Exception e) {
        }
        boolean historyEmpty = TvSeriesHistory.isEmpty();
        JSONArray tvSeriesHis = null;
        try {
            if (!historyEmpty) {
                JSONObject tvSeriesHistory = new JSONObject(TvSeriesHistory);

                tvSeriesHis = tvSeriesHistory.getJSONArray("allData");
                // Removes only the first entry with the same series name, season and episode, so
                // re-watching an episode moves it instead of duplicating it.
                for (int u = 0, s = tvSeriesHis.length(); u < s; u++) {
                    JSONObject info = tvSeriesHis.getJSONObject(u);
                    String seriesNameSaved = info.getString("name");
                    String seriesSeason = info.getString("season");
                    String seriesEpisode = info.getString("episode");
                    if (seriesNameSaved.equals(seriesName) && seriesSeason.equals(MenuMainActivity.selectedMovie.season) && seriesEpisode.equals(MenuMainActivity.selectedMovie.episode)) {
                        tvSeriesHis.remove(u);
                        break;
                    }
                }

                // The entry is appended and then rotated to the front: [A, B, C] plus D gives [A,
                // B, C, D], which becomes [D, A, B, C].
                tvSeriesHis.put(seriesHistory);


                // Moves the newest entry to the front of the list.
                int len = tvSeriesHis.length();
                Object ob = tvSeriesHis.get(len - 1);
                for (int i = len - 1; i >= 1; i--) {
                    tvSeriesHis.put(i, tvSeriesHis.get(i - 1));
                }
                tvSeriesHis.put(0, ob);
                // The cap uses the length after appending: with a limit of 20 and 21 entries,
                // index 20 (the oldest) is dropped; with exactly 20, remove(20) is out of range
                // and Android's JSONArray ignores it.
                if (len >= Xtv.MAX_HISTORY) {
                    tvSeriesHis.remove(Xtv.MAX_HISTORY);
                }


                // tvSeriesHis is the same array object held inside tvSeriesHistory, so serializing
                // the outer object includes the edits.
                seriesHis = tvSeriesHistory.toString();

            } else {
                tvSeriesHis = new JSONArray();
                JSONObject tvSeriesHistory = new JSONObject();
                tvSeriesHis.put(seriesHistory);

                tvSeriesHistory.put("allData", tvSeriesHis);

                seriesHis = tvSeriesHistory.toString();
            }
        } catch (Exception e) {


        }

        Xtv xxtv = MenuMainActivity.xtv;
        // When parsing fails, seriesHis stays "" and that empty string is stored under the key;
        // commit writes synchronously.
        xxtv.prefsEditor.putString("HistoryTvSeries", String.valueOf(seriesHis));
        xxtv.prefsEditor.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 12 carries a subtitle path; a non-empty path sends message 1 to the
            // shared handler. Missing data or a missing extra throws inside the try, and the state
            // stays unchanged.
            case 12:
                try {
                    subtitlePath = data.getStringExtra("path");
                    if (subtitlePath.isEmpty()) {
                        subtitleFound = false;
                    } else {
                        subtitleFound = true;

                        dialogDismissHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                }


                break;
        }


    }

    public final String findLocalSubtitleFile() {


        try {
            // The program name is refreshed from the intent so the key matches the current title.
            VlcMainActivity.programName = getIntent().getStringExtra("prgname");
            String patternSubTilteName = "";


            if (!Xtv.IS_SERIES_MODE) {
                // Movies use "subtitleMovie.name.<name>"; episodes add ".season.<s>.episode.<e>".
                // A null name becomes the text "null".
                patternSubTilteName = "subtitleMovie.name." + VlcMainActivity.programName;
            } else {


                patternSubTilteName = "subtitleEpisode.name." + VlcMainActivity.programName + ".season." + Xtv.selectedSeason + ".episode." + Xtv.selectedEpisode;
            }
            // Characters not allowed in file names become dots, and quotes and angle brackets
            // become apostrophes, e.g. "A/B: C" turns into "A.B. C".
            Pattern p = Pattern.compile("[/\\\\:*?|]");
            Matcher m = p.matcher(patternSubTilteName);
            patternSubTilteName = m.replaceAll(".");

            Pattern p2 = Pattern.compile("[\"<>]");
            Matcher m2 = p2.matcher(patternSubTilteName);
            patternSubTilteName = m2.replaceAll("'");


            File fList = new File(Xtv.explorerPath);

            // Scans only the top level of Xtv.explorerPath and returns the first file whose name
            // contains the key; listFiles gives no order, so with several matches which one wins
            // is not defined.
            if (fList.exists() && fList.isDirectory()) {

                File[] filenames = fList.listFiles();
                for (int i = 0; i < filenames.length; i++) {

                    String name = filenames[i].getName();

                    String absolutePath = filenames[i].getAbsolutePath();
                    int pos = name.indexOf(patternSubTilteName);
                    if (pos != -1) {

                        Log.e("test is Have file  ", absolutePath);
                        subtitleFound = true;
                        return absolutePath;
                    }

                }


            }
        } catch (Exception e) {

            e.printStackTrace();
        }


        // "" means no file was found or the scan failed; callers test it with isEmpty.
        return "";
    }

    public final void showErrorDialog(String title, String message) {
        Dialog mDialog = new Dialog(PlayerActivity.this, R.style.AppTheme);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout_error, null);
        TextView contentTextView = v.findViewById(R.id.tv_message);
        TextView tvTitle = v.findViewById(R.id.tv_error_title);
        Button btnConfirm = v.findViewById(R.id.btn_ok);

        contentTextView.setText(message);
        tvTitle.setText(title);

        // The OK button only dismisses the dialog (DismissDialogClickListener mode 1).
        btnConfirm.setOnClickListener(new DismissDialogClickListener(mDialog, 1));

        mDialog.setContentView(v);
        mDialog.show();
    }

    public final void setViewVisibility(int type) {

        // The strip is looked up again on each call, so this works even when onCreate's series
        // setup stopped early.
        episodeList = findViewById(R.id.list_episode);

        View layoutBtn = findViewById(R.id.rl_player_control);
        LinearLayout linearLayout = (LinearLayout) layoutBtn;

        View tvName = findViewById(R.id.tv_name);
        TextView TV_TVNameSeries = (TextView) tvName;
        // Mode 0 shows the strip and title with the control row gone; mode 1 shows all three; mode
        // 2 shows only the control row. Any other value changes nothing.
        if (type == 0) {
            episodeList.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            TV_TVNameSeries.setVisibility(View.VISIBLE);

        } else if (type == 1) {
            episodeList.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            TV_TVNameSeries.setVisibility(View.VISIBLE);

        } else if (type == 2) {
            episodeList.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            TV_TVNameSeries.setVisibility(View.GONE);

        }

    }

    // Wraps the focus around when moving past the first or the last episode.
    public final void scrollListForKey(RecyclerView list, int position, int seasonEpisodesCount, boolean isLeft) {
        // First and last visible adapter positions, taken from the first and last attached
        // children of the strip.
        int firstVisibleElement = list.getChildLayoutPosition(list.getChildAt(0));
        int lastVisibleElement = list.getChildLayoutPosition(list.getChildAt(list.getChildCount() - 1));
        // Left on the first episode wraps to the last one: it scrolls toward index count-1, e.g. 9
        // of 10, then focuses it through a task posted 100 ms later, giving the scroll time to
        // attach the view.
        if (isLeft && position == 0) {
            int element = seasonEpisodesCount - 1;


            if (element < firstVisibleElement) {
                list.smoothScrollToPosition(element);
            } else if (element <= lastVisibleElement) {
                int childIndex = element - firstVisibleElement;
                if (childIndex >= 0 && childIndex < list.getChildCount()) {
                    list.smoothScrollBy(0, list.getChildAt(childIndex).getTop());
                }
            } else {
                list.smoothScrollToPosition(element);
            }


            new Handler().postDelayed(new PlayerTaskRunnable(this, seasonEpisodesCount, 1), 100L);
        } else if (!isLeft && position == seasonEpisodesCount - 1) {


            if (firstVisibleElement > 0) {
                list.smoothScrollToPosition(0);

            } else if (lastVisibleElement >= 0) {
                int childIndex = 0 - firstVisibleElement;
                if (childIndex >= 0 && childIndex < list.getChildCount()) {
                    list.smoothScrollBy(0, list.getChildAt(childIndex).getTop());
                }
            } else {
                list.smoothScrollToPosition(0);
            }


            new Handler().postDelayed(new PlayerTask(this, 0), 100L);
        }
    }

    public final void saveCurrentProgress() {

        try {

            // Snapshot of the live position, with 0 for every value when no player exists.
            Xtv.selectedEpisodePosition = player != null ? player.getCurrentWindowIndex() : 0;
            Xtv.seekPosition = player != null ? Math.max(0L, player.getContentPosition()) : 0L;
            programDuration = player != null ? player.getDuration() : 0L;


            // The episode number comes from the first season group at the selected index; an index
            // of -1, or a short list, throws here before anything is saved, and the catch ends the
            // method silently.
            Xtv.selectedEpisode = ((Episode) ((ChannelGroup2) Xtv.seasonGroups.get(0)).episodes.get(Xtv.selectedEpisodeIndex)).episodeNumber;

            // Integer percent: 600000 ms of 2400000 ms gives 25. With a duration of 0 the float
            // division yields NaN, which casts to 0, for position 0, and Infinity, which casts to
            // Integer.MAX_VALUE, otherwise.
            Xtv.progress = (int) ((float) Xtv.seekPosition / programDuration * 100.0F);

            MenuMainActivity.selectedMovie.episode = Xtv.selectedEpisode;
            MenuMainActivity.selectedMovie.programStartPosition = Xtv.seekPosition;
            MenuMainActivity.selectedMovie.programStartWindow = Xtv.selectedEpisodePosition;
            MenuMainActivity.selectedMovie.progress = Xtv.progress;
            // The same point under the names Xtv.toJson and toProgressJson write to the history.
            MenuMainActivity.selectedMovie.watchedTime = Xtv.seekPosition;
            MenuMainActivity.selectedMovie.lastPosition = Xtv.selectedEpisodePosition;
            // After the selected movie is updated, the series history entry is rewritten with the
            // new point.
            saveTvSeriesHistory(Xtv.currentSeriesName);


            // The episode object in the shared list gets the same point and progress, so the strip
            // can show them.
            ArrayList selectedEpisodes = Xtv.selectedSeries;
            ((Episode) selectedEpisodes.get(Xtv.selectedEpisodeIndex)).seekPosition = Xtv.seekPosition;
            ((Episode) selectedEpisodes.get(Xtv.selectedEpisodeIndex)).progress = Xtv.progress;
        } catch (Exception e) {

        }
    }

    public final void exitPlayer() {
        try {
            // Stops the 20-second progress poll first, so it cannot rewrite the globals while the
            // player is torn down.
            Timer timer = progressTimer;
            if (timer != null) {
                timer.cancel();
            }
            Log.e("test timer", " stop timer ");
            // Cleared so the next initializePlayer does not resume from the poll's position.
            Xtv.conIsWork = false;
            Xtv.selectedEpisodePosition = player != null ? player.getCurrentWindowIndex() : 0;
            long duration = 0L;
            Xtv.seekPosition = player != null ? Math.max(0L, player.getContentPosition()) : 0L;
            if (player != null) {
                duration = player.getDuration();
            }
            programDuration = duration;
            // Same percent formula as saveCurrentProgress, computed from the duration just read.
            Xtv.progress = (int) ((float) Xtv.seekPosition / duration * 100.0F);
            // The series flag as the details set it (isPlaybackStarted, as the VLC exit reads it), and the progress
            // under the name that the series screen's return (message 8) and the details read.
            Xtv.isTvSeries = Xtv.isPlaybackStarted;
            Xtv.retryCount = Xtv.progress;
            // Server history is skipped when Xtv.skipHistory is set; series history is written
            // only for series playback.
            if (!Xtv.skipHistory) {
                saveServerHistory(Xtv.currentSeriesName);
            }
            if (Xtv.isTvSeries) {
                saveTvSeriesHistory(Xtv.currentSeriesName);
                ArrayList selectedEpisodes = Xtv.selectedSeries;
                ((Episode) selectedEpisodes.get(Xtv.selectedEpisodeIndex)).seekPosition = Xtv.seekPosition;
                ((Episode) selectedEpisodes.get(Xtv.selectedEpisodeIndex)).progress = Xtv.progress;
            }
        } catch (Exception e) {
        }
        try {
            // Release and finish sit in their own try blocks, so a failure while saving still
            // releases the player and closes the screen.
            releasePlayer();
        } catch (Exception e) {
        }
        try {
            // Result code 60 tells the calling screen that the player closed through this path.
            setResult(60, new Intent());
            finish();
        } catch (Exception e) {
        }
    }

    public final void openInVlcPlayer() {
        // Hands off only when a content URI is known and Xtv.playerType is 0.
        if (contentUri != null && Xtv.playerType == 0) {
            try {
                // The player is released and the activity finished before the other activity
                // starts; finishing does not stop the startActivity call below.
                releasePlayer();
                finish();
            } catch (Exception e) {
            }
            try {
                // The same URI and display extras are passed on; isSeasonOrMovie is always false,
                // so the other screen treats the title as a movie.
                startActivity(new Intent(this, VlcMainActivity.class).setData(contentUri)
                        .putExtra("prgname", getIntent().getStringExtra("prgname"))
                        .putExtra("logoPostion", getIntent().getStringExtra("logoPostion"))
                        .putExtra("dspt", getIntent().getStringExtra("dspt"))
                        .putExtra("logo", getIntent().getStringExtra("logo"))
                        .putExtra("imdb_id", getIntent().getStringExtra("imdb_id"))
                        .putExtra("tmdb_id", getIntent().getStringExtra("tmdb_id")).putExtra("isSeasonOrMovie", false));
            } catch (Exception e) {
            }
        }
    }

    public final void showInfoDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
        AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_info, null);
        final RoundedImageView ivLogo = (RoundedImageView) view.findViewById(R.id.iv_logo);
        TextView tvProgramName = (TextView) view.findViewById(R.id.tv_program_name);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        TextView tvEndTime = (TextView) view.findViewById(R.id.end_date_time);
        try {
            String progName = getIntent().getStringExtra("prgname");
            String description = getIntent().getStringExtra("dspt");
            // The library's DebugTextViewHelper keeps writing the player's state and format text
            // into this view while it stays attached; a null player throws here and the catch
            // skips the rest of the texts.
            com.google.android.exoplayer2.util.DebugTextViewHelper endTimeUpdater = new com.google.android.exoplayer2.util.DebugTextViewHelper(player, tvEndTime);
            // start registers the updater with the player and starts it only once.
            endTimeUpdater.start();
            tvProgramName.setText(progName);
            tvDescription.setText(description);

            String url = getIntent().getStringExtra("logo");
            if (!TextUtils.isEmpty(url)) {

                // A non-empty logo URL is loaded with ImageLoader; otherwise the movie placeholder
                // is shown.
                ImageLoader.load(ivLogo, url);
            } else {


                Drawable d = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.movie_thumb);
                ivLogo.setImageDrawable(d);
            }


        } catch (Exception e) {

        }

        // Content is set after show, for the same reason as the other AlertDialogs here, then the
        // window is stretched to the full screen.
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();

    }

    /**
     * Field initializer, so the handler exists before onCreate. Instance initializers run in
     * textual order, and this one comes before the aliases further down that copy it.
     */
    public final DispatchHandler dialogDismissHandler = new DispatchHandler(this, 0);

    public final void playPrevious() {
        try {


            if (Xtv.IS_SERIES_MODE) {
                // Progress is saved before switching. Index 0 wraps to the last episode, e.g. 7
                // for an 8-episode season; -1 does nothing.
                saveCurrentProgress();
                int eIndex = Xtv.selectedEpisodeIndex;

                if (eIndex >= 1) {
                    playEpisode(eIndex - 1);
                } else if (eIndex == 0) {
                    playEpisode(Xtv.selectedSeasonEpisodeCount - 1);
                }
            }
        } catch (Exception e) {
        }
    }

    public final boolean checkLogin() {
        boolean isLoginOk = false;
        try {

            // Lazily created on the first login check; this client is separate from
            // subtitleClient, so logging in here does not change that client's state.
            if (userAuth == null) {
                userAuth = new OpenSubtitlesClient();
            }
            String userId = MenuMainActivity.xtv.getLoginUser();
            String password = MenuMainActivity.xtv.getUserPassword();
            String apiKey = MenuMainActivity.xtvApp.getApiKey();

            // Empty credentials return false at once, without a login call and without touching
            // loginOk.
            if (userId.isEmpty() || password.isEmpty()) {
                return false;
            }
            userAuth.username = userId;
            userAuth.password = password;


            // Up to three login attempts with the same credentials; the first success stops the
            // retries.
            isLoginOk = userAuth.login(userId, password);

            if (!isLoginOk) {
                isLoginOk = userAuth.login(userAuth.username, userAuth.password);
            }
            if (!isLoginOk) {

                isLoginOk = userAuth.login(userAuth.username, userAuth.password);

            }

            if (isLoginOk) {
                loginOk = true;

            } else {
                loginOk = false;
            }

            Log.e("test UserLoginAuthentication isLoginOk   ", " " + isLoginOk);
        } catch (Exception e) {


        }

        return isLoginOk;
    }

    public final String saveServerHistory(String serverName) {


        // The history key depends on the device mode, e.g. a mode of 2 reads and writes "Vod2".
        Xtv.cList = Xtv.deviceMode; // the history list of the page that opened the player, as the details read it
        String serversHistory = MenuMainActivity.xtvApp.getHistory("Vod" + Xtv.cList);

        // The globals are copied into the selected movie before it is serialized, so the stored
        // entry carries the current season, episode, point and progress.
        MenuMainActivity.selectedMovie.isProgramMoveOrSeason = Xtv.isTvSeries;
        MenuMainActivity.selectedMovie.season = Xtv.selectedSeason;
        MenuMainActivity.selectedMovie.episode = Xtv.selectedEpisode;

        MenuMainActivity.selectedMovie.programStartPosition = Xtv.seekPosition;
        MenuMainActivity.selectedMovie.programStartWindow = Xtv.selectedEpisodePosition;
        MenuMainActivity.selectedMovie.progress = Xtv.progress;
        // The same flag and point under the names Xtv.toJson and toProgressJson write to the history.
        MenuMainActivity.selectedMovie.playbackStarted = Xtv.isTvSeries;
        MenuMainActivity.selectedMovie.watchedTime = Xtv.seekPosition;
        MenuMainActivity.selectedMovie.lastPosition = Xtv.selectedEpisodePosition;


        ChannelItem mi = MenuMainActivity.selectedMovie;


        Xtv xtv = MenuMainActivity.xtv;
        String serverDataStr = xtv.toJson(mi);
        JSONObject serverData = null;
        try {
            serverData = new JSONObject(serverDataStr);

            // Two fields that toJson does not produce are added to the entry; if parsing fails,
            // serverData stays null.
            serverData.put("programDuration", programDuration);
            serverData.put("programEpisodePosition", Xtv.programEpisodePosition);
        } catch (Exception e) {
        }

        boolean historyEmpty = serversHistory.isEmpty();
        String updatedHistory = "";
        JSONArray serversArray = null;
        try {
            if (!historyEmpty) {
                JSONObject jsonObject = new JSONObject(serversHistory);

                serversArray = jsonObject.getJSONArray("servers");
                // Entries are matched by name, ignoring case; only the first match is removed
                // before the new entry is added.
                for (int u = 0, s = serversArray.length(); u < s; u++) {
                    JSONObject info = serversArray.getJSONObject(u);
                    String name = info.getString("name");
                    if (name.equalsIgnoreCase(serverName)) {
                        serversArray.remove(u);
                        break;
                    }
                }

                serversArray.put(serverData);


                // Moves the newest entry to the front of the list.
                int len = serversArray.length();
                // Same rotate-to-front and cap as saveTvSeriesHistory, with the Xtv.MAX_HISTORY2
                // limit; a length equal to the limit removes nothing.
                Object ob = serversArray.get(len - 1);
                for (int i = len - 1; i >= 1; i--) {
                    serversArray.put(i, serversArray.get(i - 1));
                }
                serversArray.put(0, ob);
                if (len >= Xtv.MAX_HISTORY2) {
                    serversArray.remove(Xtv.MAX_HISTORY2);
                }


                // serversArray is the array held inside jsonObject, so its edits show up in this
                // string.
                updatedHistory = jsonObject.toString();

            } else {
                serversArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                serversArray.put(serverData);

                jsonObject.put("servers", serversArray);

                updatedHistory = jsonObject.toString();
            }
        } catch (Exception e) {

        }

        // The result is saved even when it is "", which replaces the stored history for that key
        // with an empty string.
        MenuMainActivity.xtvApp.saveHistory("Vod" + Xtv.cList, updatedHistory);
        return updatedHistory;
    }

    public final void playNext() {

        try {
            if (Xtv.IS_SERIES_MODE) {
                saveCurrentProgress();
                // Progress is saved first; unlike playPrevious, the last episode does not wrap,
                // and nothing further happens.
                if (Xtv.selectedEpisodeIndex < Xtv.selectedSeasonEpisodeCount - 1) {
                    playEpisode(Xtv.selectedEpisodeIndex + 1);
                } else {
                    String msg = Xtv.CURRENT_PROGRAM_NAME;
                    String msg2 = Xtv.CURRENT_PROGRAM_NAME;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void showConfirmDialog(final String message, String BtnConfirm, String BtnCancel, String type) {


        Dialog mDialog = new Dialog(PlayerActivity.this, R.style.AppTheme);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_confirm_dialog, null);
        TextView contentTextView = v.findViewById(R.id.tv_content);
        Button btnConfirm = v.findViewById(R.id.btn_confirm);
        Button btnCancel = v.findViewById(R.id.btn_cancel);
        contentTextView.setText(message);


        // The type and both strings go to ClickHandler unchanged; startDownload passes a URL, a
        // name and a file path through these parameters, so the parameter names do not describe
        // their content.
        btnConfirm.setOnClickListener(new ClickHandler(this, type, BtnConfirm, BtnCancel, mDialog, 0));

        // Cancel only dismisses the dialog (DismissDialogClickListener mode 2).
        btnCancel.setOnClickListener(new DismissDialogClickListener(mDialog, 2));
        mDialog.setContentView(v);
        mDialog.show();
    }

    public final void setPlaybackSpeed(float playbackSpeed, boolean fastForward) {
        // Changes speed only, leaving pitch at the default; player must be non-null, so a speed
        // key while the player is released throws.
        PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
        player.setPlaybackParameters(playbackParameters);


        // The holder ties the dialog, a handler (kind 1) and a background thread (kind 0)
        // together; the thread starts last, after the dialog is set and shown.
        DialogHolder progressDialogHelper = new DialogHolder();
        progressDialogHelper.showing = true;

        Thread t = new BackgroundTask(progressDialogHelper, 0);


        progressDialogHelper.handler = new DispatchHandler(progressDialogHelper, 1);

        final Dialog mDialog = new Dialog(this, R.style.MyAlertDialogTheme);
        progressDialogHelper.dialog = mDialog;
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_speed, null);
        TextView tvSpeed = (TextView) v.findViewById(R.id.tv_speed);
        ImageView imgForward = (ImageView) v.findViewById(R.id.img_forward);
        ImageView imgRewind = (ImageView) v.findViewById(R.id.img_rewind);

        if (fastForward) {
            imgForward.setVisibility(View.VISIBLE);
            imgRewind.setVisibility(View.GONE);
        } else {
            imgForward.setVisibility(View.GONE);
            imgRewind.setVisibility(View.VISIBLE);
        }
        // The label reads "x  4", "x  2", "x  1" or "x  0.5"; comparing with 0.5 is exact, since
        // 0.5 is exactly representable as a float.
        String pSpeed = "x  ";
        if (playbackSpeed == 4f) {
            pSpeed += "4";
        } else if (playbackSpeed == 2f) {
            pSpeed += "2";
        } else if (playbackSpeed == 1f) {
            pSpeed += "1";
        } else if (playbackSpeed == 0.5) {
            pSpeed += "0.5";
        }

        tvSpeed.setText(pSpeed);
        mDialog.setContentView(v);
        mDialog.show();
        t.start();


    }


    /**
     * Focuses the attached view at that adapter position, looked up through the layout manager.
     * If there is none, the list itself takes focus.
     */
    public final void focusListItem(int position) {

        // Both lookups ask the same layout manager for the attached view at that position; a view
        // not attached yet leaves the focus on the strip.
        View item = this.episodeList.getLayoutManager().findViewByPosition(position);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) episodeList.getLayoutManager();
        if (item != null) {
            item.requestFocus();
        } else if (layoutManager.findViewByPosition(position) != null) {
            layoutManager.findViewByPosition(position).requestFocus();
        } else {
            episodeList.requestFocus();
        }
    }


    // Members the player's listeners, tasks and handler reach it by.

    /** Read (and unused) by the listeners and tasks at the start of each action. */
    public static final int DEFAULT_VALUE = 0;

    /** The same handler as dialogDismissHandler (DispatchHandler kind 0), under the names the tasks use. */
    public final DispatchHandler messageHandler = dialogDismissHandler;
    public final DispatchHandler uiHandler = dialogDismissHandler;
    public final DispatchHandler handler = dialogDismissHandler;

    /** The loading dialog shown while the player buffers (PlayerListener) and while subtitles load. */
    public AlertDialog exitDialog;
    public AlertDialog popupDialog;
    public AlertDialog loadingDialog;
    /** The subtitle dialogs: the online menu, the title search, the season/episode search and the results. */
    public AlertDialog onlineSubtitleDialog;
    public AlertDialog subtitleSearchDialog;
    public AlertDialog subtitleSeasonDialog;
    public AlertDialog subtitleResultDialog;
    public AlertDialog searchDialog;
    public AlertDialog episodeSearchDialog;
    public AlertDialog languageDialog;
    public AlertDialog trackDialog;
    public Button cancelButton;
    public Button closeButton;
    public EditText seasonInput;
    public EditText episodeInput;

    /**
     * The OpenSubtitles client of the search and download dialogs, and its login state. It is made
     * with the activity, so the lazy creations of its callers find it; subtitlesClient and
     * playInfo are the same client under the names the language list and the handler use.
     */
    public OpenSubtitlesClient subtitleClient = new OpenSubtitlesClient();
    /**
     * Copies the client reference once, at construction; subtitleClient is not final, so a later
     * reassignment would leave these two aliases on the old client.
     */
    public final OpenSubtitlesClient subtitlesClient = subtitleClient;
    public final OpenSubtitlesClient playInfo = subtitleClient;
    public boolean isSubtitleLogin;
    /** Rows of the subtitle language lists: [0] the id, [1] the name or code. */
    public String[][] subtitleOptions;
    public String[][] audioTracks;

    /** The track groups last seen by PlayerListener.onTracksChanged. */
    public TrackGroupArray trackGroups;
    /** The stream the next episode resolves to (PlayerTaskRunnable), played by the handler's message 15 (message 1 reloads it with subtitles). */
    public Uri streamUri;
    public boolean hasSubtitle;

    public final boolean isAccountActive() {
        // Runs checkLogin, which calls the subtitle client's login.
        return checkLogin();
    }

    public final void openInVlc() {
        openInVlcPlayer();
    }

    public final void scheduleDelayedSeek(int index) {
        schedulePlayerTask(index);
    }

    public final void savePlaybackState() {
        updateStartPosition();
    }

    /** Focuses the episode at position once the strip has scrolled (PlayerTask action 0). */
    public final void setPlaybackState(int position) {
        focusListItem(position);
    }

    /** Focuses the episode at position once the strip has scrolled (PlayerTaskRunnable). */
    public final void countDown(int position) {
        focusListItem(position);
    }

    public static Uri prepareUri(Uri uri) {
        // resolveRedirect blocks on the network, so callers must be off the main thread.
        return resolveRedirect(uri);
    }

    public final MediaSource buildSource(Uri uri) {
        return buildMediaSource(uri);
    }

    public final MediaSource buildSubtitledSource(Uri uri, String path) {
        return buildMediaSourceWithSubtitles(uri, path);
    }

    public final String getSubtitlePath() {
        return findLocalSubtitleFile();
    }

    public final void updateButtons() {
        updateTrackButtons();
    }

    /** Starts the source the handler has just prepared. */
    public final void startPlayback() {
        // Requires a built player; the source must already be prepared for playback to start.
        player.setPlayWhenReady(true);
    }

    public final void showTrackDialog(Context context, String msg, String[] items) {
        showSubtitleDialog(context, msg, items);
    }

    /** The title of the subtitle result picked in the results list (DispatchItemClickListener mode 1). */
    public String selectedTitle;
    /** The dialog the results list closes when it starts resolving the picked subtitle's link. */
    public AlertDialog pendingDialog;

    /** The local subtitle file of the playing title, or "" (DispatchItemClickListener mode 1). */
    public final String readSelection() {
        // Performs a full directory scan on each call; it does not return a cached value.
        return findLocalSubtitleFile();
    }

    /** With a local subtitle file found, a picked online subtitle first asks for confirmation. */
    public final void startDownload(String message, String url, String name, String subtitleFile) {
        showConfirmDialog(message, url, name, subtitleFile);
    }

    /** The controls' first button (PlayerDialogClickListener 3): hides the controls, as the VLC screen's does. */
    public final void performMenuAction() {
        playerView.hideController();
    }

    /** The controls' picture button (PlayerDialogClickListener 8): the resize-mode list of showOptionsDialog. */
    public final void performPanelAction() {
        showOptionsDialog();
    }

    /** The sleep timer's pending exit; a new choice replaces it. */
    public Timer sleepTimer;

    /**
     * The sleep timer list (PlayerDialogClickListener 10): off or 10 minutes to 2 hours 20; when the
     * chosen time has passed the player closes as Back's exit does (exitPlayer).
     */
    public final void showSleepTimer(PlayerActivity activity) {
        final String[] labels = {getString(R.string.str_timer_off), getString(R.string.str_timer_10one_min),
                getString(R.string.str_timer_20one_min), getString(R.string.str_timer_30one_min),
                getString(R.string.str_timer_40one_min), getString(R.string.str_timer_50one_min),
                getString(R.string.str_timer_one_hr), getString(R.string.str_timer_one_hr_ten),
                getString(R.string.str_timer_one_hr_20), getString(R.string.str_timer_one_hr_30),
                getString(R.string.str_timer_two_hr), getString(R.string.str_timer_two_hr_ten),
                getString(R.string.str_timer_two_hr_20)};
        // Parallel to labels: row i starts a timer of minutes[i] × 60000 ms, e.g. row 6 gives 60 ×
        // 60000 = 3600000 ms, and row 0 turns the timer off.
        final int[] minutes = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 120, 130, 140};
        // Same show-first order as the other AlertDialogs, so the custom content is not replaced
        // on first show.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomAlertDialog).create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_list, null);
        TextView title = (TextView) view.findViewById(R.id.set);
        ListView list = (ListView) view.findViewById(R.id.listview);
        list.setAdapter(new ArrayAdapter(activity, R.layout.simple_expandable_list_item_1, R.id.text1, labels));
        list.setOnItemClickListener((parent, row, position, id) -> {
            startSleepTimer(minutes[position] * 60000L);
            Toast.makeText(getApplicationContext(), getString(R.string.str_sleep_timer_desc) + " " + labels[position], Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new DismissClickListener(dialog, 3));
        // This dialog picks its button background from Xtv.themeIndex, not the themeMode used
        // elsewhere in this activity.
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_hollow);
        } else {
            cancelButton.setBackgroundResource(R.drawable.nine_patch_bg_white);
        }
        title.setText(getString(R.string.sleep_set));
        list.requestFocus();
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /** Replaces the pending sleep exit; 0 turns the timer off. */
    public final void startSleepTimer(long delayMs) {
        // Any pending exit is cancelled first, so only the latest choice can fire.
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        if (delayMs > 0) {
            // A daemon timer, so its thread never keeps the process alive on its own.
            sleepTimer = new Timer(true);
            sleepTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // exitPlayer touches the player and the views, so it runs on the UI thread,
                    // and only while the activity is neither finishing nor destroyed.
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            exitPlayer();
                        }
                    });
                }
            }, delayMs);
        }
    }

    /**
     * PlayerListener's 20-second poll in the VOD and series modes: the playing position goes to the
     * globals (saveCurrentProgress) on the UI thread, and conIsWork tells initializePlayer to resume
     * from it when the player is built again; exitPlayer clears it.
     */
    public final TimerTask newProgressPollTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // ExoPlayer must be used from the thread it was created on, so the snapshot is
                // posted to the UI thread; conIsWork is set only when a player existed.
                runOnUiThread(() -> {
                    if (player != null) {
                        saveCurrentProgress();
                        Xtv.conIsWork = true;
                    }
                });
            }
        };
    }

    /**
     * The player view's error text: the renderer's decoder problem when a decoder could not be
     * found or started, otherwise the generic playback error.
     */
    public final class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // Every error falls back to the generic message; only a renderer error caused by a
            // decoder initialization failure gets a specific text.
            String message = getString(R.string.error_video_player);
            if (e.type == ExoPlaybackException.TYPE_RENDERER
                    && e.getRendererException() instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException d =
                        (MediaCodecRenderer.DecoderInitializationException) e.getRendererException();
                // The specific message is chosen in order: a named codec that failed to start, a
                // failure to query decoders, a missing secure decoder for the MIME type, and
                // finally no decoder at all for it.
                if (d.codecInfo != null) {
                    message = getString(R.string.player_error_decoder_init, d.codecInfo.name);
                } else if (d.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    message = getString(R.string.player_error_decoder_query);
                } else if (d.secureDecoderRequired) {
                    message = getString(R.string.player_error_no_secure_decoder, d.mimeType);
                } else {
                    message = getString(R.string.player_error_no_decoder, d.mimeType);
                }
            }
            // The player view displays only the second element of the pair, so the 0 passed as the
            // first has no effect there.
            return Pair.create(0, message);
        }
    }
}
