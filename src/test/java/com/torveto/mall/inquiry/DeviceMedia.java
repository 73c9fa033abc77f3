/*
 * Serves as the media store inside a Robolectric test: it lists gallery photos to queries and
 * records the entries a camera writes into. addPhoto writes a small PNG and puts it at the head of
 * photos, which query turns into cursor rows. insert records a target path and returns a Uri whose
 * id is that entry's index, and both openFile and takePicture resolve the id back to the path.
 * install registers the provider under the media store authority and a camera activity for
 * image-capture intents, so it must run before the screen under test asks for either.
 */
package com.torveto.mall.inquiry;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's media store (Robolectric has none): the gallery's photos for AlbumActivity, and the
 * entries a camera app writes its photo into (DCIM/Camera/NAME on external storage, as Android's).
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Newest first, since addPhoto inserts at index 0; query returns rows in this order.
     */
    final List<File> photos = new ArrayList<>();
    /**
     * Entries are only ever appended, so index i keeps matching the Uri id i that insert handed
     * out.
     */
    private final List<String> entries = new ArrayList<>(); // the camera's photos, by Uri id

    /** Installs the media store and a camera app that answers MediaStore.ACTION_IMAGE_CAPTURE. */
    static DeviceMedia install() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registering under MediaStore.AUTHORITY routes the app's content resolver calls on media
        // Uris to this provider.
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** Puts a small PNG in the gallery (newest first, as AlbumActivity sorts). */
    File addPhoto(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        writePng(file);
        // Adding at index 0 keeps the list newest first: after limit-1 to limit-6 are added, query
        // lists limit-6 first.
        photos.add(0, file);
        return file;
    }

    /** What a camera app does with the Uri it was given: writes the photo there. */
    void takePicture(Uri output) {
        writePng(new File(pathOf(output)));
    }

    private String pathOf(Uri uri) {
        // The Uri must be one that insert returned; its id is the index into entries, and an id
        // never handed out throws IndexOutOfBoundsException.
        return entries.get((int) ContentUris.parseId(uri));
    }

    static void writePng(File file) {
        // Creates the Pictures or camera folder on first use; a failure here shows up as an
        // IOException from the stream, which is rethrown as an AssertionError.
        file.getParentFile().mkdirs();
        // A 40 by 40 bitmap keeps each file small while still being a real decodable image.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Columns come from the caller's projection; selection, arguments and sort are ignored, so
        // every photo comes back in list order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : photos) {
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                // Only the path, display name and MIME type are filled; any other requested column
                // is null.
                row.add(column.equals(MediaStore.MediaColumns.DATA) ? f.getAbsolutePath()
                        : column.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? f.getName()
                        : column.equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/png" : null);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The path joins the external storage root, the given relative path and the display name,
        // so both values must be present in the insert.
        File dir = new File(Environment.getExternalStoragePublicDirectory(""), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        entries.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        // The id is the new entry's index: the first insert returns the Uri with id 0, the second
        // with id 1.
        return ContentUris.withAppendedId(uri, entries.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Uses the same id-to-path lookup as takePicture, so a write through the resolver lands in
        // the same file.
        File file = new File(pathOf(uri));
        file.getParentFile().mkdirs();
        // parseMode turns the caller's mode string, such as "w", into the descriptor's flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri is reported as PNG, matching what writePng produces.
        return "image/png";
    }

    /**
     * Updates and deletions are not kept; both report zero rows affected.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
