/*
 * Loads a whole resource as a single sample. It copies every byte from the source into the output
 * track for trackType, then records one sample at startTimeUs whose size is the total byte count.
 * cancelLoad does nothing, so load runs until the input ends or fails.
 */
package app.loader2;

import alarm.AlarmHolder;

import com.google.android.exoplayer2.Format;

import extractor.DefaultExtractorInput;
import extractor.TrackOutput;

import java.io.IOException;

import source.SampleQueue;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.StatsDataSource;

import util.EmptyBytes;

public final class ProgressiveMediaChunk extends ClippedMediaChunk {

    public final Format sampleFormat;
    public boolean loadCompleted;
    public final int trackType;
    public long loadPosition;

    public ProgressiveMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, Format sampleFormat) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.sampleFormat = sampleFormat;
        this.trackType = trackType;
    }

    @Override
    public void cancelLoad() {}

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void load() throws IOException, InterruptedException {
        @SuppressWarnings("ConstantConditions") AlarmHolder tracks = output;

        // Resets any queue with a nonzero offset to 0 and flags it for format adjustment, so this
        // chunk's samples keep their timestamps unshifted.
        for (SampleQueue queue : (SampleQueue[]) tracks.sampleQueues) {
            if (queue != null && queue.sampleOffsetUs != 0) {
                queue.sampleOffsetUs = 0;
                queue.formatAdjustmentRequired = true;
            }
        }
        // The track receives sampleFormat before any bytes are written.
        TrackOutput trackOutput = tracks.track(trackType);
        trackOutput.format(sampleFormat);
        int result = 0;

        try {
            long length = dataSource.open(dataSpec.subrange(loadPosition));

            StatsDataSource source;

            // A known length counts from loadPosition, so it becomes an absolute end: 500 bytes
            // left from position 200 gives 700. The unknown value -1 is kept.
            if (length != -1) {
                source = dataSource;
                length += loadPosition;
            } else {
                source = dataSource;
            }

            DefaultExtractorInput input = new DefaultExtractorInput(source, loadPosition, length);

            // Each pass adds the previous read's byte count, then reads again, taking up to
            // Integer.MAX_VALUE bytes with end of input allowed. Reads of 400 and 300 followed by
            // -1 leave loadPosition at 700.
            while (result != -1) {
                loadPosition += result;
                result = trackOutput.sampleData(input, 2147483647, true);
            }

            // The total byte count becomes the sample size; the int cast wraps for totals above
            // Integer.MAX_VALUE.
            int sampleSize = (int) loadPosition;

            // The single sample is recorded with flags 1 and offset 0.
            trackOutput.sampleMetadata(startTimeUs, 1, sampleSize, 0, null);
        } finally {
            EmptyBytes.closeQuietly(dataSource);
        }

        // Reached only when copying and recording finished without an exception.
        loadCompleted = true;
    }
}
