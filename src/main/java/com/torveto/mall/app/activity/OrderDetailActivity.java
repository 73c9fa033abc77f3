/*
 * Shows one order's details in a vertical list. start passes the order id as the "order_id" extra.
 * onCreate binds the views, then initView sets up the title bar, list and adapter and calls
 * loadOrder, which fetches the order and hands the result to showOrder. Errors are logged and
 * passed to showError instead. The adapter must exist before loadOrder runs, because a later
 * result goes straight to adapter.setDetail.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.OrderDetailRecyclerAdapter;
import com.torveto.mall.app.view.TitleBarView;

import app.model.OrderDetail;
import app.network.OrderApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import app.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity {
  public static final String TAG = OrderDetailActivity.class.getSimpleName();

  @BindView(R.id.view_title_bar)
  public TitleBarView viewTitleBar;

  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;

  public OrderDetailRecyclerAdapter adapter;

  /**
   * Static entry point that forwards to showOrder on the given activity.
   */
  public static void dispatchOrder(OrderDetailActivity activity, OrderDetail detail) {
    activity.showOrder(detail);
  }

  public static String getLogTag() {
    return TAG;
  }

  private void onOrderBackClick(View view) {
    finish();
  }

  public static void start(Context context, long orderId) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra("order_id", orderId);
    context.startActivity(intent);
  }

  /**
   * Results are observed on the main scheduler so the adapter update runs on the UI thread, and
   * bindToLifecycle ties the subscription to this activity's lifecycle.
   */
  public final void loadOrder(long orderId) {
    OrderApi.getInstance().getOrder(orderId)
      .observeOn(Schedulers.MAIN_SCHEDULER)
      .compose(bindToLifecycle())
      .subscribe(new DefaultObserver<OrderDetail>() {
        @Override
        public void onError(Throwable e) {
          Logger.errorWithThrowable(TAG, "getOrder error", e);
          OrderDetailActivity.this.showError(e);
        }

        @Override
        public void onNext(OrderDetail orderDetail) {
          OrderDetailActivity.this.showOrder(orderDetail);
        }
      });
  }

  public final void initView() {
    StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
    viewTitleBar.setCenterText(R.string.order_detail);
    viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
    viewTitleBar.setOnLeftClickListener(this::onOrderBackClick);
    LinearLayoutManager layout = new LinearLayoutManager(this);
    layout.setOrientation(RecyclerView.VERTICAL);
    viewRecycler.setLayoutManager(layout);
    adapter = new OrderDetailRecyclerAdapter();
    viewRecycler.setAdapter(adapter);
    // If the activity was started without an order_id extra, the id read here is 0, and that value
    // is still sent to the API.
    loadOrder(getIntent().getLongExtra("order_id", 0));
  }

  /**
   * Called from onNext. adapter is non-null here only because initView creates it before loadOrder
   * starts the request.
   */
  public final void showOrder(OrderDetail detail) {
    adapter.setDetail(detail);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail);
    ButterKnife.bind(this);
    initView();
  }
}
