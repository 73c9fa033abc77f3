package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Small file helpers over paths given as strings.
 */
public class FileUtils {

    /**
     * The app's directory on external storage (files dir), or null when external storage is not
     * mounted.
     */
    public static String getStorageDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            clearDir(path);
        }
        return file.delete();
    }

    /**
     * The last path segment of a path or URL, without query or fragment:
     * "https://a.example/x/doc.pdf?v=1" gives "doc.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * The extension with its dot ("photo.jpg" gives ".jpg"), or "" when the name has none.
     */
    public static String getFileExtension(String filename) {
        if (filename == null) {
            return "";
        }
        String name = getFileName(filename);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Size in bytes, 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static void clearDir(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDir(child.getAbsolutePath());
            }
            child.delete();
        }
    }
}
