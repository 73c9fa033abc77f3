/*
 * Looks up the seven views of a ShopFollowViewHolder by id, checks each one's type, and stores
 * them on the holder. The radio-button field is an ImageView, and the right-hand container must be
 * a LinearLayout. Any absent id or wrong type throws, with the field name in the message.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ShopFollowRecyclerAdapter$ShopFollowViewHolder_ViewBinding implements
    Unbinder {
  @UiThread
  public ShopFollowRecyclerAdapter$ShopFollowViewHolder_ViewBinding(
      ShopFollowRecyclerAdapter.ShopFollowViewHolder target, View source) {
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
    target.viewRadioButton = Utils.findRequiredViewAsType(source, R.id.view_radio_button, "field 'viewRadioButton'", ImageView.class);
    target.viewRightLayout = Utils.findRequiredViewAsType(source, R.id.view_right_layout, "field 'viewRightLayout'", LinearLayout.class);
    target.viewLevelName = Utils.findRequiredViewAsType(source, R.id.view_level_name, "field 'viewLevelName'", TextView.class);
    target.viewEnterShop = Utils.findRequiredViewAsType(source, R.id.view_enter_shop, "field 'viewEnterShop'", TextView.class);
  }

  /**
   * Releases nothing, so the holder's view fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
