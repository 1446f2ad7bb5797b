/*
 * Runs one deferred job on the main menu activity, chosen by the action number given at
 * construction. Several actions tear down one of the activity's LibVLC players by detaching its
 * video views, stopping it and releasing or dropping its LibVLC instance, each branch touching its
 * own player and instance fields. Others switch audio between two players, retry a failed stream
 * with a countdown label and a reposted channelSwitchRunnable, or set the info bar mode, with
 * action 3 scheduling action 12 two seconds later. Action 11 and the default action prepare the
 * set-top box path, check the Ethernet MAC against a key through VerifyUtil, and then trigger a
 * cache update, import servers and log in, or show registration.
 */
package com.tv.xtreamonline.activitys;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import log.VerifyUtil;

public final class MenuMainRunnable implements Runnable {
    /**
     * Selects the branch in run; the teardown branches differ only in which player and LibVLC
     * fields they use.
     */
    public final int action;
    public final MenuMainActivity activity;

    public MenuMainRunnable(MenuMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MenuMainActivity activity = this.activity;
        MediaPlayer player;
        boolean flag;
        String title;
        String message;
        LibVLC libVlc;

        switch (action) {
            case 0: {
                // Order is detach views, stop, then release; playerA pairs with libVlc1 here.
                player = activity.playerA;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                player = activity.playerA;
                if (player != null) {
                    player.stop();
                }
                // Cases 2, 9 and 10 drop the reference without calling release; cases 0, 1, 4, 6
                // and 7 release the LibVLC instance.
                libVlc = activity.libVlc1;
                if (libVlc != null) {
                    libVlc.release();
                    // Nulling the field after release means a later teardown finds null and skips
                    // it, since every branch checks before releasing.
                    activity.libVlc1 = null;
                }
                break;
            }
            case 1: {
                // Same sequence for playerB, which pairs with the libVlc field.
                player = activity.playerB;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                player = activity.playerB;
                if (player != null) {
                    player.stop();
                }
                libVlc = activity.libVlc;
                if (libVlc != null) {
                    libVlc.release();
                    activity.libVlc = null;
                }
                break;
            }
            case 2: {
                // Exceptions during this teardown are swallowed so the branch always ends quietly.
                try {
                    player = activity.player;
                    if (player != null) {
                        player.getVLCVout().detachViews();
                    }
                    player = activity.player;
                    if (player != null) {
                        player.stop();
                    }
                    libVlc = activity.vlcInstance;
                    if (libVlc != null) {
                        activity.vlcInstance = null;
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 3: {
                try {
                    // Sets info bar mode 1 when a favourite is selected; action 12 then sets mode
                    // 2 if the flag is still true. new Handler() binds to the calling thread's
                    // looper, so this must run on a thread that has one, such as the UI thread.
                    flag = activity.favoriteSelected;
                    if (flag) {
                        activity.setInfoBarMode(1);
                    }
                    new Handler().postDelayed(new MenuMainRunnable(activity, 12), 2000);
                } catch (Exception ignored) {
                }
                break;
            }
            case 4: {
                // Detaches playerB and releases its LibVLC without stopping the player; case 6
                // does the same.
                player = activity.playerB;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                libVlc = activity.libVlc;
                if (libVlc != null) {
                    libVlc.release();
                    activity.libVlc = null;
                }
                break;
            }
            case 5: {
                // Assumes playerA is not null; playback restarts directly only when playerA is
                // idle while both secondPlayerActive and isHidden are true.
                player = activity.playerA;
                flag = player.isPlaying();
                if (!flag) {
                    flag = activity.secondPlayerActive;
                    if (flag) {
                        flag = activity.isHidden;
                        if (flag) {
                            activity.playDirectly();
                        }
                    }
                }
                break;
            }
            case 6: {
                player = activity.playerB;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                libVlc = activity.libVlc;
                if (libVlc != null) {
                    libVlc.release();
                    activity.libVlc = null;
                }
                break;
            }
            case 7: {
                // Keep the selected player audible and release the other one
                flag = activity.useFirstPlayer;
                if (flag) {
                    activity.secondPlayerActive = true;
                    player = activity.playerA;
                    if (player != null) {
                        player.setVolume(100);
                    }
                    player = activity.playerB;
                    if (player != null) {
                        player.setVolume(0);
                    }
                    player = activity.playerB;
                    if (player != null) {
                        player.getVLCVout().detachViews();
                    }
                    player = activity.playerB;
                    if (player != null) {
                        player.stop();
                    }
                    libVlc = activity.libVlc;
                    if (libVlc != null) {
                        libVlc.release();
                        activity.libVlc = null;
                    }
                } else {
                    activity.secondPlayerActive = false;
                    player = activity.playerB;
                    if (player != null) {
                        player.setVolume(100);
                    }
                    player = activity.playerA;
                    if (player != null) {
                        player.setVolume(0);
                    }
                    player = activity.playerA;
                    if (player != null) {
                        player.getVLCVout().detachViews();
                    }
                    player = activity.playerA;
                    if (player != null) {
                        player.stop();
                    }
                    player = activity.playerA;
                    if (player != null) {
                        player.setEventListener(null);
                    }
                    libVlc = activity.libVlc1;
                    if (libVlc != null) {
                        libVlc.release();
                        activity.libVlc1 = null;
                    }
                }
                break;
            }
            case 8: {
                player = activity.playerA;
                // Same idle-player condition as case 5, assuming playerA is not null, but retries
                // or reports an error instead of playing.
                flag = player.isPlaying();
                if (!flag) {
                    flag = activity.secondPlayerActive;
                    if (flag) {
                        flag = activity.isHidden;
                        if (flag) {
                            Handler handler = activity.uiHandler;
                            // The pending channel switch is cancelled first, so at most the retry
                            // posted below stays scheduled.
                            handler.removeCallbacks(activity.channelSwitchRunnable);
                            flag = activity.hasCatchup;
                            if (flag) {
                                // epgPage acts as the retry counter: while it is 6 or less, the
                                // row shows "Retrying: n / 5", the counter grows by one and
                                // channelSwitchRunnable is reposted 10 s later. In the run that
                                // shows 6 the counter becomes 7, so the check below removes that
                                // retry, shows the error dialog, resets to 1 and hides the row.
                                int retryCount = activity.epgPage;
                                if (retryCount <= 6) {
                                    try {
                                        View rowLayout = activity.rowLayout1;
                                        if (rowLayout != null) {
                                            rowLayout.setVisibility(View.VISIBLE);
                                        }
                                        TextView categoryTitle = activity.categoryTitle;
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("Retrying: ");
                                        builder.append(activity.epgPage);
                                        builder.append(" / 5");
                                        categoryTitle.setText(builder.toString());
                                        activity.audioLabel.setText("");
                                        int next = activity.epgPage + 1;
                                        activity.epgPage = next;
                                    } catch (Exception ignored) {
                                    }
                                    handler.postDelayed(activity.channelSwitchRunnable, 10000);
                                }
                            }
                            if (activity.epgPage > 6) {
                                title = activity.getString(R.string.channel_title_error);
                                message = activity.getString(R.string.catch_up_list);
                                activity.showInfoDialog(title, message);
                                handler.removeCallbacks(activity.channelSwitchRunnable);
                                activity.epgPage = 1;
                                View rowLayout = activity.rowLayout1;
                                if (rowLayout != null) {
                                    rowLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // When the activity isn't hidden, a stalled stream shows the network
                            // error dialog instead of retrying.
                            activity.showInfoDialog(activity.getString(R.string.error_network), activity.getString(R.string.error_stream));
                        }
                    }
                }
                break;
            }
            case 9: {
                player = activity.playerA;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                // Case 9 detaches playerA and clears libVlc1 without stopping the player.
                libVlc = activity.libVlc1;
                if (libVlc != null) {
                    activity.libVlc1 = null;
                }
                break;
            }
            case 10: {
                // castPlayer pairs with the vlcPlayer field in this teardown.
                player = activity.castPlayer;
                if (player != null) {
                    player.getVLCVout().detachViews();
                }
                player = activity.castPlayer;
                if (player != null) {
                    player.stop();
                }
                libVlc = activity.vlcPlayer;
                if (libVlc != null) {
                    activity.vlcPlayer = null;
                }
                break;
            }
            case 11: {
                try {
                    // Preparation errors are ignored so the verification below still runs.
                    activity.prepareStb();
                } catch (Exception ignored) {
                }
                try {
                    // Verification passes only when VerifyUtil.verify accepts the Ethernet MAC
                    // with the stb key. On success a pending cache update takes priority (message
                    // 4 to the cache handler); otherwise servers are imported and login starts
                    // with argument 1. A failed check shows the registration dialog, and any
                    // exception skips all three.
                    String Mac = Xtv.getEthernetMacAddress();
                    String key = VerifyUtil.getStbKey();
                    boolean flag2 = VerifyUtil.verify(Mac, key);
                    if (flag2) {
                        Log.d("test stb", "verify ok");
                    } else {
                        Log.d("test stb", "verify failed");
                    }
                    if (flag2) {
                        flag = activity.cache.updateAvailable;
                        if (flag) {
                            activity.cache.handler.sendEmptyMessage(4);
                        } else {
                            activity.importServersAndLogin(1);
                        }
                    } else {
                        activity.showRegistrationDialog();
                    }
                } catch (Exception ignored2) {
                }
                break;
            }
            case 12: {
                try {
                    // Second step of the timed sequence started by case 3.
                    flag = activity.favoriteSelected;
                    if (flag) {
                        activity.setInfoBarMode(2);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                try {
                    // Same flow as case 11 but with the 618 preparation, the 618 key and its own
                    // log tag.
                    activity.prepareStb618();
                } catch (Exception ignored) {
                }
                try {
                    String Mac = Xtv.getEthernetMacAddress();
                    String key = VerifyUtil.getStb618Key();
                    boolean flag2 = VerifyUtil.verify(Mac, key);
                    if (flag2) {
                        Log.d("test stb618", "verify ok");
                    } else {
                        Log.d("test stb618", "verify failed");
                    }
                    if (flag2) {
                        flag = activity.cache.updateAvailable;
                        if (flag) {
                            activity.cache.handler.sendEmptyMessage(4);
                        } else {
                            activity.importServersAndLogin(1);
                        }
                    } else {
                        activity.showRegistrationDialog();
                    }
                } catch (Exception ignored2) {
                }
                break;
            }
        }
    }
}
