package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Reached through ButterKnife.bind in the holder's constructor, which fills viewRecycler before it
 * is used.
 */
public class BidProgressViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BidProgressViewHolder_ViewBinding(BidProgressViewHolder target, View source) {
    target.viewRecycler = c_2.c(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

}
