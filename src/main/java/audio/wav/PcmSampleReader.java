package audio.wav;

import extractor.ItemClickListener2;
import extractor.PinAdvanceWatcher;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

import util.EmptyBytes;

/**
 * Sample reader that outputs whole blocks of sample data as samples.
 */
public final class PcmSampleReader implements SampleReader {

  public final PinAdvanceWatcher extractorOutput;
  public final ItemClickListener2 trackOutput;
  public final WavHeader header;

  public final int maxBlockBytes;
  public final Format format;

  public long startTimeUs;
  public long framesWritten;
  public int pendingBytes;

  /**
   *
   * @param extractorOutput The output to provide seek map to.
   * @param trackOutput The track output to provide samples to.
   * @param header The WAV header to read data from.
   * @param mimeType The sample mime type of the track.
   * @param encoding The encoding for the samples.
   * @throws ParserException Thrown if the block size from the header does not match the expected
   *     block size.
   */
  public PcmSampleReader(PinAdvanceWatcher extractorOutput, ItemClickListener2 trackOutput,
      WavHeader header, String mimeType, int encoding) throws ParserException {
    this.extractorOutput = extractorOutput;
    this.trackOutput = trackOutput;
    this.header = header;

    // Bytes per frame across all channels, e.g. 2 channels of 16 bits give 4 bytes. The header's
    // block alignment must equal this or construction fails.
    int blockSize = header.numChannels * header.bitsPerSample / 8;
    if (header.blockAlignment != blockSize) {
      throw new ParserException("Expected block size: " + blockSize + "; got: " + header.blockAlignment);
    }
    // Read up to a tenth of a second of data at a time, but at least one block.
    int bytesPerTenthSecond = header.sampleRateHz * blockSize / 10;
    // At 44100 Hz with 4-byte blocks this is 17640 bytes; at very low rates, one block is the
    // floor.
    this.maxBlockBytes = Math.max(blockSize, bytesPerTenthSecond);

    // Bits per second, e.g. 4 * 44100 * 8 = 1411200.
    int signalprocessingBitrate = blockSize * header.sampleRateHz * 8;
    this.format =
        Format.q(
            null,
            mimeType,
            signalprocessingBitrate,
            maxBlockBytes,
            header.numChannels,
            header.sampleRateHz,
            encoding,
            null,
            null,
            0,
            null);
  }

  @Override
  public void seekTo(long timeUs) {
    // Any partial block still pending is dropped, so the next sample starts cleanly at the new
    // time.
    startTimeUs = timeUs;
    pendingBytes = 0;
    framesWritten = 0;
  }

  @Override
  public void addSeekPoint(int dataStartPosition, long dataEndPosition) {
    // A time scale of 1 means each block is one frame.
    WavSeekMap seekMap = new WavSeekMap(header, 1, dataStartPosition, dataEndPosition);
    extractorOutput.seekMap(seekMap);
    trackOutput.format(format);
  }

  @Override
  public boolean readSamples(ExtractorInput extractorInput, long bytesLeft)
      throws IOException, InterruptedException {
    boolean isEndOfInput = false;

    // Partial blocks stay in pendingBytes across calls and are completed by later reads.
    while (bytesLeft > 0 && pendingBytes < maxBlockBytes) {
      // Bounded by maxBlockBytes - pendingBytes, so the cast to int cannot overflow.
      int toRead = (int) Math.min(maxBlockBytes - pendingBytes, bytesLeft);
      int read = trackOutput.sampleData(extractorInput, toRead, true);
      // -1 marks the end of the input.
      if (read == -1) {
        isEndOfInput = true;
        // Zeroing bytesLeft ends the loop and makes the method report completion.
        bytesLeft = 0;
      } else {
        pendingBytes += read;
        bytesLeft -= read;
      }
    }

    // Write any complete blocks as a sample to the track output.
    int bytesPerBlock = header.blockAlignment;
    int pendingBlocks = pendingBytes / bytesPerBlock;
    if (pendingBlocks > 0) {
      long timeUs =
          startTimeUs + EmptyBytes.scaleLargeTimestamp(framesWritten, 1000000L, header.sampleRateHz);
      int size = pendingBlocks * bytesPerBlock;
      // The leftover bytes of an incomplete block stay pending and are passed as the offset of
      // this sample's end from the latest written data.
      pendingBytes -= size;
      trackOutput.sampleMetadata(timeUs, 1, size, pendingBytes, null);
      framesWritten += pendingBlocks;
    }

    return isEndOfInput || bytesLeft <= 0;
  }

}
