package audio.wav;

import extractor.PlaylistEntry;
import extractor.PlaylistUpdateThread;
import extractor.ServerEntry;

import util.EmptyBytes;

/**
 * Provides seek map for wave files.
 */
public final class WavSeekMap implements PlaylistEntry {

  public final WavHeader header;
  public final int timeScale;

  public final long startPosition;
  public final long durationUs;
  public final long blockCount;

  /**
   * Creates an WavSeekMap.
   *
   * @param header The WAV header.
   * @param timeScale The number of frames in each block.
   * @param startPosition The start position of the data.
   * @param endPosition The end position of the data.
   */
  public WavSeekMap(WavHeader header, int timeScale, long startPosition, long endPosition) {
    this.header = header;
    this.timeScale = timeScale;
    this.startPosition = startPosition;
    // Integer division drops a trailing partial block, e.g. 1001 bytes at alignment 4 give 250
    // blocks.
    this.blockCount = (endPosition - startPosition) / header.blockAlignment;
    this.durationUs = EmptyBytes.scaleLargeTimestamp(blockCount * timeScale, 1000000L,
        header.sampleRateHz);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public PlaylistUpdateThread getSeekPoints(long timeUs) {
    // Converts the target time to a block index, e.g. 500000 us at 44100 Hz with time scale 1
    // gives 22050.
    long timestamp = (header.sampleRateHz * timeUs) / (timeScale * 1000000L);
    long blockIndex = EmptyBytes.constrainValue(timestamp, 0, blockCount - 1);

    long seekPosition = startPosition + blockIndex * header.blockAlignment;
    long seekTimeUs = EmptyBytes
        .scaleLargeTimestamp(blockIndex * timeScale, 1000000L, header.sampleRateHz);
    ServerEntry seekPoint = new ServerEntry(seekTimeUs, seekPosition);
    // One point is returned when the block starts at or after the target or is the last block.
    // Otherwise the pair brackets the target with this block and the next.
    if (seekTimeUs >= timeUs || blockIndex == blockCount - 1) {
      // The next block is unused if the seek time is >= the desired time.
      return new PlaylistUpdateThread(seekPoint, seekPoint);
    } else {
      long secondSeekBlockIndex = blockIndex + 1;
      long secondSeekPosition = startPosition + secondSeekBlockIndex * header.blockAlignment;
      long secondSeekTimeUs =
          EmptyBytes.scaleLargeTimestamp(secondSeekBlockIndex * timeScale, 1000000L,
              header.sampleRateHz);
      return new PlaylistUpdateThread(seekPoint,
          new ServerEntry(secondSeekTimeUs, secondSeekPosition));
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

}
