package com.torveto.mall.app.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.MediaController;
import com.torveto.mall.app.view.TitleBarView;

import d.b.b;
import d.b.c_2;

/**
 * Wires ClassroomActivity's views and click handlers from the given root. target is final because
 * each listener captures it.
 */
public class ClassroomActivity_ViewBinding implements Unbinder {
  @UiThread
  public ClassroomActivity_ViewBinding(final ClassroomActivity target, View source) {
    target.viewTitleBar = c_2.c(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewThumb = c_2.c(source, R.id.view_thumb, "field 'viewThumb'", ImageView.class);
    target.viewThumbs = c_2.c(source, R.id.view_thumbs, "field 'viewThumbs'", TextView.class);
    target.viewVideoTime = c_2.c(source, R.id.view_video_time, "field 'viewVideoTime'", TextView.class);
    target.viewCategory = c_2.c(source, R.id.view_category, "field 'viewCategory'", TextView.class);
    target.viewUploadTime = c_2.c(source, R.id.view_upload_time, "field 'viewUploadTime'", TextView.class);
    View view;
    // The surface is both kept as viewSurface and made clickable, so taps on it go to
    // onSurfaceClick.
    view = c_2.b(source, R.id.view_surface, "field 'viewSurface' and method 'onSurfaceClick'");
    target.viewSurface = c_2.a(view, R.id.view_surface, "field 'viewSurface'", SurfaceView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          // The clicked view argument is ignored; every listener here forwards to one no-argument
          // method on target.
          target.onSurfaceClick();
        }
      });
    target.viewMediaController = c_2.c(source, R.id.view_media_controller, "field 'viewMediaController'", MediaController.class);
    target.viewCover = c_2.c(source, R.id.view_cover, "field 'viewCover'", ImageView.class);
    view = c_2.b(source, R.id.view_start_large, "field 'viewStartLarge' and method 'onStartLargeClick'");
    target.viewStartLarge = c_2.a(view, R.id.view_start_large, "field 'viewStartLarge'", ImageView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onStartLargeClick();
        }
      });
    target.viewRecycler = c_2.c(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewCommentCount = c_2.c(source, R.id.view_comment_count, "field 'viewCommentCount'", TextView.class);
    target.viewCommentLayout = c_2.c(source, R.id.view_comment_layout, "field 'viewCommentLayout'", RelativeLayout.class);
    target.viewVideoInfoLayout = c_2.c(source, R.id.view_video_info_layout, "field 'viewVideoInfoLayout'", LinearLayout.class);
    target.viewVideoLayout = c_2.c(source, R.id.view_video_layout, "field 'viewVideoLayout'", RelativeLayout.class);
    target.viewPreviewLayout = c_2.c(source, R.id.view_preview_layout, "field 'viewPreviewLayout'", LinearLayout.class);
    target.viewPreviewTips = c_2.c(source, R.id.view_preview_tips, "field 'viewPreviewTips'", TextView.class);
    view = c_2.b(source, R.id.view_login_tips, "field 'viewLoginTips' and method 'onLoginTipsClick'");
    target.viewLoginTips = c_2.a(view, R.id.view_login_tips, "field 'viewLoginTips'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onLoginTipsClick();
        }
      });
    // The handler is onBecomePayingCustomer, with no Click suffix. A rename in the activity must
    // be matched here.
    view = c_2.b(source, R.id.view_become_paying_customer, "field 'viewBecomePayingCustomer' and method 'onBecomePayingCustomer'");
    target.viewBecomePayingCustomer = c_2.a(view, R.id.view_become_paying_customer, "field 'viewBecomePayingCustomer'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onBecomePayingCustomer();
        }
      });
    // The thumb layout and comment button are click-only. viewThumb and viewCommentCount are bound
    // to other ids above, so these listeners sit on separate views.
    view = c_2.b(source, R.id.view_thumb_layout, "method 'onThumbClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onThumbClick();
        }
      });
    view = c_2.b(source, R.id.view_comment_button, "method 'onCommentClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onCommentClick();
        }
      });
  }
}
