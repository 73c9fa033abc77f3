/*
 * Lets the user pick device images for the caller. The grid stays empty until read permission is
 * granted; then a MediaStore query fills images, and a four-column grid shows each image with a
 * check mark. Taps add images to selectedImages or remove them, up to remainCount, and the title
 * bar's right text shows that count against the limit. The adapter reads images and selectedImages
 * directly, so every change to them is followed by a notify call.
 */
package com.torveto.mall.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.FileAttachment;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：从设备的图片（MediaStore）中选择最多 maxCount - selectedCount 张，确定后以
 * Bundle "images"（ArrayList&lt;FileAttachment&gt;，含 path、filename、mimeType）返回给调用者。
 */
public class AlbumActivity extends BaseActivity {
    public static final String LOG_TAG = AlbumActivity.class.getSimpleName();

    public TitleBarView viewTitleBar;
    public RecyclerView viewRecycler;

    public final List<FileAttachment> images = new ArrayList<>();
    /**
     * Holds the same objects taken from images, so contains and remove in the tap handler and in
     * the adapter match the cells of the grid.
     */
    public final List<FileAttachment> selectedImages = new ArrayList<>();
    /**
     * How many more images may be picked: the caller's maximum minus the ones it already holds.
     */
    public int remainCount;
    public AlbumAdapter adapter;

    /**
     * @param maxCount      most images the caller holds in all
     * @param selectedCount images the caller already holds
     */
    public static void startForResult(Activity activity, int maxCount, int selectedCount, int requestCode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("selected_count", selectedCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        viewTitleBar = findViewById(R.id.view_title_bar);
        viewRecycler = findViewById(R.id.view_recycler);

        Intent intent = getIntent();
        // For example, max_count 9 and selected_count 3 leave 6 to pick. Without the extras both
        // default to 0, and every tap only shows the limit toast.
        remainCount = intent.getIntExtra("max_count", 0) - intent.getIntExtra("selected_count", 0);

        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.album);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(v -> finish());
        viewTitleBar.setOnRightClickListener(v -> onConfirmClick());
        // Shows the count from the start, with "(0/6)" after the confirm label.
        updateConfirmText();

        viewRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new AlbumAdapter();
        viewRecycler.setAdapter(adapter);

        // 读取图片需要存储权限（Android 13起为图片权限）
        PERMISSIONS = new String[]{
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // Images load only when onPermissionsGranted calls loadImages; a denial closes the screen.
        checkPermissions();
    }

    @Override
    public void onPermissionsGranted() {
        loadImages();
    }

    @Override
    public void onPermissionsDenied() {
        finish();
    }

    /**
     * 后台查询设备图片，最新的在前。
     */
    public final void loadImages() {
        // The query runs on DEFAULT_SCHEDULER and its list arrives on MAIN_SCHEDULER, where images
        // is replaced and the grid redrawn. A failure is only logged and leaves the grid as it
        // was.
        Observable.fromCallable(this::queryImages)
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER).observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<FileAttachment>>() {
                    @Override
                    public void onNext(List<FileAttachment> data) {
                        images.clear();
                        images.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(LOG_TAG, "queryImages error", e);
                    }
                });
    }

    public final List<FileAttachment> queryImages() {
        List<FileAttachment> list = new ArrayList<>();
        // The order of these columns fixes the indexes read below: 0 is the file path, 1 the
        // display name and 2 the MIME type.
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
        };
        // try-with-resources closes the cursor, and a null cursor from the resolver gives an empty
        // list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Entries whose file is gone are skipped.
                    if (path == null || !new File(path).exists()) continue;
                    FileAttachment f = new FileAttachment();
                    f.path = path;
                    // A missing name falls back to the file's name, so a path ending in "a.png"
                    // gives "a.png"; a missing type becomes "image/jpeg".
                    f.filename = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getName();
                    f.mimeType = cursor.getString(2) != null ? cursor.getString(2) : "image/jpeg";
                    list.add(f);
                }
            }
        }
        return list;
    }

    private void onImageClick(FileAttachment image) {
        // A selected image can always be deselected. A new one is added only while fewer than
        // remainCount are held: with remainCount 6, a seventh pick shows the toast and changes
        // nothing.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else if (selectedImages.size() < remainCount) {
            selectedImages.add(image);
        } else {
            ToastUtils.showToast(this, getString(R.string.max_image_count, remainCount));
            return;
        }
        // The whole grid is redrawn so the check mark of the tapped cell follows the new
        // selection.
        adapter.notifyDataSetChanged();
        updateConfirmText();
    }

    private void updateConfirmText() {
        viewTitleBar.setRightText(getString(R.string.confirm) + "(" + selectedImages.size() + "/" + remainCount + ")");
    }

    private void onConfirmClick() {
        // With nothing picked no result is set, so the caller gets RESULT_CANCELED.
        if (selectedImages.isEmpty()) {
            finish();
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The selection is copied into an ArrayList so the Bundle holds a Serializable list, in
        // the order of the taps.
        bundle.putSerializable("images", new ArrayList<>(selectedImages));
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

        @Override
        public int getItemCount() {
            return images.size();
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View rootView = LayoutInflater.from(context).inflate(R.layout.view_album_item, parent, false);
            return new AlbumViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
            FileAttachment image = images.get(position);
            Glide.with(holder.itemView.getContext()).load(image.path).into(holder.viewImage);
            // The check mark is read from selectedImages on every bind, so a reused cell shows the
            // state of the image it now holds.
            holder.viewChecked.setImageResource(selectedImages.contains(image) ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Each bind sets a new listener for the image now shown in the cell.
            holder.itemView.setOnClickListener(v -> onImageClick(image));
        }
    }

    /**
     * Holds the thumbnail view and the check mark view of one grid cell, looked up once for each
     * inflated view_album_item.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView viewImage;
        public ImageView viewChecked;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            viewImage = itemView.findViewById(R.id.view_image);
            viewChecked = itemView.findViewById(R.id.view_checked);
        }
    }
}
