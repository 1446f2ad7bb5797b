/*
 * Runs one small UI, playback, recording or database job, picked by the integer kind given at
 * construction and applied to the untyped target. Each branch casts target to the type its job
 * needs, so a mismatched pair throws ClassCastException when run. Kinds 6 to 9, 12 and any value
 * outside 0 to 27 match no branch and do nothing. The heavier branches wipe stored media
 * collections and channels, reload every saved alarm task and reschedule it, or pick a storage
 * device and start a recording. The rest refresh adapters, move focus, seek a player or post
 * handler messages.
 */
package app.support

import alarm.AlarmEntry
import alarm.AlarmHolder
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.PowerManager
import android.view.View
import channels.EmptyListener
import com.github.rahatarmanahmed.cpv.CircularProgressView
import app.support.PriorityRunnable.Priority
import com.tv.xtreamonline.Xtv
import com.tv.xtreamonline.activitys.ChannelPageTask
import com.tv.xtreamonline.activitys.MenuMainActivity
import com.tv.xtreamonline.activitys.StorageDevice
import com.tv.xtreamonline.activitys.SleepTimerTask
import com.tv.xtreamonline.gameday.main
import com.tv.xtreamonline.launcher.models.TvMediaDatabase
import com.tv.xtreamonline.launcher.workers.TvMediaSynchronizer
import com.tv.xtreamonline.schedule.TaskAlarmReceiver
import com.tv.xtreamonline.schedule.TaskDatabase
import com.tv.xtreamonline.schedule.TaskDatabase_Impl
import com.tv.xtreamonline.vlc.VideControllerVLC
import com.tv.xtreamonline.vlc.VlcMainActivity
import com.tv.xtreamonline.vod.TvSeriesActivity
import com.tv.xtreamonline.vod.YouTubePlayerSeekBar
import com.tv.xtreamonline.vod.widget.RecyclerViewHome
import androidx.room.util.CursorUtil
import app.tv.ui.CategoryItemListener
import app.tv.ui.DelayedLoadTask
import app.tv.ui.GamedayItemHandler
import app.network.ActivityHolder
import androidx.room.RoomSQLiteQuery
import app.details.PlayDelayTask
import log.TimeUtils
import app.vlc.menu.ProgressTask
import app.vlc.menu.ScheduledActionTask
import com.squareup.picasso.r

/**
 * Runnable that performs one of several small tasks, selected by [kind], on [target].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    constructor(target: Any?, kind: Int, style: Any?) : this(target, kind)

    /**
     * Dispatches on kind on every call and caches nothing, so running the same instance twice
     * repeats the job against the same target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Xtv
                val logTag = Xtv.logTag
                // Holding TvMediaSynchronizer.lock keeps this wipe from interleaving with other
                // code that synchronizes on the same lock.
                synchronized(TvMediaSynchronizer.lock) {
                    // Collections are deleted one at a time from a list read once up front. A
                    // failure stops the remaining deletions but is swallowed, so the channel
                    // clearing below still runs.
                    try {
                        val tvMediaDatabase = TvMediaDatabase.lock.getDatabase(context)
                        for (tvMediaCollection in tvMediaDatabase.mediaDao().getAllCollections()) {
                            tvMediaDatabase.mediaDao().deleteCollection(tvMediaCollection)
                        }
                    } catch (unused: Exception) {
                    }

                    // Channels are cleared through the context's content resolver in a separate
                    // try, so this step runs whether or not the database step succeeded.
                    try {
                        val contentResolver = context.contentResolver
                        EmptyListener.clearChannels(contentResolver)
                    } catch (unused2: Exception) {
                    }
                }
            }

            // Kinds 1 and 2 do the same thing. Any dialog already on the activity is dismissed
            // before the loading dialog is shown, and the safe call skips a null dialog.
            1, 2 -> {
                val delayedLoadTask = target as DelayedLoadTask
                val category = delayedLoadTask.activity
                category.dialog?.dismiss()
                main.showLoadingDialog(category)
            }

            3 -> {
                val pinFocusListener2 = target as CategoryItemListener
                // Marks every position from 0 up to the item count as changed. With 12 items,
                // positions 0 through 11 are rebound; with an empty list the range is empty.
                pinFocusListener2.activity.favoritesAdapter.notifyItemRangeChanged(0, pinFocusListener2.items.size)
            }

            4, 5 -> {
                // Same full-range refresh as kind 3, but sized by the host's teams list rather
                // than by the adapter's own count.
                val pinFocusListener22 = (target as GamedayItemHandler).host
                pinFocusListener22.favoritesListAdapter.notifyItemRangeChanged(0, pinFocusListener22.teamsList.size)
            }

            10 -> {
                val wakeLock = target as PowerManager.WakeLock
                val str3 = TaskAlarmReceiver.initialCode
                // A release failure, such as releasing a lock that is no longer held, is caught
                // and logged under tag test instead of propagating.
                try {
                    wakeLock.release()
                    android.util.Log.e("test", "释放唤醒锁")
                } catch (e: Exception) {
                    android.util.Log.e("test", "释放唤醒锁失败: " + e.message)
                }
            }

            11 -> {
                val booleanExtra = target as AlarmHolder
                // The task database is opened against the application context rather than whatever
                // context the holder carries.
                val instance =
                    TaskDatabase.getInstance((booleanExtra.context as Context).applicationContext).taskDao()
                // The query has no placeholders, so it takes zero bind arguments; rows come back
                // with the earliest trigger_time first.
                val acquire =
                    RoomSQLiteQuery.acquire("SELECT * FROM tasks ORDER BY trigger_time ASC", 0)
                val taskDatabase_Impl = instance.database as TaskDatabase_Impl
                // Room's check that this blocking query is not issued from inside a suspending
                // transaction on the same database.
                taskDatabase_Impl.assertNotSuspendingTransaction()
                val query =
                    taskDatabase_Impl.query(acquire)
                val arrayList: java.util.ArrayList<AlarmEntry>
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws here and goes through the catch below.
                    val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id")
                    val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title")
                    val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description")
                    val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "trigger_time")
                    val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_active")
                    val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "repeat_type")
                    val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "repeat_days")
                    val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "end_time")
                    val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_trigger_time")
                    val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "next_trigger_time")
                    val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "vibrate")
                    val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "sound_uri")
                    val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "created_time")
                    val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "event_type")
                    val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "channel_name")
                    val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "name")
                    val columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "group_id")
                    val columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "chid")
                    val columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "start_timestamp")
                    val columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "stop_timestamp")
                    val columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "duration")
                    val columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_conflict")
                    val columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "is_sec")
                    val columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "alarmType")
                    val columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alarmExtraData")
                    // Capacity is preset to the cursor's row count, so the list does not grow
                    // while it is filled.
                    arrayList = java.util.ArrayList<AlarmEntry>(query.getCount())
                    while (query.moveToNext()) {
                        val alarmEntry = AlarmEntry()
                        alarmEntry.id = query.getInt(columnIndexOrThrow)
                        alarmEntry.title = query.getString(columnIndexOrThrow2)
                        alarmEntry.description = query.getString(columnIndexOrThrow3)
                        alarmEntry.setTriggerTime(query.getLong(columnIndexOrThrow4))
                        // Integer flag columns become booleans: 0 is false and any other value is
                        // true, the same rule used for vibrate, is_conflict and is_sec.
                        alarmEntry.isActive = query.getInt(columnIndexOrThrow5) != 0
                        alarmEntry.repeatType = query.getInt(columnIndexOrThrow6)
                        alarmEntry.repeatDays = query.getString(columnIndexOrThrow7)
                        alarmEntry.endTime = query.getLong(columnIndexOrThrow8)
                        alarmEntry.lastTriggerTime = query.getLong(columnIndexOrThrow9)
                        alarmEntry.nextTriggerTime = query.getLong(columnIndexOrThrow10)
                        alarmEntry.vibrate = query.getInt(columnIndexOrThrow11) != 0
                        alarmEntry.soundUri = query.getString(columnIndexOrThrow12)
                        alarmEntry.createdTime = query.getLong(columnIndexOrThrow13)
                        alarmEntry.eventType = query.getString(columnIndexOrThrow14)
                        alarmEntry.channelName = query.getString(columnIndexOrThrow15)
                        alarmEntry.name = query.getString(columnIndexOrThrow16)
                        alarmEntry.groupId = query.getInt(columnIndexOrThrow17)
                        alarmEntry.chid = query.getString(columnIndexOrThrow18)
                        alarmEntry.startTimestamp = query.getLong(columnIndexOrThrow19)
                        alarmEntry.stopTimestamp = query.getLong(columnIndexOrThrow20)
                        alarmEntry.duration = query.getLong(columnIndexOrThrow21)
                        alarmEntry.isConflict = query.getInt(columnIndexOrThrow22) != 0
                        alarmEntry.isSec = query.getInt(columnIndexOrThrow23) != 0
                        alarmEntry.alarmType = query.getInt(columnIndexOrThrow24)
                        alarmEntry.alarmExtraData = query.getString(columnIndexOrThrow25)
                        arrayList.add(alarmEntry)
                    }
                } catch (th: Throwable) {
                    // On any failure the cursor is closed and the query released before the error
                    // is rethrown, so the reschedule loop is never reached with a partial list.
                    query.close()
                    acquire.release()
                    throw th
                }
                // The normal path releases the same two resources; nothing else in this branch
                // closes the cursor or returns the acquired query.
                query.close()
                acquire.release()
                android.util.Log.e(
                    "test",
                    "重新安排所有任务  size: " + arrayList.size
                )
                // Each entry is logged with its stored and next trigger times against the current
                // clock, which is read fresh for every entry before the reschedule test.
                val it = arrayList.iterator()
                while (it.hasNext()) {
                    val alarmEntry2 = it.next() as AlarmEntry
                    val nextTriggerTime = alarmEntry2.nextTriggerTime
                    val triggerTime = alarmEntry2.triggerTime
                    val currentTimeMillis = System.currentTimeMillis()
                    android.util.Log.e(
                        "test",
                        " ALL : ID=" + alarmEntry2.id + ", title=" + alarmEntry2.title + ", cTriggerTime=" + triggerTime + ", cTime=" + currentTimeMillis + ", triggerTime=" + nextTriggerTime + " (" + java.util.Date(
                            nextTriggerTime
                        ) + ")"
                    )
                    // Kotlin's && binds tighter than ||. An entry is therefore rescheduled either
                    // when it is active and its trigger time is still in the future, or when it
                    // repeats, whatever its active flag or time.
                    if (alarmEntry2.isActive && triggerTime > currentTimeMillis || alarmEntry2.repeatType > 0) {
                        // Example: an active one-off entry due at now plus 60000 passes. The same
                        // entry due at now minus 1 with repeatType 0 is skipped. Any entry with
                        // repeatType 2 passes, even when inactive.
                        booleanExtra.scheduleAlarm(alarmEntry2)
                    }
                }
            }

            // Starts the frame animation on the target AnimationDrawable.
            13 -> {
                val myApplication = MenuMainActivity.executor
                (target as AnimationDrawable).start()
            }

            // Makes the progress spinner visible; nothing in this class hides it again.
            14 -> (target as CircularProgressView).visibility = View.VISIBLE
            15 -> {
                // The holder's target must be a MenuMainActivity. When its favoriteStore is null,
                // the refresh is skipped.
                val alarmState = ((target as ActivityHolder).target as MenuMainActivity).favoriteStore
                if (alarmState != null) {
                    // Pushes true into refreshTrigger for whatever observes it.
                    alarmState.refreshTrigger.setValue(true)
                }
            }

            16 -> {
                val sleepTimerTask = target as SleepTimerTask
                val menuMainActivity = sleepTimerTask.activity
                // Visible controls are hidden before either a dialog appears or recording starts.
                if (menuMainActivity.isControlsVisible) menuMainActivity.setControlsVisible(false)
                try {
                    // In record mode the stored record info is shown instead of starting a new
                    // recording. Slot 4 gets the time elapsed since recordStartTime, and slot 5
                    // gets the saved path with device name, defaulting to an empty string.
                    if (Xtv.isRecordMode) {
                        val strArrR5 = MenuMainActivity.readRecordInfo()
                        strArrR5[4] =
                            TimeUtils.formatDuration(TimeUtils.currentTime() - menuMainActivity.recordStartTime)
                        strArrR5[5] =
                            MenuMainActivity.xtv.prefs.getString("recordSavePathWithDeviceName", "")
                        menuMainActivity.showInfoDialog(menuMainActivity, strArrR5)
                        return
                    } else {
                        // Otherwise storage volumes are gathered into storageDevices, which the
                        // code below reads. Any exception in either path ends the job silently.
                        menuMainActivity.findStorageVolumes(menuMainActivity)
                    }
                } catch (unused3: Exception) {
                    return
                }
                val arrayList2 = menuMainActivity.storageDevices
                try {
                    // With no device, an info dialog built from two string resources is shown and
                    // nothing is recorded.
                    if (arrayList2.size == 0) {
                        menuMainActivity.showInfoDialog(
                            menuMainActivity.getString(2131755263),
                            menuMainActivity.getString(2131755590)
                        )
                    } else {
                        val strArrB4 = menuMainActivity.createRecordInfo()
                        // A single device is always used. Its path plus /record is saved together
                        // with a label built as name( description ).
                        if (arrayList2.size == 1) {
                            menuMainActivity.recordPath =
                                (arrayList2[0] as StorageDevice).path + "/record"
                            MenuMainActivity.xtv.saveRecordPath(
                                menuMainActivity.recordPath,
                                (arrayList2[0] as StorageDevice).name + "( " + (arrayList2[0] as StorageDevice).description + " )"
                            )
                        } else if (arrayList2.size > 1) {
                            // With several devices, the saved path is reused only when both it and
                            // the saved device label are non-empty, and the label then goes into
                            // slot 5. Otherwise the first device is chosen and saved as in the
                            // single-device case.
                            val string = MenuMainActivity.xtv.prefs.getString(
                                "recordSavePathWithDeviceName",
                                ""
                            )
                            menuMainActivity.recordPath =
                                MenuMainActivity.xtv.getRecordSavePath()
                            if (!menuMainActivity.recordPath.isEmpty() && !string.isEmpty()) {
                                strArrB4[5] = string
                            } else {
                                menuMainActivity.recordPath =
                                    (arrayList2[0] as StorageDevice).path + "/record"
                                MenuMainActivity.xtv.saveRecordPath(
                                    menuMainActivity.recordPath,
                                    (arrayList2[0] as StorageDevice).name + "( " + (arrayList2[0] as StorageDevice).description + " )"
                                )
                            }
                        }
                        // The info array is stored and then passed to startRecording; exceptions
                        // from either call are swallowed.
                        MenuMainActivity.saveRecordInfo(strArrB4)
                        menuMainActivity.startRecording(strArrB4)
                    }
                } catch (unused5: Exception) {
                }
            }

            17 -> {
                val channelPageTask = target as ChannelPageTask
                val myApplication2 = MenuMainActivity.executor
                // Selects the channel at position within category on the target's activity.
                channelPageTask.activity.selectChannel(channelPageTask.position, channelPageTask.category)
            }

            18 -> {
                val channelPageTask2 = target as ChannelPageTask
                val myApplication3 = MenuMainActivity.executor
                channelPageTask2.activity.playChannel2(channelPageTask2.position, channelPageTask2.category)
                // Full screen follows playback only when the activity is unlocked and
                // autoFullScreen is on.
                if (!channelPageTask2.activity.isLocked && channelPageTask2.activity.autoFullScreen) {
                    channelPageTask2.activity.setFullScreen(true)
                }
            }

            // Posts an empty message with what 29 to the activity's handler, which decides how to
            // act on it.
            19 -> (target as SleepTimerTask).activity.handler.sendEmptyMessage(29)
            // Same as kind 19, but with what 101.
            20 -> (target as SleepTimerTask).activity.handler.sendEmptyMessage(101)
            21 -> {
                val videControllerVLC = target as VideControllerVLC
                // Moves focus to the item at index 0.
                videControllerVLC.focusItem(0)
            }

            22 -> {
                val seekHolder = target as ScheduledActionTask
                // skipCount is reset before the seek, and sectionId is widened from Int to Long
                // for setTime.
                seekHolder.controller.skipCount = 0
                (seekHolder.controller.mediaPlayer as VlcMainActivity).mediaPlayer.setTime(seekHolder.sectionId.toLong())
            }

            23 -> {
                val progressTask = target as ProgressTask
                val vlcMainActivity = progressTask.activity
                val currentAction = vlcMainActivity.findSubtitleFile()
                // A subtitle file saved for this title is attached before the seek, so it is in
                // place when playback resumes at the saved position.
                if (!currentAction.isEmpty()) {
                    VlcMainActivity.addSubtitleSlave(vlcMainActivity, currentAction)
                }
                // The seek runs after the optional subtitle attach; an empty path skips the
                // attach.
                vlcMainActivity.mediaPlayer.setTime(progressTask.position)
            }

            24 -> {
                val tvSeriesActivity = target as TvSeriesActivity
                // Moves focus to the first item of the series screen.
                tvSeriesActivity.focusItem(0)
            }

            25 -> {
                val playDelayTask = target as PlayDelayTask
                val vodInfo = playDelayTask.tag
                val vodPlayerActivity = playDelayTask.activity
                try {
                    // The work is handed to the shared executor as a HIGH priority task. Any
                    // exception thrown while submitting it is swallowed.
                    MenuMainActivity.executor.execute(
                        PriorityTask(Priority.HIGH, r(vodPlayerActivity))
                    )
                } catch (unused: Exception) {
                }
            }

            // Clears the time label by setting it to an empty string.
            26 -> (target as YouTubePlayerSeekBar).timeText.text = ""
            27 -> {
                val recyclerViewHome = target as View
                // Leaves touch mode if the device is in it and then requests focus, so the view
                // can take focus where a plain requestFocus would be refused in touch mode.
                recyclerViewHome.requestFocusFromTouch()
            }
        }
    }
}
