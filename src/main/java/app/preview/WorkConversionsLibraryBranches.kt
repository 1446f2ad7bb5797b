package app.preview

import app.io.ExtractorInput
import java.io.IOException

// The library's own function that the decompiler merged into WorkConversions: ExoPlayer's extractor input reading
// through its buffer, which is served, and no app code calls it; kept here, out of the build.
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
        // Space is ensured first because a source read writes into the buffer at the current
        // position.
        input.ensureSpace(readLength)
        val bytesAvailable = input.limit - input.position
        val readResult: Int
        if (bytesAvailable == 0) {
            readResult = input.readFromSource(input.buffer, input.position, readLength, 0, true)
            if (readResult != -1) {
                // limit and position both advance, so the bytes count as buffered and already
                // consumed.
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
        // -1 ends the loop, so the count returned may be below length. A length of 0 returns 0
        // without touching input.
        if (readResult == -1) {
            break
        }
        bytesRead += readResult
    }
    return bytesRead
}
