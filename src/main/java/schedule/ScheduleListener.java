package schedule;

import statusView.ReminderState;

/** What the guide grid asks of the main screen (MenuChannelCallback). */
public interface ScheduleListener {
    void onRemindScheduled(String channelName, String title, String channelId, long start, long end, String desc, String logoUrl, boolean hasArchive);

    void onRecordScheduled(String channelName, String title, String channelId, long start, long end, String desc, String logoUrl, boolean hasArchive);

    /** The grid's selection moved to channel position (the main screen's epgChannelPosition). */
    void onEpgChannel(int position);

    /** Centre key on a programme: a finished archived one plays from the archive, else its channel plays. */
    void onEventPlay(ReminderState event);

    /** F8 on an upcoming programme: it is put on (or taken off) the watchlist. */
    void onWatchlist(ReminderState event, String logoUrl, boolean hasArchive);
}
