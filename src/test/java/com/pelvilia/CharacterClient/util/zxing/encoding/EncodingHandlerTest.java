/*
 * Round-trips a text through a QR code: EncodingHandler draws the bitmap, and the zxing reader
 * decodes its pixels back to the same string.
 */
package com.pelvilia.CharacterClient.util.zxing.encoding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncodingHandlerTest {

    @Test
    public void theBitmapDecodesToTheText() throws Exception {
        // Mixes '&', '=' and Chinese characters so that the check covers non-ASCII text and
        // separators.
        String text = "activityFlow=a1b2&time=20200131120000&名称=教学查房";
        // The size argument gives a square bitmap, 300 by 300 here.
        Bitmap bitmap = EncodingHandler.createQRCode(text, 300);
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());

        // A 300×300 ARGB buffer, read row by row with a stride of 300.
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // HybridBinarizer turns the luminance into black and white for the reader.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
