/*
 * Builds an on-screen playback overlay for the hosting VlcMainActivity: it shows seek progress and
 * times, hosts the episode list and routes remote-control keys. setAnchorView inflates the layout
 * and wires the buttons through initControls; show adds the overlay to the anchor and re-arms a
 * delayed message 1 on hideHandler, and detach removes it. Key presses step the shared Xtv series
 * index, scroll the episode list with wraparound, or build 10-second skip targets that are
 * displayed and then passed to a delayed ScheduledActionTask. Each java.util.Timer field is
 * cancelled before a new task is scheduled on it, so it holds at most one pending task.
 */
package com.tv.xtreamonline.vlc;

import app.support.DispatchHandler;
import app.support.DispatchRunnable;
import app.support.PollTimerTask;
import app.support.ScrollListener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.f_2;
import androidx.preference.q_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vod.widget.RecyclerViewTvListInPlayer;

import common.IndexedRunnable;

import app.vlc.menu.MediaPlayerControl;
import app.vlc.menu.PageChangeHandler;
import app.vlc.menu.ScheduledActionTask;
import app.vlc.menu.VlcMenuClickListener;

import app.vod.adapter.EpisodeListAdapter;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields are public and assigned from outside; activity, seekListener and uiHandler must be set
 * before setAnchorView, and hideHandler before show or any key press, because those paths read
 * them without null checks.
 */
public class VideControllerVLC extends FrameLayout {

    /**
     * Supplies the layout inflater in setAnchorView.
     */
    public VlcMainActivity activity;
    public ImageView playPauseIcon;
    public f_2 hideHandler;
    /**
     * Zero, used to reset skipCount and to clear the formatter buffer.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * True from the moment show adds the overlay to anchorView until detach removes it; it stops
     * show from adding the view twice.
     */
    public boolean attached;
    public ViewGroup anchorView;
    public View controlView;
    /**
     * Holds the pending skip task from scheduleHideProgress.
     */
    public Timer hideTimer;
    /**
     * Holds the pending list-selection task from scheduleChannelChange.
     */
    public Timer channelTimer;
    public TextView currentTimeText;
    public RecyclerViewTvListInPlayer channelList;
    public EpisodeListAdapter adapter;
    /**
     * Read only by updateProgress, which returns 0 without touching any view while this is true.
     */
    public boolean userSeeking;
    public ProgressBar progressBar;
    public q_2 seekListener;
    /**
     * Every use casts this to VlcMainActivity, so the object passed in must be that activity.
     */
    public MediaPlayerControl mediaPlayer;
    public DispatchHandler uiHandler;
    public TextView totalTimeText;
    /**
     * Shared by fast-forward and rewind: the n-th consecutive press jumps n*10 s from the current
     * time, and it returns to zero once a target leaves the allowed range.
     */
    public int skipCount;
    /**
     * Holds the pending task that follows a play/pause icon change.
     */
    public Timer iconTimer;

    public VideControllerVLC(Context context) {
        super(context);
    }

    /**
     * Removes the overlay and drops queued message 2; an IllegalArgumentException from removeView
     * is swallowed, and removeMessages is then skipped.
     */
    public final void detach() {
        if (anchorView == null)
            return;

        try {
            anchorView.removeView(this);
            hideHandler.removeMessages(2);
        } catch (IllegalArgumentException ex) {
            // 既に取り外されている
        }
        // Reset even after a swallowed exception, so the next show adds the overlay again.
        attached = false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // With no player set, every key is consumed, volume keys included, and nothing moves
        // further up the dispatch chain.
        if (mediaPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so a held key does not repeat back,
        // record or enter actions.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys bypass all handling below, so the system can still change volume while
            // the overlay has focus.
            return super.dispatchKeyEvent(event);
        }

        // ── 戻る / メニュー ──────────────────
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the overlay on the first down and are consumed on every action,
            // so they go no further up the dispatch chain.
            if (uniqueDown) {
                detach();
            }
            return true;
        }

        // ── 録画 ──────────────────────────────
        if (keyCode == KeyEvent.KEYCODE_MEDIA_RECORD) {
            // The record key and F7 below both call the player's record once per press and consume
            // the key on every action.
            if (uniqueDown) {
                String programName = VlcMainActivity.programName;
                ((VlcMainActivity) mediaPlayer).mediaPlayer.record("");
            }
            return true;
        }

        // ── 録画（F7）──────────────────────────
        if (keyCode == KeyEvent.KEYCODE_F7) {
            if (uniqueDown) {
                ((VlcMainActivity) mediaPlayer).mediaPlayer.record("");
            }
            return true;
        }

        // ── 次エピソード（MEDIA_NEXT）────────
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Unlike the keys above, this reacts to every ACTION_DOWN, repeats included.
            nextChannel();
            return true;
        }

        final Handler handler = this.uiHandler;

        // ── 前エピソード（MEDIA_PREVIOUS）────
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (Xtv.isSearching) {
                    // Steps back with wraparound: index 3 becomes 2, index 0 becomes totalItems -
                    // 1 (9 when totalItems is 10), and any negative index becomes 0.
                    if (Xtv.seriesIndex < 1) {
                        if (Xtv.seriesIndex == 0) {
                            Xtv.seriesIndex = Xtv.totalItems - 1;
                        } else {
                            Xtv.seriesIndex = 0;
                        }
                    } else {
                        Xtv.seriesIndex--;
                    }
                    ((VlcMainActivity) mediaPlayer).saveProgress(Xtv.seriesIndex);
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
            return true;
        }

        // Each flag needs ACTION_DOWN, so key releases never trigger the navigation or skip steps
        // below.
        boolean downDown = event.getAction() == KeyEvent.ACTION_DOWN   && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean upDown   = event.getAction() == KeyEvent.ACTION_DOWN   && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        boolean leftDown = event.getAction() == KeyEvent.ACTION_DOWN   && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
        boolean rightDown= event.getAction() == KeyEvent.ACTION_DOWN   && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
        boolean forwardDown = event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        boolean backwardDown = event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND;

        // List navigation runs only when Xtv.isSearching; up, left and right act only while
        // channelList has focus. None of these branches returns, so the key still re-arms the hide
        // message and reaches super.dispatchKeyEvent.
        if (Xtv.isSearching) {
            if (downDown) {
                handler.sendEmptyMessage(1);
            } else if (upDown) {
                if (channelList.hasFocus()) {
                    handler.sendEmptyMessage(2);
                }
            } else if (leftDown) {
                if (channelList.hasFocus()) {
                    scrollChannelList(channelList, Xtv.seriesCount, Xtv.totalItems, true);
                }
            } else if (rightDown) {
                if (channelList.hasFocus()) {
                    scrollChannelList(channelList, Xtv.seriesCount, Xtv.totalItems, false);
                }
            }
        }

        if (forwardDown) {
            if (mediaPlayer != null) {
                int currentTime = ((VlcMainActivity) mediaPlayer).getCurrentTime();
                int totalTime   = ((VlcMainActivity) mediaPlayer).getDuration();
                // currentTime is read again on each press, so if playback has not moved: at 60 000
                // ms of 600 000, press 1 targets 70 000 and press 2 targets 80 000 (60 000 + 2 *
                // 10 000).
                skipCount++;
                int skipTime = skipCount * 10000;
                int newTime  = currentTime + skipTime;
                // A target at or past the end shows nothing and clears the counter, so the next
                // press starts again from +10 s.
                if (newTime >= totalTime) {
                    skipCount = DEFAULT_VALUE;
                } else {
                    updateProgressTime(newTime, totalTime);
                    scheduleHideProgress(newTime);
                }
            }
        } else if (backwardDown) {
            if (mediaPlayer != null) {
                int currentTime = ((VlcMainActivity) mediaPlayer).getCurrentTime();
                int totalTime   = ((VlcMainActivity) mediaPlayer).getDuration();
                skipCount++;
                int skipTime = skipCount * 10000;
                // Example: at 35 000 ms, presses give 25 000, then 15 000, then 5 000.
                int newTime  = currentTime - skipTime;
                // Rewind stops at 10 s, not 0: in the example above, the third target of 5 000 ms
                // is below 10 000, so it is dropped and the counter is cleared.
                if (newTime < 10000) {
                    skipCount = DEFAULT_VALUE;
                } else {
                    updateProgressTime(newTime, totalTime);
                    scheduleHideProgress(newTime);
                }
            }
        }

        // ── ENTER / ほかキー ─────────────────
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Enter or center toggles playback only while the seek bar has focus; pausing shows
            // the pause glyph and resuming shows the play glyph. In any other case the key falls
            // through to the steps below.
            if (uniqueDown && ((VlcMainActivity) mediaPlayer).mediaPlayer.isPlaying() && progressBar.hasFocus()) {
                setPlayPauseIcon(Boolean.FALSE);
                ((VlcMainActivity) mediaPlayer).pausePlayback();
                progressBar.requestFocus();
                showDefault();
                return true;
            } else if (uniqueDown && !((VlcMainActivity) mediaPlayer).mediaPlayer.isPlaying() && progressBar.hasFocus()) {
                setPlayPauseIcon(Boolean.TRUE);
                ((VlcMainActivity) mediaPlayer).resumePlayback();
                progressBar.requestFocus();
                showDefault();
                return true;
            }
        }

        // Every key down removes the queued message 1 and queues a new one 5 s later, so the
        // countdown restarts while the user keeps pressing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            f_2 h = this.hideHandler;
            Message msg = h.obtainMessage(1);
            h.removeMessages(1);
            h.sendMessageDelayed(msg, 5000);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent event)
    {
        // Trackball motion only re-shows the overlay for 5 s, and the event is reported as
        // unhandled.
        showDefault();
        return false;
    }

    /**
     * Shows a skip target without seeking. Progress is scaled to the bar's 0..1000 range: 90 000
     * of 600 000 ms gives 150. The long multiply keeps 1000 * ct from overflowing int for long
     * media.
     */
    private void updateProgressTime(int ct, int tt) {
        // With a zero or negative total the bar stays as it is, but both time labels are still
        // rewritten.
        if (progressBar != null && tt > 0) {
            int progress = (int) (1000L * ct / tt);
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(progress);
        }
        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(tt));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(ct));
        }
    }

    /**
     * Only stores the anchor and rebuilds the content; the overlay joins anchorView later, in
     * show.
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Clears the old children first, so repeated calls do not stack copies of the layout.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService("layout_inflater");
        // Inflated with no parent, so the frame params passed to addView decide its size.
        controlView = inflater.inflate(R.layout.activity_vlc_player, null);
        initControls();
        addView(controlView, frameParams);
    }

    /**
     * Converts milliseconds to clock text: 3 725 000 ms is 3725 s, giving 1:02:05; 125 000 ms has
     * no hours, so the shorter form gives 02:05.
     */
    public static String formatTime(int ms) {
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(DEFAULT_VALUE);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Acts only once setAnchorView has set controlView; before that, inflation finishing does
        // nothing.
        if (controlView != null) {
            initControls();
        }
    }

    /**
     * Finds the controls, picks icons by Xtv.themeIndex, gives each button a VlcMenuClickListener
     * with its own action code from 0 to 8 and, when Xtv.isSearching, fills the episode list. The
     * final focus call needs the layout to contain the seek_bar view.
     */
    public final void initControls() {
        playPauseIcon = controlView.findViewById(R.id.play_pause_icon);
        Button previousBtn = controlView.findViewById(R.id.previous);
        Button nextBtn = controlView.findViewById(R.id.next);
        Button otherNextBtn = controlView.findViewById(R.id.other_next_button);
        Button previousProgramBtn = controlView.findViewById(R.id.previous_program);
        Button favoriteBtn = controlView.findViewById(R.id.favorite_icon);
        Button nextProgramBtn = controlView.findViewById(R.id.next_program);
        Button returnBtn = controlView.findViewById(R.id.return_icon);
        Button closeBtn = controlView.findViewById(R.id.close_icon);
        Button speakerBtn = controlView.findViewById(R.id.speaker);
        // These two buttons are hidden but still get icons and listeners below.
        nextProgramBtn.setVisibility(GONE);
        speakerBtn.setVisibility(GONE);
        // Themes 0 and 1 share the refrem drawables; every other value uses the default set.
        switch (Xtv.themeIndex) {
            case 0:
            case 1:
                previousBtn.setBackgroundResource(R.drawable.refrem_ic_previous);
                nextBtn.setBackgroundResource(R.drawable.refrem_ic_next);
                otherNextBtn.setBackgroundResource(R.drawable.refrem_ic_other_next);
                previousProgramBtn.setBackgroundResource(R.drawable.refrem_ic_previous_program);
                nextProgramBtn.setBackgroundResource(R.drawable.refrem_ic_next_program);
                returnBtn.setBackgroundResource(R.drawable.refrem_ic_return);
                closeBtn.setBackgroundResource(R.drawable.refrem_ic_close);             // 閉じるボタン
                favoriteBtn.setBackgroundResource(R.drawable.refrem_ic_player_favorite);
                speakerBtn.setBackgroundResource(R.drawable.refrem_ic_speaker_on);
                break;
            default:
                previousBtn.setBackgroundResource(R.drawable.ic_previous);
                nextBtn.setBackgroundResource(R.drawable.ic_next);
                otherNextBtn.setBackgroundResource(R.drawable.ic_other_next);
                previousProgramBtn.setBackgroundResource(R.drawable.ic_previous_program);
                nextProgramBtn.setBackgroundResource(R.drawable.ic_next_program);
                returnBtn.setBackgroundResource(R.drawable.ic_return);
                closeBtn.setBackgroundResource(R.drawable.ic_close);             // 閉じるボタン
                favoriteBtn.setBackgroundResource(R.drawable.ic_player_favorite);
                speakerBtn.setBackgroundResource(R.drawable.ic_speaker_on);
                break;
        }

        previousBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 1));
        nextBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 2));
        otherNextBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 3));
        previousProgramBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 4));
        nextProgramBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 5));
        returnBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 6));
        closeBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 7));
        speakerBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 8));
        favoriteBtn.setOnClickListener(new VlcMenuClickListener(VideControllerVLC.this, 0));
        progressBar = controlView.findViewById(R.id.seek_bar);
        if (this.progressBar != null) {
            if (this.progressBar instanceof SeekBar) {
                ((SeekBar) this.progressBar).setOnSeekBarChangeListener(seekListener);
            }
            // A 1000-step bar gives 0.1% resolution; updateProgress and updateProgressTime scale
            // positions to this range.
            this.progressBar.setMax(1000);
        }

        totalTimeText = controlView.findViewById(R.id.total_time);
        currentTimeText = controlView.findViewById(R.id.current_time);

        if (Xtv.isSearching) {
            try {
                channelList = controlView.findViewById(R.id.now_playing_list);
                channelList.setItemAnimator(new DefaultItemAnimator());
                // One span with orientation 0 (horizontal) gives a single-row, sideways-scrolling
                // list.
                RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
                layoutManager.setAutoMeasureEnabled(true);
                channelList.setLayoutManager(layoutManager);
                channelList.setOnScrollListener(new ScrollListener(2));
                adapter = new EpisodeListAdapter(getContext(), Xtv.currentItems);
                // The current series index is marked as selected and scrolled into view; -1 means
                // no selection, so no scroll.
                adapter.selectedPosition = Xtv.seriesIndex;
                if (adapter.selectedPosition != -1) {
                    channelList.smoothScrollToPosition(adapter.selectedPosition);
                }
                // Stable ids must be set before setAdapter registers its observer, otherwise
                // RecyclerView throws IllegalStateException.
                adapter.setHasStableIds(true);
                // Replaces the DefaultItemAnimator set above, so item changes are not animated.
                channelList.setItemAnimator(null);
                channelList.setAdapter(adapter);
                adapter.listener = new PageChangeHandler(this);
                adapter.hoverListener = new PageChangeHandler(this);
                TextView txt1 = controlView.findViewById(R.id.movie_name);
                TextView txt2 = controlView.findViewById(R.id.program_name);
                txt1.setText(Xtv.currentEpisodeTitle);
                String programName = VlcMainActivity.programName;
                // Builds text such as "Name - S2:E5" for season 2, episode 5.
                String currentEpisodeName = programName + " - "
                        + "S" + Xtv.currentSeason + ":"
                        + "E" + Xtv.currentEpisode;
                txt2.setText(currentEpisodeName);
            } catch (Exception e) {
            }
            // Sent even when building the list failed, because the catch above swallows every
            // exception.
            uiHandler.sendEmptyMessage(2);
        } else if (!Xtv.isSearching) {
            TextView txt2 = controlView.findViewById(R.id.program_name);
            txt2.setText(VlcMainActivity.programName);
        }
        // Runs after either branch, so the seek bar takes focus whether or not the list was built.
        progressBar.requestFocus();
    }

    public final void nextChannel() {
        try {
            if (Xtv.isSearching) {
                // The index is increased while it is below totalItems - 1, and otherwise it goes back
                // to 0. The new index is saved before the UI handler is told to reload.
                if (Xtv.seriesIndex < Xtv.totalItems - 1) {
                    Xtv.seriesIndex++;
                } else {
                    Xtv.seriesIndex = 0;
                }
                ((VlcMainActivity) mediaPlayer).saveProgress(Xtv.seriesIndex);
                uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static view switch: mode 0 shows the list and title and hides the control panel; mode 1
     * shows all three; mode 2 shows only the panel. Modes 1 and 2 focus the seek bar, and any
     * other value only re-resolves channelList.
     */
    public static void applyViewMode(VideControllerVLC vcv, int mode) {
        vcv.channelList = vcv.controlView.findViewById(R.id.now_playing_list);    // 動画リスト

        LinearLayout layout1 = vcv.controlView.findViewById(R.id.channel_progress);           // コントローラーパネル
        TextView layout2 = vcv.controlView.findViewById(R.id.movie_name);                   // 動画名

        if (mode == 0) {
            vcv.channelList.setVisibility(VISIBLE);     // 動画リスト
            layout1.setVisibility(GONE);                // コントローラーパネル
            layout2.setVisibility(VISIBLE);             // 動画名
        } else if (mode == 1) {
            vcv.channelList.setVisibility(VISIBLE);
            layout1.setVisibility(VISIBLE);
            layout2.setVisibility(VISIBLE);
            vcv.progressBar.requestFocus();
        } else if (mode == 2) {
            vcv.channelList.setVisibility(GONE);
            layout1.setVisibility(VISIBLE);
            layout2.setVisibility(GONE);
            vcv.progressBar.requestFocus();
        }
    }

    /**
     * TRUE shows the play glyph and FALSE the pause glyph, each with the same fade.
     */
    public final void setPlayPauseIcon(Boolean status) {
        playPauseIcon.setVisibility(VISIBLE);
        Animation anim;
        if (status) {
            playPauseIcon.setImageResource(R.drawable.ic_play_circle);
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.play_pause_fade);
            playPauseIcon.startAnimation(anim);
        } else {
            playPauseIcon.setImageResource(R.drawable.ic_pause_circle);
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.play_pause_fade);
            playPauseIcon.startAnimation(anim);
        }
        // Cancelling the old timer means that rapid toggles leave only one PollTimerTask (code 1),
        // run 1 s after the last call on the Timer's own background thread.
        if (iconTimer != null) {
            iconTimer.cancel();
        }
        iconTimer = new Timer();
        TimerTask pollTask = new PollTimerTask(VideControllerVLC.this, 1);
        iconTimer.schedule(pollTask, 1000);
    }

    public final void focusItem(int index) {
        // Expects channelList to already have a StaggeredGridLayoutManager, as initControls sets;
        // any other manager fails at the cast below.
        View view = channelList.getLayoutManager().findViewByPosition(index);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) channelList.getLayoutManager();
        int position = index;

        // Falls back step by step: first the attached view at that adapter position, then the layout manager's
        // lookup of that position, and finally the list itself, so focus always lands somewhere in
        // the list.
        if (view != null) {
            view.requestFocus();
        } else if (layoutManager.findViewByPosition(position) != null) {
            layoutManager.findViewByPosition(position).requestFocus();
        } else {
            channelList.requestFocus();
        }
    }

    /**
     * Debounce: each call cancels the previous timer, so only the last position chosen within 500
     * ms reaches ScheduledActionTask with code 1.
     */
    public final void scheduleChannelChange(int position) {
        if (channelTimer != null) {
            channelTimer.cancel();
        }
        channelTimer = new Timer();
        TimerTask pollTask = new ScheduledActionTask(VideControllerVLC.this, position, 1);
        channelTimer.schedule(pollTask, 500);
    }

    /**
     * Returns the current position in ms, or 0 with no view changes when no player is set or
     * userSeeking is true.
     */
    public final int updateProgress() {
        if (mediaPlayer == null || userSeeking)
            return 0;
        int position = ((VlcMainActivity) mediaPlayer).getCurrentTime();
        int duration = ((VlcMainActivity) mediaPlayer).getDuration();
        int percentsec = (int) ((VlcMainActivity) mediaPlayer).speed;
        if (progressBar != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
                // Secondary progress is the main position plus a quarter of the player's speed
                // value, capped at 1000: position 400 with speed 100 gives 425, and position 990
                // with speed 100 gives 1000.
                percentsec /= 4;
                if ((pos + percentsec) <= 1000L) {
                    pos += percentsec;
                } else pos = 1000L;
                progressBar.setSecondaryProgress((int) pos);
            }
        }
        if (totalTimeText != null)
            totalTimeText.setText(formatTime(duration));
        if (currentTimeText != null)
            currentTimeText.setText(formatTime(position));
        return position;
    }

    /**
     * Stores the controller and, once the views exist, sets the icon from the current playing
     * state; passing null only clears the field.
     */
    public void setMediaPlayer(MediaPlayerControl new_v) {
        this.mediaPlayer = new_v;
        if (controlView != null && new_v != null) {
            if (((VlcMainActivity) new_v).mediaPlayer.isPlaying()) {
                setPlayPauseIcon(Boolean.TRUE);
            } else {
                setPlayPauseIcon(Boolean.FALSE);
            }
        }
    }

    public final void show(int timeout) {
        // Adds the overlay once, at the bottom with wrap-content height, and refreshes progress
        // first so the times are current when it appears.
        if (!attached && anchorView != null) {
            updateProgress();
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            anchorView.addView(this, frameParams);
            attached = true;
        }

        f_2 h = this.hideHandler;
        Message msg = h.obtainMessage(1);
        // A timeout of 0 queues nothing and leaves any earlier message 1 in place; the message
        // obtained above is then unused.
        if (timeout != 0) {
            h.removeMessages(1);
            h.sendMessageDelayed(msg, timeout);
        }
        progressBar.requestFocus();
    }

    public final void showDefault() {
        // Uses the same 5 s delay that dispatchKeyEvent uses on every key down.
        show(5000);
    }

    /**
     * Debounces skip presses: each call cancels the pending task, so only the final target reaches
     * ScheduledActionTask with code 0, 2 s after the last press.
     */
    public final void scheduleHideProgress(int position) {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        TimerTask pollTask = new ScheduledActionTask(VideControllerVLC.this, position, 0);
        hideTimer.schedule(pollTask, 2000);
    }

    /**
     * Handles only wraparound at the ends: left on item 0 moves toward the last item, and right on
     * the last item moves toward item 0. Any other position does nothing here, and the key goes on
     * to the regular dispatch.
     */
    public final void scrollChannelList(RecyclerView recyclerView, int selectedPosition, int itemCount, boolean isUp) {
        // Layout positions of the first and last attached children bound the visible range used
        // below.
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 左キー・先頭から末尾へ
        if (isUp && selectedPosition == 0) {
            int targetPosition = itemCount - 1;

            // Example with 10 items and positions 0 to 4 visible: the target 9 is past
            // lastVisible, so the final branch calls smoothScrollToPosition(9).
            if (targetPosition < firstVisible) {
                recyclerView.smoothScrollToPosition(targetPosition);
            } else if (targetPosition <= lastVisible) {
                // 表示範囲内ならその位置までスクロール
                int offset = targetPosition - firstVisible;
                // Scrolls by the top coordinate of the visible child holding the target, but only
                // when that child index exists.
                if (offset >= 0 && offset < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(offset).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            } else {
                recyclerView.smoothScrollToPosition(targetPosition);
            }

            // スクロール完了後にフォーカス要求
            new Handler().postDelayed(new IndexedRunnable(itemCount, 2, VideControllerVLC.this), 100);
        }
        // 右キー・末尾から先頭へ
        else if (!isUp && selectedPosition == itemCount - 1) {
            int targetPosition = 0;

            // If the list is scrolled away from the start it scrolls back to 0; otherwise
            // firstVisible is 0, the offset is 0 and the first child's top is used.
            if (firstVisible > 0) {
                recyclerView.smoothScrollToPosition(targetPosition);
            } else if (lastVisible >= 0) {
                // 表示範囲内ならその位置までスクロール
                int offset = targetPosition - firstVisible;
                if (offset >= 0 && offset < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(offset).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            } else {
                recyclerView.smoothScrollToPosition(targetPosition);
            }

            // スクロール完了後にフォーカス要求
            new Handler().postDelayed(new DispatchRunnable(VideControllerVLC.this, 21), 100);
        }
    }

}
