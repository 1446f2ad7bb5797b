package audio.wav;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Handles reading samples from the data inside a wav.
 */
public interface SampleReader {

  /**
   * Outputs the seek map for the sample data and the track format.
   * @param dataStartPosition The position at which the sample data starts.
   * @param dataEndPosition The position at which the sample data ends.
   */
  void addSeekPoint(int dataStartPosition, long dataEndPosition);

  /**
   * Resets the reader so that following samples are timed from {@code timeUs}.
   * <p>
   * Subsequent calls to {@link #readSamples(ExtractorInput, long)} start with no pending
   * data.
   * @param timeUs The time of the next sample.
   */
  void seekTo(long timeUs);

  /**
   * Reads data from an {@link ExtractorInput} and outputs samples.
   * @param extractorInput The input to read from.
   * @param bytesLeft The number of bytes left to read.
   * @return Whether no bytes are left to read, either because all were read or the input ended.
   * @throws IOException If an exception occurs while reading data.
   * @throws InterruptedException If an interruption occurs while reading data.
   */
  boolean readSamples(ExtractorInput extractorInput, long bytesLeft)
      throws IOException, InterruptedException;

}
