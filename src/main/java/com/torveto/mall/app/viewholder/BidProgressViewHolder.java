/*
 * Shows bid project categories in a vertical list, loaded once when the holder is constructed. The
 * constructor binds the RecyclerView, installs the adapter and a click handler, then calls
 * fetchProgresses. The result arrives on the main scheduler, bound to the activity's lifecycle,
 * and replaces the adapter's items. Errors are logged and shown through the activity. There is no
 * paging or reload.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.BidTasksActivity;
import com.torveto.mall.app.adapter.BidProgressRecyclerAdapter;

import app.base.BaseActivity;
import app.model.Category;
import app.network.MerchantApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;

import java.util.List;

public class BidProgressViewHolder {

    private static final String TAG = "BidProgressViewHolder";

    @BindView(R.id.view_recycler)
    RecyclerView viewRecycler;

    private BaseActivity context;
    private BidProgressRecyclerAdapter progressAdapter;

    public BidProgressViewHolder(BaseActivity context, View view) {
        ButterKnife.bind(this, view);
        this.context = context;

        LinearLayoutManager recyclerLayout = new LinearLayoutManager(context);
        recyclerLayout.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(recyclerLayout);

        progressAdapter = new BidProgressRecyclerAdapter();
        viewRecycler.setAdapter(progressAdapter);

        progressAdapter.setOnProgressClickListener((progress, parent) -> {
            // Only the tapped category's name and its children are handed to the tasks screen; the
            // parent argument is ignored.
            BidTasksActivity.start(context, progress.name, progress.children);
        });

        // Called after the adapter is attached so setItems has a target when data arrives.
        fetchProgresses();
    }

    private void fetchProgresses() {
        MerchantApi.getInstance().getBidProjects()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(context.bindToLifecycle())
                .subscribe(new DefaultObserver<List<Category>>() {
                    @Override
                    public void onNext(List<Category> data) {
                        // The list is passed straight to the adapter without a null or empty
                        // check.
                        progressAdapter.setItems(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.errorWithThrowable(TAG, "getBidProgresses error", error);
                        context.showError(error);
                    }
                });
    }
}
