package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers for uploads: the EXIF rotation of a camera picture, turning a bitmap upright and
 * writing it as a JPEG under a byte limit.
 */
public class ImageUtils {

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) the file's EXIF orientation asks for;
     * 0 when it has none or cannot be read.
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("ImageUtils", "getExifRotation failed - path:" + path, e);
            return 0;
        }
    }

    /**
     * A copy turned clockwise by degree; the source bitmap is recycled when a new one is made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap to outPath as a JPEG, starting at quality and lowering it by 10 until the
     * data fits in maxBytes (or quality reaches 10). Returns false when the file cannot be written.
     */
    public static boolean compressBitmap(Bitmap bitmap, int quality, int maxBytes, String outPath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxBytes && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bos.writeTo(out);
            return true;
        } catch (IOException e) {
            Logger.errorWithThrowable("ImageUtils", "compressBitmap failed - path:" + outPath, e);
            return false;
        }
    }
}
