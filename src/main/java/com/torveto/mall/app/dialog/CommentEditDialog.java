/*
 * A bottom input dialog for a comment. show docks the window full-width at the bottom, asks for
 * the keyboard and focuses the edit text. The send button passes the trimmed text to the submit
 * listener. The text stays in the box after sending until clearText empties it.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

/**
 * 评论输入弹窗：底部的输入框和发送按钮。发送只把输入的文字交给监听器，关闭由调用方决定。
 */
public class CommentEditDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(String comment);
    }

    @BindView(R.id.view_comment_edit) public EditText viewCommentEdit;

    public OnSubmitListener onSubmitListener;

    public CommentEditDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.view_comment_edit_dialog);
        // Binding must come after setContentView, since the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();

        // Full-width bar at the bottom, with the keyboard shown for the input.
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Together with requestFocus below, this brings the keyboard up as the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        viewCommentEdit.requestFocus();
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    public void clearText() {
        viewCommentEdit.setText("");
    }

    @OnClick(R.id.view_send)
    public void onSendClick() {
        if (onSubmitListener != null) {
            // Empty or whitespace-only input still reaches the listener as an empty string; any
            // check for that is the listener's job.
            onSubmitListener.onSubmit(viewCommentEdit.getText().toString().trim());
        }
    }
}
