/*
 * Listens to libvlc media-player events for one of two players on MenuMainActivity: mode 0 serves
 * the first player and any other mode the second. Each event type named in the log lines is
 * logged, and the player's video frame is hidden when media starts opening. When playback stops in
 * series mode, the listener posts message 500 to the activity's UI handler and starts a background
 * thread running a MenuMainRunnable. The useRecord flag fixed at construction decides which player
 * reacts to a stop: the first when it is true, the second when it is false.
 */
package com.tv.xtreamonline.activitys;

import android.util.Log;

import com.tv.xtreamonline.Xtv;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

public final class PlayerEventListener implements MediaPlayer.EventListener {
    public final MenuMainActivity activity;
    
    /**
     * Compared against true in mode 0 and against false in the other mode, so for a given value
     * only one player's stop handler goes on past the log line.
     */
    public final boolean useRecord;
    public final int mode;

    public PlayerEventListener(int mode, MenuMainActivity activity, boolean useRecord) {
        this.mode = mode;
        this.activity = activity;
        this.useRecord = useRecord;
    }

    @Override
    public final void onEvent(AbstractVLCEvent event) {
        MediaPlayer.Event ev2 = (MediaPlayer.Event) event;
        switch (this.mode) {
            case 0:
                {
                    int type = ev2.type;
                    if (type == 258) {
                        Log.d("test ", "VLC-1-timeRecord Opening");
                        // 8 is View.GONE, so the first player's frame leaves the layout as soon as
                        // opening starts.
                        this.activity.frameVideo1.setVisibility(8);
                    } else if (type == 259) {
                    	Log.d("test ", "VLC-1-timeRecord Buffering：" + ev2.getBuffering());
                    } else if (type == 260) {
                        Log.d("test ", "VLC-1-timeRecord Playing");
                    } else if (type == 261) {
                        Log.d("test ", "VLC-1-timeRecord Paused");
                    } else if (type == 286) {
                        Log.d("test ", "VLC-1-timeRecord RecordChanged");
                    } else if (type == 262) {
                        Log.d("test ", "VLC-1-timeRecord Stopped isUsePlayer1: " + this.activity.useFirstPlayer + "  isUsePlayer1Record: " + this.useRecord);
                    	// Outside series mode a stop is only logged.
                    	if (Xtv.isSeriesMode == false) {
                    		return;
                    	}
                       	if (this.useRecord == true) {
                               this.activity.uiHandler.sendEmptyMessage(500);
                               // Failures creating or starting the thread are swallowed, so the
                               // handler message already sent stays in effect even if the runnable
                               // never runs.
                               try {
                               	Thread thread = new Thread(new MenuMainRunnable(activity, 9));
                               	thread.start();
                               } catch (Exception ex) {
                               }
                       	}
                    }
                    return;
                }
            default:
                {
                    int type = ev2.type;
                    if (type == 258) {
                        Log.d("test ", "VLC-2-timeRecord Opening");
                        this.activity.frameVideo2.setVisibility(8);
                        return;
                    } else if (type == 259) {
                        Log.d("test ", "VLC-2-timeRecord Buffering：" + ev2.getBuffering());
                    } else if (type == 260) {
                        Log.d("test ", "VLC-2-timeRecord Playing");
                    } else if (type == 261) {
                        Log.d("test ", "VLC-2-timeRecord Paused");
                    } else if (type == 286) {
                        Log.d("test ", "VLC-2-timeRecord RecordChanged");
                    } else if (type == 262) {
                        Log.d("test ", "VLC-2-timeRecord player2 Stopped   isUsePlayer1: " + this.activity.useFirstPlayer + "  isUsePlayer1Record: " + this.useRecord);
                    	if (Xtv.isSeriesMode == false) {
                    		return;
                    	}
                    	if (this.useRecord == false) {
                            this.activity.uiHandler.sendEmptyMessage(500);
                            try {
                            	Thread thread = new Thread(new MenuMainRunnable(activity, 4));
                            	thread.start();
                            } catch (Exception ex) {
                            }
                    	}
                    }
                }
        }
    }
}
