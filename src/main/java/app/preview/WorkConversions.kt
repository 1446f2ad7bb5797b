/*
 * Standalone helpers for object-array copying, comparison and printing, for converting WorkManager
 * states, network types and backoff policies from stored integer codes, and for decoding
 * serialized content-URI triggers. workStateToInt and toWorkInfoState are exact inverses over
 * codes 0 to 5, so a stored state reads back unchanged; the other conversions only go from int and
 * throw on unknown codes. buildDatabase checks the name before handing off to Room's builder. The
 * media helpers fill a MediaFormat, and readFully drains an ExtractorInput's buffer before reading
 * from its source.
 */
package app.preview

import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.WorkInfo
import app.io.ExtractorInput
import androidx.room.RoomDatabase
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.nio.ByteBuffer
import java.util.Arrays

/**
 * Nothing in this file sets or reads this process-wide slot.
 */
@JvmField
var appContext: Context? = null

/**
 * Lengths are summed first so the result is allocated once; for sizes 2, 3 and 1, the total is 6
 * and the later arrays are copied at offsets 2 and 5.
 */
fun concatArrays(first: Array<Any?>, vararg rest: Array<Any?>): Array<Any?> {
    var totalLength: Int = first.size
    for (array in rest) {
        totalLength += array.size
    }
    val result: Array<Any?> = Arrays.copyOf(first, totalLength)
    var offset: Int = first.size
    for (array in rest) {
        System.arraycopy(array, 0, result, offset, array.size)
        offset += array.size
    }
    return result
}

/**
 * The bytes must hold an int count followed by that many pairs of a modified-UTF string and a
 * boolean, as ObjectOutputStream writes them. Null input gives empty triggers; on an IOException
 * such as truncated data, pairs read before the error are kept and the rest are dropped.
 */
fun parseContentUriTriggers(triggers: ByteArray?): androidx.work.ContentUriTriggers {
    val result: androidx.work.ContentUriTriggers = androidx.work.ContentUriTriggers()
    if (triggers == null) {
        return result
    }
    val byteStream = ByteArrayInputStream(triggers)
    var objectStream: ObjectInputStream? = null
    try {
        objectStream = ObjectInputStream(byteStream)
        val numTriggers: Int = objectStream.readInt()
        for (i in 0 until numTriggers) {
            val uri: Uri = Uri.parse(objectStream.readUTF())
            val isTriggerForDescendants: Boolean = objectStream.readBoolean()
            result.add(uri, isTriggerForDescendants)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            if (objectStream != null) {
                objectStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            byteStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun workStateToInt(state: WorkInfo.State): Int {
    // The else branch can only run if WorkInfo.State gains a value not listed here.
    return when (state) {
        WorkInfo.State.ENQUEUED -> 0
        WorkInfo.State.RUNNING -> 1
        WorkInfo.State.SUCCEEDED -> 2
        WorkInfo.State.FAILED -> 3
        WorkInfo.State.BLOCKED -> 4
        WorkInfo.State.CANCELLED -> 5
        else -> throw IllegalArgumentException("Could not convert $state to int")
    }
}

fun toWorkInfoState(stateInt: Int): WorkInfo.State {
    return when (stateInt) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $stateInt to State")
    }
}

/**
 * Codes 0 to 4 map in order; any other code, such as 5, throws.
 */
fun toNetworkType(networkTypeInt: Int): NetworkType {
    return when (networkTypeInt) {
        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED
        else -> throw IllegalArgumentException(
            "Could not convert "
                    + networkTypeInt + " to NetworkType"
        )
    }
}

/**
 * Only 0 and 1 are valid codes.
 */
fun toBackoffPolicy(backoffPolicyInt: Int): BackoffPolicy {
    return when (backoffPolicyInt) {
        0 -> BackoffPolicy.EXPONENTIAL
        1 -> BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException(
            "Could not convert "
                    + backoffPolicyInt + " to BackoffPolicy"
        )
    }
}

fun buildDatabase(
    context: Context,
    klass: Class<*>,
    name: String
): RoomDatabase.Builder<*> {
    // Blank names are rejected after trimming every character up to and including a space, so "  "
    // fails as well as the empty string.
    if (name.trim { it <= ' ' }.length == 0) {
        throw java.lang.IllegalArgumentException(
            "Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder"
        )
    }
    // The cast is unchecked because of generic erasure, so this line does not verify that klass is
    // a RoomDatabase subclass.
    return androidx.room.Room.databaseBuilder(context, klass as Class<androidx.room.RoomDatabase>, name)
}

// Big-endian: the first byte is the most significant one.
fun bytesToLong(
    b7: Byte, b6: Byte,
    b5: Byte, b4: Byte, b3: Byte, b2: Byte, b1: Byte, b0: Byte
): Long {
    // Masking with 0xFF before each shift stops a negative byte from sign-extending; b0 = -1 adds
    // 255, not -1. The infix calls run left to right, so each mask is applied before its shift.
    return  (b7.toLong() and 0xFFL shl 56) or
            (b6.toLong() and 0xFFL shl 48) or
            (b5.toLong() and 0xFFL shl 40) or
            (b4.toLong() and 0xFFL shl 32) or
            (b3.toLong() and 0xFFL shl 24) or
            (b2.toLong() and 0xFFL shl 16) or
            (b1.toLong() and 0xFFL shl 8) or
            (b0.toLong() and 0xFFL shl 0)
}

/**
 * An element identical to the separator argument is printed as a placeholder rather than through
 * its toString. The capacity is only a first estimate; two elements "a" and "b" give "[a, b]".
 */
fun arrayToString(
    array: Array<Any?>,
    start: Int,
    length: Int,
    separator: Collection<*>
): String {
    val builder = StringBuilder(3 * length + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[start + i]
        if (element === separator) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/**
 * toIndex is exclusive, so fillNulls(a, 1, 3) clears indices 1 and 2.
 */
fun fillNulls(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

fun arrayEqualsList(
    array: Array<Any?>, start: Int, length: Int,
    list: List<*>
): Boolean {
    // A length mismatch fails before any element is compared; elements are then compared with
    // null-safe equals.
    if (length != list.size) {
        return false
    }
    for (i in 0 until length) {
        if (array[start + i] != list[i]) {
            return false
        }
    }
    return true
}



fun traverseViewParents(
    connection: InputConnection?,
    editorInfo: EditorInfo,
    view: TextView
) {

    // The walk only happens when there is a connection and no hint text; it stops at the first
    // parent that is not a View, which includes null.
    if (connection != null) {
        if (editorInfo.hintText == null) {

            // Walks up the view hierarchy without using the parents.
            var parent: ViewParent? = view.getParent()
            while (parent is View) {
                parent = parent.getParent()
            }

        }
    }
}

fun setOptionalInteger(
    format: MediaFormat,
    key: String, value: Int
) {
    // -1 marks an absent value, so the key is left unset in the format.
    if (value != -1) {
        format.setInteger(key, value)
    }
}

// Copies buffered bytes first, reads from the source when the buffer is empty; stops at end of input.
@Throws(IOException::class, InterruptedException::class)
fun readFully(
    input: ExtractorInput,
    target: ByteArray,
    offset: Int,
    length: Int
): Int {
    var bytesRead = 0
    while (bytesRead < length) {
        val readLength = length - bytesRead
        // Each pass first makes room for the bytes still needed, so a source read at position fits
        // in the buffer.
        input.ensureSpace(readLength)
        val bytesAvailable = input.limit - input.position
        val readResult: Int
        if (bytesAvailable == 0) {
            // Source bytes land in the input's own buffer, which extends limit, and are then
            // copied out while advancing position, so they stay buffered too. With 4 bytes
            // buffered and length 10, the first pass copies 4 and the next reads up to 6 from the
            // source.
            readResult = input.readFromSource(input.buffer, input.position, readLength, 0, true)
            if (readResult != -1) {
                input.limit += readResult
                System.arraycopy(
                    input.buffer, input.position, target,
                    offset + bytesRead, readResult
                )
                input.position += readResult
            }
        } else {
            val bytesToCopy = Math.min(readLength, bytesAvailable)
            System.arraycopy(
                input.buffer, input.position, target,
                offset + bytesRead, bytesToCopy
            )
            input.position += bytesToCopy
            readResult = bytesToCopy
        }
        // The method returns fewer than length bytes only when the source reports -1.
        if (readResult == -1) {
            break
        }
        bytesRead += readResult
    }
    return bytesRead
}

fun setCodecSpecificData(
    format: MediaFormat,
    csdBuffers: List<ByteArray?>
) {
    for (i in csdBuffers.indices) {
        // Keys follow list order as csd-0, csd-1 and so on; each ByteBuffer wraps its array
        // without copying it.
        format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBuffers[i]))
    }
}
