/*
 * Loads an initialization chunk (data type 2, with no start or end time) by running the extractor
 * in extractorHolder over the chunk's bytes. When load is called again, it resumes from
 * loadPosition. Unlike the media chunks, it keeps no completion flag. output must be assigned
 * before the first load, because the extractor is initialized with it.
 */
package app.loader2;

import alarm.AlarmHolder;

import com.google.android.exoplayer2.Format;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.PositionHolder;

import java.io.IOException;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.StatsDataSource;

import util.Assertions;
import util.EmptyBytes;

public final class InitializationChunk extends Chunk {

    public AlarmHolder output;
    public long loadPosition;
    public volatile boolean loadCanceled;
    public final ChunkExtractorWrapper extractorHolder;

    public InitializationChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionType, Object trackSelectionData, ChunkExtractorWrapper extractorHolder) {
        // startTimeUs and endTimeUs are both unknown for initialization chunks.
        super(dataSource, dataSpec, 2, trackFormat, trackSelectionType, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.extractorHolder = extractorHolder;
    }

    @Override
    public void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public void load() throws IOException, InterruptedException {
        // Setup runs only on the first attempt; a resumed load keeps the extractor's state and
        // continues from the saved byte offset.
        if (loadPosition == 0) {
            extractorHolder.init(this.output, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            DataSpec dataSpec = this.dataSpec.subrange(loadPosition);

            StatsDataSource dataSource = this.dataSource;
            DefaultExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position, dataSource.open(dataSpec));
            try {
                Extractor extractor = this.extractorHolder.extractor;
                int result = 0;

                // Reads until the extractor returns non-zero or another thread calls cancelLoad; a
                // result of 1 then fails the state check.
                while (result == 0 && !loadCanceled) {
                    result = extractor.read(input, extractorFactory);
                }

                Assertions.checkState(result != 1);
            } finally {
                // Saved even when reading fails, so the next load call skips bytes already read.
                loadPosition = input.position - this.dataSpec.position;
            }
        } finally {
            EmptyBytes.closeQuietly(this.dataSource);
        }
    }

    public static final PositionHolder extractorFactory = new PositionHolder();
}
