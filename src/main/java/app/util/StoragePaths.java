package app.util;

import android.content.Context;

import java.io.File;

import app.base.AppContext;

/**
 * The app's working directories, under FileUtils.getStorageDir (the app's internal files dir when
 * external storage is not mounted). The directories are made when first used.
 */
public class StoragePaths {

    public static String downloadDir = getDir("download");
    public static String cacheDir = getDir("cache");
    public static String photoDir = getDir("photo");

    private static String getDir(String name) {
        Context context = AppContext.getContext();
        String root = FileUtils.getStorageDir(context);
        if (root == null) {
            root = context.getFilesDir().getAbsolutePath();
        }
        return root + File.separator + name;
    }
}
