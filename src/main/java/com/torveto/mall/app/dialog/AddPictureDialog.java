/*
 * Shows a dialog pinned to the bottom of the screen that offers taking a photo, picking one from
 * the album, or cancelling. Each choice closes the dialog first and then, if a listener is set,
 * reports the choice through AddPictureListener. ButterKnife inflates the layout and wires the
 * click handlers in the constructor, and show() stretches the window to full width.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

public class AddPictureDialog extends Dialog {

    /**
     * Optional; when it is null, the album and shot buttons only close the dialog.
     */
    public AddPictureListener listener;

    public AddPictureDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_add_picture_dialog);
        ButterKnife.bind(this);

    }

    public void setListener(AddPictureListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.view_select_from_phone_album)
    public void onSelectFromPhoneAlbumClick() {
        dismiss();
        if (listener != null) {
            listener.onSelectFromAlbum();
        }
    }

    @OnClick(R.id.view_shot)
    public void onShotClick() {
        dismiss();
        if (listener != null) {
            listener.onShot();
        }
    }

    @Override
    public void show() {
        // The layout params are applied after super.show() on every show; with no window the
        // dialog keeps the placement its theme gives it.
        super.show();
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface AddPictureListener {
        void onShot();

        void onSelectFromAlbum();
    }
}
