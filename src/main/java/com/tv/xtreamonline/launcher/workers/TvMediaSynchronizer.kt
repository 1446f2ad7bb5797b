package com.tv.xtreamonline.launcher.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import channels.EmptyListener

class TvMediaSynchronizer(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        @JvmField
        val executor = EmptyListener(16)

        @JvmField
        val lock = Any()
    }

    /**
     * The try body only builds a success result, so every run ends as succeeded.
     */
    override fun doWork(): Result {
        return try {
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
