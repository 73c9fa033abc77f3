/*
 * Encodes a bitmap to PNG bytes in memory, optionally recycling it; PNG is lossless, so the
 * quality 100 passed to compress has no effect.
 */
package app.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] compressToPng(Bitmap bitmap, boolean release) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // Recycling follows compress because a recycled bitmap's pixels can no longer be read.
        if(release) {
            bitmap.recycle();
        }
        byte[] value = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
