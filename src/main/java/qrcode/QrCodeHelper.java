/*
 * Makes short random pairing codes and renders any text as a square QR bitmap; the two are
 * independent, and each has an alias method that only delegates.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.security.SecureRandom;

/**
 * The pairing code of the content sources screen's set-up dialog and the QR image of the set-up
 * link that carries it.
 */
public final class QrCodeHelper {
    /**
     * The alphabet leaves out I, O, 0 and 1, leaving 32 symbols, so a six-character code has 32 to
     * the sixth, about 1.07 billion, possible values.
     */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int CODE_LENGTH = 6;
    private static final int QR_SIZE = 400;
    /**
     * One shared SecureRandom serves every call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new random code of six capital letters and digits. */
    public static String createCode() {
        StringBuilder code = new StringBuilder(CODE_LENGTH);
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }

    public static String generateCode() {
        return createCode();
    }

    /** The QR code of the text, black on white. */
    public static Bitmap createBitmap(String text) throws WriterException {
        // Width and height are read back from the matrix rather than assumed from the 400 by 400
        // request.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels go row by row at index y*width+x, the layout createBitmap expects when
                // the stride equals the width.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap createQrBitmap(String text) throws WriterException {
        return createBitmap(text);
    }
}
