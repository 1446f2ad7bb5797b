/*
 * Loads one media chunk by feeding its bytes through the extractor in extractorHolder, which
 * writes samples to the output holder's tracks. load can be called again after an interruption.
 * loadPosition counts the bytes already consumed: the first call (loadPosition 0) sets up the
 * sample queues and the extractor, and later calls reopen the source where the last call stopped.
 * cancelLoad sets a volatile flag that the read loop checks between reads, so another thread can
 * stop the load.
 */
package app.loader2;

import alarm.AlarmHolder;

import com.google.android.exoplayer2.Format;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.PositionHolder;

import java.io.IOException;

import source.SampleQueue;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.StatsDataSource;

import util.Assertions;
import util.EmptyBytes;

public final class ExtractorMediaChunk extends ClippedMediaChunk {

    /**
     * Bytes consumed so far, counted from dataSpec.position; 0 means setup has not run yet.
     */
    public long loadPosition;
    public volatile boolean loadCanceled;

    public boolean loadCompleted;
    public final int chunkCount;
    public final long sampleOffsetUs;
    public final ChunkExtractorWrapper extractorHolder;

    public ExtractorMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionType, Object trackSelectionData, long startTimeUs, long endTimeUs, long seekTimeUs, long endUs, long endKeyframeUs, int chunkCount, long sampleOffsetUs, ChunkExtractorWrapper extractorHolder) {
        super(dataSource, dataSpec, trackFormat, trackSelectionType, trackSelectionData, startTimeUs, endTimeUs, seekTimeUs, endUs, endKeyframeUs);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.extractorHolder = extractorHolder;
    }

    @Override
    public void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public long getNextChunkIndex() {
        // Steps forward by chunkCount rather than one: lastIndex 10 with chunkCount 3 gives 13. -1
        // gets no special handling here.
        return this.lastIndex + this.chunkCount;
    }

    @Override
    public void load() throws IOException, InterruptedException {
        if (this.loadPosition == 0) {
            @SuppressWarnings("ConstantConditions") AlarmHolder tracks = this.output;
            long offsetUs = this.sampleOffsetUs;
            SampleQueue[] queues = (SampleQueue[]) tracks.sampleQueues;
            int index = 0;

            for (int count = queues.length; index < count; index++) {
                SampleQueue queue = queues[index];

                // Each non-null queue whose offset differs gets this chunk's sampleOffsetUs and is
                // flagged so later formats are adjusted. Queues already at that offset are left
                // untouched.
                if (queue != null && queue.sampleOffsetUs != offsetUs) {
                    queue.sampleOffsetUs = offsetUs;
                    queue.formatAdjustmentRequired = true;
                }
            }

            long startOffsetUs;

            // The unset marker is kept as is. Otherwise the clip bounds move into the sample time
            // base: a clipped start of 5000000 us with an offset of 1000000 us becomes 4000000 us.
            if (this.clippedStartTimeUs == -9223372036854775807L) {
                startOffsetUs = -9223372036854775807L;
            } else {
                startOffsetUs = this.clippedStartTimeUs - this.sampleOffsetUs;
            }

            long endOffsetUs;

            if (this.clippedEndTimeUs == -9223372036854775807L) {
                endOffsetUs = -9223372036854775807L;
            } else {
                endOffsetUs = this.clippedEndTimeUs - this.sampleOffsetUs;
            }

            this.extractorHolder.init(tracks, startOffsetUs, endOffsetUs);
        }

        try {
            // Reopens the source at the saved position, so a retried load skips bytes already
            // extracted.
            DataSpec dataSpec = this.dataSpec.subrange(this.loadPosition);

            StatsDataSource dataSource = this.dataSource;
            DefaultExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position, dataSource.open(dataSpec));
            int initialResult = 0;

            try {
                Extractor extractor = this.extractorHolder.extractor;
                int result = initialResult;

                // Result 0 means keep reading. Any other result, or a cancel, ends the loop, and a
                // result of 1 then fails the state check.
                while (result == 0 && !this.loadCanceled) {
                    result = extractor.read(input, extractorFactory);
                }

                Assertions.checkState(result != 1);
            } finally {
                // Runs even when reading throws, so the progress made is kept for the next load
                // call.
                this.loadPosition = input.position - this.dataSpec.position;
            }
        } finally {
            // The data source is closed on every path, including a failure in open.
            EmptyBytes.closeQuietly(this.dataSource);
        }

        // Reached only when no exception was thrown.
        this.loadCompleted = true;
    }

    /**
     * A single PositionHolder, shared by every instance and passed to each extractor read.
     */
    public static final PositionHolder extractorFactory = new PositionHolder();
}
