/*
 * Shows the signed-in user's bid progress grouped by category and opens a task screen for a tapped
 * item. The constructor binds views, sets up the adapter and its click callback, then loads the
 * categories once. onBidProgressChanged lets the owner push a new selection back into the adapter.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.MyBidTasksActivity;
import com.torveto.mall.app.adapter.BidProgressRecyclerAdapter;

import app.UserManager;
import app.network.MerchantApi;
import app.model.Category;
import app.model.UserInfo;
import app.base.BaseActivity;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;

import java.util.List;

public class MyBidViewHolder {
    public static final String TAG = "MyBidViewHolder";

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public BidProgressRecyclerAdapter adapter;
    public BaseActivity activity;

    public MyBidViewHolder(BaseActivity activity, View rootView) {
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        adapter = new BidProgressRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        // The tapped category's name and children go to MyBidTasksActivity along with the picked
        // item.
        adapter.setOnProgressClickListener((category, selectedItem) -> {
            MyBidTasksActivity.launch(activity, category.name, category.children, selectedItem);
        });

        loadMyBids();
    }

    public void onBidProgressChanged(String categoryId, String selectedItem) {
        adapter.setSelection(categoryId, selectedItem);
    }

    public final void loadMyBids() {
        // Without a signed-in user no request is made, and the list keeps whatever it showed
        // before.
        UserInfo user = UserManager.getCurrentUser();
        if (user == null) {
            return;
        }
        MerchantApi.getInstance().getMyBidProjects(user.uid)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver<List<Category>>() {
                    @Override
                    public void onNext(List<Category> categories) {
                        adapter.setItems(categories);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.errorWithThrowable(TAG, "getMyBids error", error);
                        activity.showError(error);
                    }
                });
    }
}
