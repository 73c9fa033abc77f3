/*
 * Binds a ClassroomActivity to its layout with Butter Knife. The constructor resolves the title
 * bar, the video info texts, the video surface, the media controller, the cover, the comment list
 * and the preview and login prompts into the activity's fields. It gives six views debounced click
 * listeners that call the activity's handlers. The surface, start button, login tip and
 * paying-customer prompt are both fields and click targets. The thumb layout and comment button
 * are click targets only. unbind() clears all twenty activity fields, then detaches the six
 * listeners, and throws IllegalStateException if it is called a second time.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassroomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null check to reject a repeated
   * call.
   */
  private ClassroomActivity target;

  /**
   * Only the six clickable views are kept here, so unbind() can remove their listeners. Views
   * bound purely as fields need no private copy.
   */
  private View viewSurface;
  private View viewStartLarge;
  private View viewLoginTips;
  private View viewBecomePayingCustomer;
  private View viewThumbLayout;
  private View viewCommentButton;

  @UiThread
  public ClassroomActivity_ViewBinding(final ClassroomActivity target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has a
    // different type. The binding either completes for all views or fails outright.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewThumb = Utils.findRequiredViewAsType(source, R.id.view_thumb, "field 'viewThumb'", ImageView.class);
    target.viewThumbs = Utils.findRequiredViewAsType(source, R.id.view_thumbs, "field 'viewThumbs'", TextView.class);
    target.viewVideoTime = Utils.findRequiredViewAsType(source, R.id.view_video_time, "field 'viewVideoTime'", TextView.class);
    target.viewCategory = Utils.findRequiredViewAsType(source, R.id.view_category, "field 'viewCategory'", TextView.class);
    target.viewUploadTime = Utils.findRequiredViewAsType(source, R.id.view_upload_time, "field 'viewUploadTime'", TextView.class);
    View view;
    // The surface is fetched once as a plain View, cast to SurfaceView for the activity's field,
    // and kept as the click target for onSurfaceClick.
    view = Utils.findRequiredView(source, R.id.view_surface, "field 'viewSurface' and method 'onSurfaceClick'");
    target.viewSurface = Utils.castView(view, R.id.view_surface, "field 'viewSurface'", SurfaceView.class);
    viewSurface = view;
    // A debounced listener, so taps in quick succession on the video surface call onSurfaceClick
    // only once until the listener re-arms.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSurfaceClick();
        }
      });
    // Cast to the app's own MediaController view class. The lookup fails if the layout holds a
    // different widget under this id.
    target.viewMediaController = Utils.findRequiredViewAsType(source, R.id.view_media_controller, "field 'viewMediaController'", MediaController.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_start_large, "field 'viewStartLarge' and method 'onStartLargeClick'");
    target.viewStartLarge = Utils.castView(view, R.id.view_start_large, "field 'viewStartLarge'", ImageView.class);
    viewStartLarge = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onStartLargeClick();
        }
      });
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewCommentCount = Utils.findRequiredViewAsType(source, R.id.view_comment_count, "field 'viewCommentCount'", TextView.class);
    target.viewCommentLayout = Utils.findRequiredViewAsType(source, R.id.view_comment_layout, "field 'viewCommentLayout'", RelativeLayout.class);
    target.viewVideoInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_video_info_layout, "field 'viewVideoInfoLayout'", LinearLayout.class);
    target.viewVideoLayout = Utils.findRequiredViewAsType(source, R.id.view_video_layout, "field 'viewVideoLayout'", RelativeLayout.class);
    target.viewPreviewLayout = Utils.findRequiredViewAsType(source, R.id.view_preview_layout, "field 'viewPreviewLayout'", LinearLayout.class);
    target.viewPreviewTips = Utils.findRequiredViewAsType(source, R.id.view_preview_tips, "field 'viewPreviewTips'", TextView.class);
    // The login tip is both shown as text through the activity's field and clickable through
    // onLoginTipsClick. It keeps one View reference for each role.
    view = Utils.findRequiredView(source, R.id.view_login_tips, "field 'viewLoginTips' and method 'onLoginTipsClick'");
    target.viewLoginTips = Utils.castView(view, R.id.view_login_tips, "field 'viewLoginTips'", TextView.class);
    viewLoginTips = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLoginTipsClick();
        }
      });
    // The field is named viewBecomePayingCustomer, but the handler is onBecomePayingCustomer,
    // without a Click suffix. The binding calls the method by exactly that name.
    view = Utils.findRequiredView(source, R.id.view_become_paying_customer, "field 'viewBecomePayingCustomer' and method 'onBecomePayingCustomer'");
    target.viewBecomePayingCustomer = Utils.castView(view, R.id.view_become_paying_customer, "field 'viewBecomePayingCustomer'", TextView.class);
    viewBecomePayingCustomer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBecomePayingCustomer();
        }
      });
    // Click-only binding: the activity receives no field for the thumb layout, and the private
    // viewThumbLayout is its only reference here.
    view = Utils.findRequiredView(source, R.id.view_thumb_layout, "method 'onThumbClick'");
    viewThumbLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onThumbClick();
        }
      });
    // Also click-only, forwarding taps on the comment button to onCommentClick.
    view = Utils.findRequiredView(source, R.id.view_comment_button, "method 'onCommentClick'");
    viewCommentButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCommentClick();
        }
      });
  }

  @Override
  public void unbind() {
    ClassroomActivity target = this.target;
    // Guards against a double unbind: target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the activity holds no view
    // references once unbinding returns.
    target.viewTitleBar = null;
    target.viewName = null;
    target.viewThumb = null;
    target.viewThumbs = null;
    target.viewVideoTime = null;
    target.viewCategory = null;
    target.viewUploadTime = null;
    target.viewSurface = null;
    target.viewMediaController = null;
    target.viewCover = null;
    target.viewStartLarge = null;
    target.viewRecycler = null;
    target.viewCommentCount = null;
    target.viewCommentLayout = null;
    target.viewVideoInfoLayout = null;
    target.viewVideoLayout = null;
    target.viewPreviewLayout = null;
    target.viewPreviewTips = null;
    target.viewLoginTips = null;
    target.viewBecomePayingCustomer = null;

    // Each of the six click targets has its listener removed and its private reference dropped.
    // The anonymous listeners captured the activity, so this releases that hold on it.
    viewSurface.setOnClickListener(null);
    viewSurface = null;
    viewStartLarge.setOnClickListener(null);
    viewStartLarge = null;
    viewLoginTips.setOnClickListener(null);
    viewLoginTips = null;
    viewBecomePayingCustomer.setOnClickListener(null);
    viewBecomePayingCustomer = null;
    viewThumbLayout.setOnClickListener(null);
    viewThumbLayout = null;
    viewCommentButton.setOnClickListener(null);
    viewCommentButton = null;
  }
}
