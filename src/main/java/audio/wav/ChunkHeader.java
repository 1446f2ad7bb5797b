package audio.wav;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * A wav chunk header.
 */
public final class ChunkHeader {

  public final int chunkId;
  public final long chunkSize;

  public ChunkHeader(int chunkId, long size) {
    this.chunkId = chunkId;
    this.chunkSize = size;
  }

  /**
   * Peeks and returns a chunk header.
   *
   * @param input Input stream to peek the chunk header from.
   * @param scratch A buffer for peeked data.
   * @return The header for the current chunk.
   * @throws IOException If peeking from the input fails.
   * @throws InterruptedException If interrupted while peeking from input.
   */
  public static ChunkHeader parse(ExtractorInput input, ParsableByteArray scratch)
      throws IOException, InterruptedException {
    // Peeks 8 bytes, a 4-byte id then a 4-byte size, without consuming them. The size is read
    // unsigned into a long so values above 2^31 - 1 stay positive.
    input.peekFully(scratch.getData(), 0, 8, false);
    scratch.setPosition(0);
    int id = scratch.readInt();
    long size = scratch.readLittleEndianUnsignedInt();
    return new ChunkHeader(id, size);
  }

  public boolean isSupported() {
    return chunkId == 0 || chunkId == 1;
  }

}
