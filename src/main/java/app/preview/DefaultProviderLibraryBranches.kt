/*
 * Implements several library callback interfaces, each with a small fixed behaviour. These are a
 * disk cache that stores nothing, a check for the java.sql date classes, an offset adjuster that
 * returns its input, a first-line parser, install-result logging and a certificate match. The
 * methods share no state, so each can be read and changed on its own. The companion's
 * isSignatureValid compares a package's only signature with a fixed list of known certificates.
 */
package app.preview

import android.content.pm.PackageInfo
import android.net.Uri
import android.util.Log
import androidx.preference.Preference
import app.io.CacheListener
import app.keys.CacheKey
import app.loader2.ChunkDefaults
import app.network.ListenerHost
import app.progress.ProgressCallback
import app.tv.ui.ItemClickListener
import app.tv.ui.PlayerRetryListener
import app.upstream.ItemClickListener2
import app.upstream.SourceStream
import app.util.LoadCallback
import app.util.ServiceUtils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.sql.Date
import java.sql.Time
import java.sql.Timestamp

// The library's own members that the decompiler merged into DefaultProvider: Glide's empty disk cache, fastjson's
// java.sql type check, ExoPlayer's defaults (offset adjuster, manifest line parser), ProfileInstaller's diagnostics and
// Google Play services' signature check, which run inside those libraries (ProfileInstaller and Play services are not
// served), and no app code reaches them; kept here, out of the build.
private class DefaultProviderLibraryBranches {
class DefaultProvider : CacheListener, com.alibaba.fastjson.util.i_2, LoadCallback, ProgressCallback, ItemClickListener,
    PlayerRetryListener, ChunkDefaults, ItemClickListener2, ListenerHost, Preference.SummaryProvider<Preference>,
    androidx.profileinstaller.e_2 {
    /**
     * The key and callback are ignored, so nothing is written and the callback is never called;
     * delete also does nothing.
     */
    override fun put(cacheKey: CacheKey, callback: com.google.common.reflect.w_2) {}

    /**
     * True only for the java.sql Date, Time and Timestamp classes. Null gives false, and a
     * non-Class argument throws ClassCastException.
     */
    override fun apply(o: Any?): Any {
        // The nullable cast lets null through. The comparisons are by exact class, so a subclass
        // of java.sql.Date, or java.util.Date itself, gives false.
        val c = o as Class<*>?
        return c == Date::class.java || c == Time::class.java || c == Timestamp::class.java
    }

    override fun adjust(offset: Long): Long {
        // Returns its input, so 90000 stays 90000 and no offset is ever applied.
        return offset
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: SourceStream): Any {
        // Only the first line of the stream is read. On an empty stream readLine gives null, which
        // is passed on as is.
        return ServiceUtils.parseLine(BufferedReader(InputStreamReader(stream)).readLine())
    }

    /**
     * Codes 9 and anything unmapped log an empty message.
     */
    override fun e(what: Int, done: Serializable?) {
        // e(1, null) logs RESULT_INSTALL_SUCCESS at debug level. e(7, ex) logs RESULT_IO_EXCEPTION
        // at error level with the stack trace of ex.
        var msg = when (what) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with the payload cast to Throwable. Null is
        // allowed, and any other type throws ClassCastException.
        if (what != 6 &&
            what != 7 &&
            what != 8
        ) {
            Log.d("ProfileInstaller", msg)
        } else {
            Log.e(
                "ProfileInstaller", msg,
                done as Throwable?
            )
        }
    }

    override fun delete(cacheKey: CacheKey) {}

    override fun h() {
        // Writes one fixed debug line and does nothing else.
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * Never returns a cached file, so every lookup misses.
     */
    override fun get(key: CacheKey): File? {
        return null
    }
    companion object {
        @JvmStatic
        fun isSignatureValid(info: PackageInfo?): Boolean {
            // An empty signatures array also gives false, without a warning.
            if (info == null || info.signatures == null ) {
                // A null PackageInfo or a null signatures array returns false at once, with no
                // log.
                return false
            }
            // Only a package with exactly one signature can match a known certificate.
            val store = ChannelSelectListener.knownSignatures
            val signatures = info.signatures
            var match: DismissClickListener? = null
            if (signatures != null) {
                if (signatures.size == 1) {
                    // The single certificate is compared by equals with each known entry, stopping
                    // at the first match.
                    val pkgCert = DismissClickListener2(signatures[0].toByteArray())
                    for (i in store.indices) {
                        if (store[i].equals(pkgCert)) {
                            match = store[i]
                            break
                        }
                    }
                } else {
                    // With two or more signatures nothing is compared, so match stays null and the
                    // result is false after the warning.
                    Log.w(
                        "GoogleSignatureVerifier",
                        "Package has more than one signature."
                    )
                }
            }
            // A single signature equal to a known entry gives true. One equal to none of them, or
            // several signatures, gives false.
            return match != null
        }
    }
}
}
