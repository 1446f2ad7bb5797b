/*
 * Publishes media collections as preview channels on the Android TV home screen through the
 * TvProvider, keeps each channel's preview programs in step with a metadata list, and removes
 * channels, preview programs and Watch Next entries on request. The companion query helpers read
 * every row of the channel, preview-program or Watch Next table into memory, and the publish and
 * remove methods search those lists. A channel is matched when its internal provider ID equals the
 * collection ID, and a program when its content ID equals the metadata ID. The publish and remove
 * methods synchronize on the instance, so calls on one provider never interleave their
 * read-then-write steps. The class also lazily creates the shared Room database and supplies a
 * list-preference summary.
 */
package app.preview

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.media.tv.TvContract
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import app.loader2.ChunkDefaults
import app.network.LifecycleListener
import app.network.ListenerHost
import app.tv.ui.ItemClickListener
import com.tv.xtreamonline.launcher.models.TvMediaCollection
import com.tv.xtreamonline.launcher.models.TvMediaDatabase
import com.tv.xtreamonline.launcher.models.TvMediaMetadata

class DefaultProvider : ItemClickListener, ChunkDefaults, ListenerHost, Preference.SummaryProvider<Preference> {
    override fun onItemSelected() {

    }

    /**
     * The listener is started at once instead of being kept for a later lifecycle event.
     */
    override fun observe(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun provideSummary(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        // The summary falls back to a fixed string resource when the list has no selected entry,
        // whether that entry is null or empty.
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(2131755598) else listPreference.entry
    }

    fun getDatabase(context: Context): TvMediaDatabase {

        // The fast path returns the cached instance without locking; otherwise the database is
        // built under this provider's lock from the application context, not the caller's, and
        // cached.
        return TvMediaDatabase.instance ?: synchronized(this) {
            (buildDatabase(context.applicationContext, TvMediaDatabase::class.java, "TvMediaDatabase")
                .build() as TvMediaDatabase)
                .also { TvMediaDatabase.instance = it }
        }
    }

    @Synchronized
    fun removeChannel(context: Context, collection: TvMediaCollection) {
        Log.e("a","test Removing channel from home screen: $collection")
        // Only the first channel whose internal provider ID equals the collection ID is used.
        val channel = queryChannels(context.contentResolver)
            .firstOrNull { it.internalProviderId == collection.id }

        if (channel == null) {
            Log.e("a","test No channel with ID ${collection.id}")
        }

        // The channel row is deleted first, then its preview programs, which the "channel" query
        // parameter on the programs URI selects by the channel's row ID; the trailing it.id is the
        // let result and is discarded.
        channel?.let {
            context.contentResolver.delete(TvContract.buildChannelUri(it.id), null, null)

            Log.e("a","test Channel successfully removed from home screen")

            val programUri = TvContractCompat.PreviewPrograms.CONTENT_URI
                .buildUpon()
                .appendQueryParameter("channel", channel.id.toString())
                .build()
            context.contentResolver.delete(programUri, null, null)
            it.id
        }
    }

    @Synchronized
    fun removeWatchNextProgram(context: Context, metadata: TvMediaMetadata) {
        Log.e("a","test Removing content from watch next: $metadata")
        val program = queryWatchNextPrograms(context)
            .firstOrNull { it.contentId == metadata.id }

        if (program == null) {
            Log.e("a","test No program found in Watch Next with content ID ${metadata.id}")
        }

        program?.let {
            val programUri = ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, it.id)
            val deleteCount = context.contentResolver.delete(programUri, null, null)
            // A delete by row URI reports 1 when the row existed; any other count is logged as a
            // failure, and nothing is thrown.
            if (deleteCount == 1) {
                Log.e("a","test Content successfully removed from watch next")
            } else {
                Log.e("a","test Content failed to be removed from watch next (delete count $deleteCount)")
            }
        }
    }

    @Synchronized
    fun removePreviewProgram(context: Context, metadata: TvMediaMetadata) {
        Log.e("a","test Removing content from watch next: $metadata")
        // A null channel ID scans the programs of every channel, so the first match by content ID
        // in any channel is the one deleted.
        val program = queryPreviewPrograms(context, null)
            .firstOrNull { it.contentId == metadata.id }

        if (program == null) {
            Log.e("a","test No program found with content ID ${metadata.id}")
        }

        program?.let {
            context.contentResolver.delete(
                ContentUris.withAppendedId(TvContractCompat.PreviewPrograms.CONTENT_URI, it.id),
                null,
                null
            )
            Log.e("a","test Program successfully removed from home screen")
            it.id
        }
    }


    @Synchronized
    fun publishChannel(
        context: Context,
        collection: TvMediaCollection,
        list: ArrayList<TvMediaMetadata>,
        typeName: String
    ) {
        val authority = context.getString(2131755417)
        val channelMovieKey = "channel$typeName"
        val programMovieKey = "program$typeName"

        // Without collection art, the logo is a packaged resource turned into an android.resource
        // URI by getResourceUri.
        val defaultThumbnailUri = collection.artUri ?: getResourceUri(context.resources, 2131558400)
        val appLinkIntentUri = Uri.parse("https://$authority/$channelMovieKey/${collection.id}")


        var channels : List<PreviewChannel>
        try {
            channels = queryChannels(context.contentResolver)
        } catch (e: IllegalArgumentException) {
            channels = emptyList()
        }

        val channelRecord = channels.firstOrNull { it.internalProviderId == collection.id }
        // Building from the existing record keeps its stored fields; only the fields set below are
        // replaced.
        val builder =
            if (channelRecord == null) PreviewChannel.Builder() else PreviewChannel.Builder(channelRecord)
        builder.setInternalProviderId(collection.id)
        builder.setLogo(defaultThumbnailUri)
        builder.setAppLinkIntentUri(appLinkIntentUri)
        builder.setDisplayName(collection.title.toString())
        builder.setDescription(collection.description.toString())

        val channel = builder.build()

        val channelId =
            if (channelRecord != null) {
                // An existing channel has all of its preview programs deleted before its update;
                // because oldPrograms is read afterwards, the loop below usually finds no existing
                // program and inserts every item anew.
                val programUri = TvContractCompat.PreviewPrograms.CONTENT_URI
                    .buildUpon()
                    .appendQueryParameter("channel", channelRecord.id.toString())
                    .build()
                context.contentResolver.delete(programUri, null, null)

                PreviewChannelHelper(context).updatePreviewChannel(channelRecord.id, channel)
                Log.e("a","test Updated channelMovie ${channelRecord.id}")
                channelRecord.id
            } else {
                try {
                    // If publishing fails, the method returns here and adds no programs.
                    PreviewChannelHelper(context).publishChannel(channel)
                        .also { Log.e("a","test Published channelMovie $it") }
                } catch (t: Throwable) {
                    Log.e("a","test Unable to publish channelMovie", t)
                    return
                }
            }

        // The channels list was read before this publish, so the first publish sees it empty;
        // browsable status is also requested whenever none of the previously read channels is
        // browsable.
        if (channels.isEmpty() || channels.none { it.isBrowsable }) {
            TvContract.requestChannelBrowsable(context, channelId)
        }


        // Passing channelId keeps only this channel's programs.
        val oldPrograms = queryPreviewPrograms(context, channelId)
        for (metadata in list) {
            val existingProgram = oldPrograms
                .firstOrNull {  it.contentId == metadata.id }

            val programBuilder = if (existingProgram == null) {
                PreviewProgram.Builder()
            } else {
                PreviewProgram.Builder(existingProgram)
            }

            // The channel ID and intent URI are set after fillProgram, so they override any values
            // it puts in those fields.
            metadata.fillProgram(programBuilder)
            programBuilder.setChannelId(channelId)
            programBuilder.setIntentUri(
                Uri.parse("https://$authority/$programMovieKey/${metadata.id}")
            )

            val program = programBuilder.build()
            // A null insert result fails the !! and lands in the outer catch, while a
            // SecurityException is logged by the inner one; the parsed row ID is discarded. Either
            // way only that item is skipped and the loop goes on.
            try {
                if (existingProgram == null) {
                    try {
                        ContentUris.parseId(
                            context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())!!
                        )
                    } catch (e: SecurityException) {
                        Log.e(
                            "PreviewChannelHelper",
                            "Your app's ability to insert data into the TvProvider may have been revoked.", e
                        )
                    }
                } else {
                    PreviewChannelHelper(context).updatePreviewProgram(
                        existingProgram.id,
                        program
                    )
                }
            } catch (e: Exception) {
                Log.e("a","test Unable to add programMovie: $program", e)
            }
        }

    }

    companion object {
        @JvmStatic
        fun queryChannels(resolver: ContentResolver): ArrayList<PreviewChannel> {
            val channels = arrayListOf<PreviewChannel>()

            try {
                resolver.query(
                    TvContract.Channels.CONTENT_URI,
                    PreviewChannel.Columns.PROJECTION, null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                channels.add(PreviewChannel.fromCursor(cursor))
                            } catch (e: Exception) {
                                // Skip corrupted rows
                            }
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // Query failed
            }

            return channels
        }

        @JvmStatic
        fun queryPreviewPrograms(context: Context, channelId: Long?): ArrayList<PreviewProgram> {
            val programs = arrayListOf<PreviewProgram>()

            try {
                context.contentResolver.query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI,
                    PreviewProgram.PROJECTION, null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val program = PreviewProgram.fromCursor(cursor)
                            if (channelId == null || channelId == program.channelId
                            ) {
                                programs.add(program)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: IllegalArgumentException) {
                Log.e("a", "test Error retrieving preview programs", e)
            }
            return programs
        }

        @JvmStatic
        fun queryWatchNextPrograms(context: Context): ArrayList<WatchNextProgram> {
            val programs = arrayListOf<WatchNextProgram>()

            try {
                context.contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    WatchNextProgram.PROJECTION, null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            programs.add(WatchNextProgram.fromCursor(cursor))
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: IllegalArgumentException) {
                Log.e("a", "test Error retrieving Watch Next programs", e)
            }
            return programs
        }

        @JvmStatic
        fun getResourceUri(resources: Resources, resourceId: Int): Uri =
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resourceId))
                .appendPath(resources.getResourceTypeName(resourceId))
                .appendPath(resources.getResourceEntryName(resourceId))
                .build()

        /**
         * This class neither reads nor writes this static slot or the one below.
         */
        @JvmField
        var sInstance: DefaultProvider? = null

        @JvmField
        var sSecondaryInstance: DefaultProvider? = null

    }
}
