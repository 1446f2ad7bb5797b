// Stand-in for ExoPlayer's DefaultExtractorInput, under the name the decompiled app.preview.WorkConversions uses
// (its own class is not in the tree): a source stream read through a buffer; position is the read point in the
// buffer and limit the end of the bytes buffered.
package app.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ExtractorInput {
    private final InputStream source;
    public byte[] buffer = new byte[4096];
    public int position;
    public int limit;

    public ExtractorInput(InputStream source) {
        this.source = source;
    }

    // Grows the buffer so that length more bytes fit after position.
    public void ensureSpace(int length) {
        int needed = position + length;
        if (needed > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(needed, buffer.length * 2));
        }
    }

    // Reads up to length bytes from the source into target; -1 at the end of input when allowed, else EOFException.
    public int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        // Reads at offset for up to length bytes as passed, while ExoPlayer first adds
        // bytesAlreadyRead to offset and subtracts it from length.
        int read = source.read(target, offset, length);
        if (read == -1) {
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }
}
