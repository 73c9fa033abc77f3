/*
 * Connects ShareDialog's title and four share icons to views under a root view, and forwards each
 * icon's tap to the dialog's click method. Each icon is both a field and a click target, so it is
 * looked up once, cast to ImageView for the dialog, and kept here as a plain View for later
 * detaching. unbind reverses this once; a second call throws.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewSession;

  private View viewTimeline;

  /**
   * This holds the same view as the dialog's viewQQ; the spelling differs, but both come from
   * R.id.view_qq.
   */
  private View viewQq;

  private View viewWeibo;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // The title is only a field with no click handler, so no reference to it is kept here.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_session, "field 'viewSession' and method 'onSessionClick'");
    target.viewSession = Utils.castView(view, R.id.view_session, "field 'viewSession'", ImageView.class);
    viewSession = view;
    // Each tap goes through DebouncingOnClickListener, which ignores further taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSessionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_timeline, "field 'viewTimeline' and method 'onTimelineClick'");
    target.viewTimeline = Utils.castView(view, R.id.view_timeline, "field 'viewTimeline'", ImageView.class);
    viewTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_qq, "field 'viewQQ' and method 'onQQClick'");
    target.viewQQ = Utils.castView(view, R.id.view_qq, "field 'viewQQ'", ImageView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_weibo, "field 'viewWeibo' and method 'onWeiboClick'");
    target.viewWeibo = Utils.castView(view, R.id.view_weibo, "field 'viewWeibo'", ImageView.class);
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWeiboClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first also makes any later unbind call fail at the check above.
    this.target = null;

    target.viewTitle = null;
    target.viewSession = null;
    target.viewTimeline = null;
    target.viewQQ = null;
    target.viewWeibo = null;

    // The listeners captured the dialog, so removing them stops the icons from keeping it
    // reachable.
    viewSession.setOnClickListener(null);
    viewSession = null;
    viewTimeline.setOnClickListener(null);
    viewTimeline = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
  }
}
