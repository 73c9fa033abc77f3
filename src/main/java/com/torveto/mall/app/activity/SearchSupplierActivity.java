/*
 * Lets the user look up supplier companies by name and returns the chosen one to the caller as an
 * activity result. Each text change in the search box cancels the pending lookup and starts a new
 * one through ProcurementApi. The resulting list is pushed into the adapter on the main thread,
 * and clearing the box empties the list and hides it. The disposable field holds the latest lookup
 * so the next keystroke can cancel it. A supplier passed in the launch intent pre-fills the box
 * and searches at once; otherwise the box gets focus and the keyboard opens.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SearchSupplierRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;

import app.base.BaseActivity;
import app.model.SupplierInfo;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SearchSupplierActivity extends BaseActivity {

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    /**
     * Created in initView; its row listener is returnSupplier, so picking a row ends this screen.
     */
    public SearchSupplierRecyclerAdapter adapter;
    /**
     * Subscription of the most recent lookup, set in onSubscribe; it stays null until the first
     * search runs.
     */
    public Disposable disposable;

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#F6F6F6", true);

        viewSearchEdit.setOnEditorActionListener(this::onSearchEditorAction);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(llm);
        adapter = new SearchSupplierRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.setListener(this::returnSupplier);

        viewSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();
                if (!TextUtils.isEmpty(code)) {
                    // Cancelling first keeps an older, slower reply from overwriting the list for
                    // newer text; for example, typing "ab" then "abc" drops the "ab" request
                    // before "abc" is sent.
                    if (disposable != null && !disposable.isDisposed())
                        disposable.dispose();
                    searchSuppliers(code);
                } else {
                    // Empty text also cancels any request still in flight, so its reply cannot
                    // refill the list after it has been cleared.
                    if (disposable != null && !disposable.isDisposed())
                        disposable.dispose();
                    adapter.clear();
                }
                // Runs after both branches so the list is shown only while the box holds text.
                updateRecyclerVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Supplier the caller already chose, or null; its name seeds the search box and the first
        // lookup.
        SupplierInfo supplier = (SupplierInfo) getIntent().getSerializableExtra("supplier");
        if (supplier != null) {
            String code = supplier.supplierName;
            viewSearchEdit.setText(code);
            searchSuppliers(code);
        } else {
            // 设置焦点
            viewSearchEdit.requestFocus();
            CommonUtils.showKeyboard(viewSearchEdit);
        }

        // Also covers a start with an empty box, where no text change fires, so the list begins
        // hidden.
        updateRecyclerVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_supplier);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Sends code to the server and delivers the matching companies on the main scheduler, so the
     * adapter is only touched on the UI thread; the stream also passes through the base class's
     * bindToLifecycle().
     */
    public final void searchSuppliers(String code) {
        ProcurementApi.getInstance()
                .findSupplierCompanies(code)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the text watcher can cancel this request when the text changes
                        // again.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<SupplierInfo> suppliers) {
                        adapter.setSuppliers(suppliers);
                    }
                });
    }

    public final void updateRecyclerVisibility() {
        viewRecycler.setVisibility(TextUtils.isEmpty(viewSearchEdit.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                String code = viewSearchEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sets the result before finish, so the caller's onActivityResult receives RESULT_OK with the
     * picked supplier under the "supplier" extra.
     */
    private void returnSupplier(SupplierInfo supplier) {
        Intent data = new Intent();
        data.putExtra("supplier", supplier);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * supplier may be null for a fresh search; requestCode comes back to the caller together with
     * the result.
     */
    public static void start(Activity activity, SupplierInfo supplier, int requestCode) {
        Intent intent = new Intent(activity, SearchSupplierActivity.class);
        intent.putExtra("supplier", supplier);
        activity.startActivityForResult(intent, requestCode);
    }
}
