/*
 * Checks QrCodeHelper's pairing codes and that its bitmap decodes back to the link; Robolectric
 * supplies Bitmap off a device.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeHelperTest {
    @Test
    public void aPairingCodeIsSixLettersOrDigitsAsTheSetUpServiceTakesThem() {
        String code = QrCodeHelper.createCode();
        assertEquals(6, code.length());
        // The set-up service (stubs' Provision) accepts access codes matching \w{4,}
        assertTrue(code, code.matches("\\w{4,}"));
        // Stricter than the service's rule: exactly six capitals or digits from 2 to 9, so 0 and 1
        // never appear.
        assertTrue(code, code.matches("[A-Z2-9]{6}"));
    }

    @Test
    public void theBitmapIsAQrCodeOfTheSetUpLink() throws Exception {
        String link = "http://setup-service.example?code=" + QrCodeHelper.createCode();
        Bitmap bitmap = QrCodeHelper.createBitmap(link);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // ZXing reads the ARGB pixels as luminance and HybridBinarizer turns them into black and
        // white; the decoded text must equal the whole link.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());
    }
}
