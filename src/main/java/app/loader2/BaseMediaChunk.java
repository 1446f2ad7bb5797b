/*
 * Base for media chunks that carry a position in a chunk sequence. It passes data type 1 and the
 * timing arguments up to Chunk and rejects a null format.
 */
package app.loader2;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class BaseMediaChunk extends Chunk {

    public final long lastIndex;

    public BaseMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long lastIndex) {
        super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        if (trackFormat == null) {
            throw new NullPointerException();
        }
        this.lastIndex = lastIndex;
    }

    /**
     * Returns the next chunk index, or -1 if the index is unknown.
     */
    public long getNextChunkIndex() {
        // With lastIndex 7 this returns 8. A value of -1 marks an unknown position and is passed
        // through, not incremented to 0.
        return lastIndex != -1L ? (lastIndex + 1) : -1L;
    }

    /**
     * Returns true if the chunk has finished loading.
     */
    public abstract boolean isLoadCompleted();

}
