/*
 * Turns an image file into a Base64 string of JPEG bytes at quality 80, returning an empty string
 * when the file cannot be decoded.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转字符串，用于上传。
 */
public class ImageUtils {

    /**
     * 读取图片文件，压成 JPEG 后以 Base64 字符串返回；文件读不出时返回空串。
     */
    public static String bitmapToString(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The pixels are released once compressed, since only the JPEG bytes in the stream are
        // needed after this point.
        bitmap.recycle();
        // NO_WRAP keeps the whole Base64 text on one line with no inserted line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
