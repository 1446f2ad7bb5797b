/*
 * Decodes one PGS bitmap subtitle sample into a list of bitmap cues. The sample is inflated first
 * if it is zlib-compressed. It is then read as a run of sections, each with a type byte, a 16-bit
 * length and a body. Palette, bitmap-fragment and presentation sections (types 20, 21 and 22) fill
 * the shared PgsState. An end section (type 128) turns that state into one Cue when every part is
 * present, and then clears the state. The buffers, Inflater and state are reused across calls, so
 * one instance must not decode two samples at once.
 */
package app.subtitle.pgs;

import android.graphics.Bitmap;

import app.buffer.ByteParser;
import app.captions.CueSubtitle;
import app.subtitle.Cue;
import app.subtitle.Subtitle;
import app.subtitle.SubtitleDecoderBase;
import util.EmptyBytes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsDecoder extends SubtitleDecoderBase {

	/**
	 * Reused parsers: buffer reads the raw or inflated sample, and inflatedBuffer receives the
	 * inflate output.
	 */
	public final ByteParser buffer = new ByteParser(6, (byte) 0);
	public final ByteParser inflatedBuffer = new ByteParser(6, (byte) 0);
	/**
	 * Created on the first compressed sample and kept for later ones.
	 */
	public Inflater inflater;
	public final PgsState state = new PgsState();

	public PgsDecoder() {
		super("PgsDecoder");
	}

	@Override
	public final Subtitle decode(byte[] bArr, int i, boolean z) {
		ByteParser buffer = this.buffer;
		buffer.reset(bArr, i);
		// a leading 0x78 marks zlib-compressed data
		if (buffer.bytesLeft() > 0 && (((byte[]) buffer.data)[buffer.position] & 0xff) == 120) {
			if (this.inflater == null) {
				this.inflater = new Inflater();
			}
			ByteParser inflatedBuffer = this.inflatedBuffer;
			// The parser switches to the inflated bytes only when inflate reports success.
			if (EmptyBytes.inflate(buffer, inflatedBuffer, this.inflater)) {
				buffer.reset((byte[]) inflatedBuffer.data, inflatedBuffer.limit);
			}
		}
		// State is cleared at the start of every sample, so sections never carry over from a
		// previous call.
		PgsState pgsState = this.state;
		pgsState.planeWidth = 0;
		pgsState.planeHeight = 0;
		pgsState.bitmapX = 0;
		pgsState.bitmapY = 0;
		pgsState.bitmapWidth = 0;
		pgsState.bitmapHeight = 0;
		ByteParser bitmapData = pgsState.bitmapData;
		bitmapData.reset(0);
		pgsState.colorsSet = false;
		ArrayList arrayList = new ArrayList<>();
		// Three bytes are the smallest section header: one type byte plus a two-byte length.
		while (buffer.bytesLeft() >= 3) {
			int limit = buffer.limit;
			int sectionType = buffer.readUnsignedByte();
			int sectionLength = buffer.readUnsignedShort();
			int sectionEnd = buffer.position + sectionLength;
			Cue cue;
			// A section that claims more bytes than remain ends decoding; for example, length 500
			// with 100 bytes left moves the position to limit, so the loop exits.
			if (sectionEnd > limit) {
				buffer.setPosition(limit);
				cue = null;
			} else {
				int[] colors = pgsState.colors;
				if (sectionType != 128) {
					switch (sectionType) {
						case 20:
							// A palette body is 2 leading bytes plus 5 bytes per entry, so the
							// length must leave remainder 2; for example, length 12 gives 12/5 = 2
							// entries.
							if (sectionLength % 5 != 2) {
								break;
							}
							buffer.skipBytes(2);
							// A new palette replaces any earlier one, and indices it does not list
							// become 0, which is transparent black.
							Arrays.fill(colors, 0);
							int entryCount = sectionLength / 5;
							for (int i4 = 0; i4 < entryCount; i4++) {
								int index = buffer.readUnsignedByte();
								int y = buffer.readUnsignedByte();
								int cr = buffer.readUnsignedByte();
								int cb = buffer.readUnsignedByte();
								int alpha = buffer.readUnsignedByte();
								// Each channel is clamped to 0..255 and alpha goes in the top
								// byte; for example, Y, Cr and Cb all 128 give grey 0x80 in R, G
								// and B.
								double d = y;
								double d2 = cr - 128;
								double d3 = cb - 128;
								// YCrCb palette entry to ARGB
								colors[index] = EmptyBytes.clamp((int) (1.402 * d2 + d), 0, 255) << 16 | alpha << 24
										| EmptyBytes.clamp((int) (d - 0.34414 * d3 - d2 * 0.71414), 0, 255) << 8
										| EmptyBytes.clamp((int) (d3 * 1.772 + d), 0, 255);
							}
							pgsState.colorsSet = true;
							break;
						case 21:
							if (sectionLength < 4) {
								break;
							}
							// Three bytes are skipped, then the 0x80 bit of the next byte marks
							// the first fragment of an object.
							buffer.skipBytes(3);
							boolean isFirstFragment = (0x80 & buffer.readUnsignedByte()) != 0;
							int remaining = sectionLength - 4;
							if (isFirstFragment) {
								if (remaining < 7) {
									break;
								}
								// The 24-bit length includes the 4 width and height bytes, so 4 is
								// subtracted to size bitmapData; for example, 1004 gives a
								// 1000-byte buffer.
								int totalLength = buffer.readUnsignedInt24();
								if (totalLength < 4) {
									break;
								}
								pgsState.bitmapWidth = buffer.readUnsignedShort();
								pgsState.bitmapHeight = buffer.readUnsignedShort();
								totalLength -= 4;
								bitmapData.reset(totalLength);
								// 11 is the 4 bytes already read plus 3 length bytes plus 4
								// dimension bytes.
								remaining = sectionLength - 11;
							}
							int position = bitmapData.position;
							int dataLimit = bitmapData.limit;
							// Fragments are appended, each cut to the space left, so later
							// fragments continue where the last one stopped; a 500-byte fragment
							// with 300 bytes free copies 300.
							if (position < dataLimit && remaining > 0) {
								int min = Math.min(remaining, dataLimit - position);
								buffer.readBytes((byte[]) bitmapData.data, position, min);
								bitmapData.setPosition(position + min);
							}
							break;
						case 22:
							// 19 is 4 plane-size bytes plus 11 skipped bytes plus 4 position
							// bytes; shorter sections are ignored.
							if (sectionLength < 19) {
								break;
							}
							pgsState.planeWidth = buffer.readUnsignedShort();
							pgsState.planeHeight = buffer.readUnsignedShort();
							buffer.skipBytes(11);
							pgsState.bitmapX = buffer.readUnsignedShort();
							pgsState.bitmapY = buffer.readUnsignedShort();
							break;
						default:
							break;
					}
					// Sections other than the end section only update state and never yield a cue.
					cue = null;
				} else {
					int dataLimit;
					// A cue needs nonzero plane and bitmap sizes, a palette, and a bitmap buffer
					// filled exactly to its declared length.
					if (pgsState.planeWidth != 0 && pgsState.planeHeight != 0 && pgsState.bitmapWidth != 0 && pgsState.bitmapHeight != 0
							&& (dataLimit = bitmapData.limit) != 0 && bitmapData.position == dataLimit && pgsState.colorsSet) {
						bitmapData.setPosition(0);
						int pixelCount = pgsState.bitmapWidth * pgsState.bitmapHeight;
						int[] iArr2 = new int[pixelCount];
						int i2 = 0;
						// run-length encoded pixels
						while (i2 < pixelCount) {
							// A nonzero byte is one pixel of that palette index; a zero byte means
							// a flag byte follows.
							int colorIndex = bitmapData.readUnsignedByte();
							int next;
							if (colorIndex != 0) {
								next = i2 + 1;
								iArr2[i2] = colors[colorIndex];
							} else {
								int flags = bitmapData.readUnsignedByte();
								// A zero flag writes no pixels and leaves i2 unchanged before
								// reading on.
								if (flags == 0) {
									continue;
								}
								// Bit 0x40 selects a 14-bit length spread over two bytes,
								// otherwise 6 bits are used; for example, flags 0x45 then 0x10
								// give 5<<8 | 16 = 1296. Bit 0x80 means a palette index follows;
								// otherwise the pixel value is 0.
								int runLength = (flags & 0x40) == 0 ? flags & 0x3f : (flags & 0x3f) << 8 | bitmapData.readUnsignedByte();
								int runColor = (flags & 0x80) == 0 ? 0 : colors[bitmapData.readUnsignedByte()];
								// Runs are clipped at pixelCount, so a long run cannot write past
								// the array.
								next = Math.min(runLength + i2, pixelCount);
								Arrays.fill(iArr2, i2, next, runColor);
							}
							i2 = next;
						}
						Bitmap createBitmap = Bitmap.createBitmap(iArr2, pgsState.bitmapWidth, pgsState.bitmapHeight, Bitmap.Config.ARGB_8888);
						// Position and size are passed as fractions of the plane; for example,
						// bitmapX 480 on a 1920-wide plane gives 0.25.
						float f = pgsState.planeWidth;
						float f2 = pgsState.planeHeight;
						cue = new Cue(createBitmap, pgsState.bitmapX / f, pgsState.bitmapY / f2, 0, pgsState.bitmapWidth / f, pgsState.bitmapHeight / f2);
					} else {
						cue = null;
					}
					// State is cleared after every end section, whether or not a cue was built, so
					// the next display set starts empty.
					pgsState.planeWidth = 0;
					pgsState.planeHeight = 0;
					pgsState.bitmapX = 0;
					pgsState.bitmapY = 0;
					pgsState.bitmapWidth = 0;
					pgsState.bitmapHeight = 0;
					bitmapData.reset(0);
					pgsState.colorsSet = false;
				}
				// The parser jumps to the section end however much the case read, so it stays
				// aligned on the next header.
				buffer.setPosition(sectionEnd);
			}
			if (cue != null) {
				arrayList.add(cue);
			}
		}
		// A result is returned even when no cue was found; the cue list is wrapped as read-only.
		return new CueSubtitle(Collections.unmodifiableList(arrayList), 2);
	}
}
