package com.tv.xtreamonline.launcher.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.support.TvMediaSyncTask
import channels.EmptyListener
import com.tv.xtreamonline.Xtv

class TvMediaSynchronizer(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        @JvmField
        val executor = EmptyListener(16)

        @JvmField
        val lock = Any()

        /**
         * Publishes the saved live lists to the home screen: the history (recent_list, MenuMainActivity.saveRecentList)
         * through TvMediaSyncTask, the favourite groups (favorite_list, MenuMainActivity.saveFavoriteList) as
         * "Live TV-Favorites-<group>" channels. A list never saved is left as it is.
         */
        @JvmStatic
        fun synchronize(context: Context) {
            synchronized(lock) {
                val prefs = context.getSharedPreferences("FavRecentData", Context.MODE_PRIVATE)
                val history = prefs.getString("recent_list", "")!!
                if (history.isNotEmpty()) TvMediaSyncTask(context.applicationContext as Xtv, history, 2).run()
                val favorites = prefs.getString("favorite_list", "")!!
                if (favorites.isNotEmpty()) executor.syncLiveTv(context, favorites, "Live TV-Favorites", "Favorites")
            }
        }

        /** Queues a sync run on WorkManager (as the home screen's INITIALIZE_PROGRAMS broadcast does). */
        @JvmStatic
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(TvMediaSynchronizer::class.java))
        }
    }

    /**
     * A sync that throws ends the run as failed.
     */
    override fun doWork(): Result {
        return try {
            synchronize(applicationContext)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
