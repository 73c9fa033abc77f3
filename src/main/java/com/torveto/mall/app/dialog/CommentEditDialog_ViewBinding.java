/*
 * Binds CommentEditDialog's comment EditText field and routes taps on the send view to onSendClick
 * through a debouncing listener. Both lookups throw if their ids are missing under the root view,
 * and unbind is empty.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class CommentEditDialog_ViewBinding implements Unbinder {
  @UiThread
  public CommentEditDialog_ViewBinding(final CommentEditDialog target, View source) {
    View view;
    target.viewCommentEdit = Utils.findRequiredViewAsType(source, R.id.view_comment_edit, "field 'viewCommentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_send, "method 'onSendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
