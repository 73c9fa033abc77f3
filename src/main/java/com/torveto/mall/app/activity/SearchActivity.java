/*
 * Runs the product search screen: a text field whose every change fetches autocomplete suggestions
 * into a list, and a flow layout of recent keywords kept newest first. Recent keywords are read
 * from the MerchantApi cache when the screen is created and edited in memory by addRecord and the
 * clear button. They are written back in onDestroy. Submitting from the keyboard, tapping a recent
 * keyword or tapping a suggestion records the keyword and opens the product results. A
 * suggestion's shop action opens shop results instead. The records list and the flow layout's
 * children must stay index-aligned, because addRecord removes views by list position.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SearchRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.FlowLayout;

import app.base.BaseActivity;
import app.model.TimedText;
import app.model.NameOnly;
import app.network.MerchantApi;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    public static final String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_flow_layout)
    public FlowLayout viewFlowLayout;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    /**
     * Latest text from the search field. The text watcher writes it, and the suggestion callback
     * reads it when results arrive.
     */
    public String            keyword;
    /**
     * Subscription for the in-flight autocomplete request. It is captured in onSubscribe so the
     * text watcher can cancel it when the text changes again.
     */
    public Disposable        disposable;
    public SearchRecyclerAdapter adapter;
    public LayoutParams      recordLayoutParams;
    /**
     * Recent keywords, newest first. Entry i corresponds to child i of viewFlowLayout, and
     * addRecord trims the list to ten.
     */
    public List<TimedText>   records        = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewSearchEdit.requestFocus();
    }

    @Override
    public void onDestroy() {
        // Persists the in-memory records before teardown. This is where keywords added by
        // addRecord get saved. The clear button also clears the stored copy immediately.
        MerchantApi.getInstance().saveSearchRecords(records);
        super.onDestroy();
    }

    @OnClick(R.id.view_back)
    public void onBackClick() {
        CommonUtils.hideKeyboard(viewSearchEdit);
        // Finishing is posted 200 ms after the keyboard hide request instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 200);
    }

    @OnClick(R.id.view_clear_search_records)
    public void onClearSearchRecordsClick() {
        // The list, the chips and the stored copy are cleared together so all three stay in step.
        records.clear();
        viewFlowLayout.removeAllViews();
        MerchantApi.getInstance().clearSearchRecords();
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#F6F6F6", true);

        // SearchEdit
        viewSearchEdit.setHint(R.string.enter_product_or_supplier_key_words);
        viewSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return SearchActivity.this.onEditorAction(v, actionId, event);
            }
        });

        // RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        adapter = new SearchRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        // Tapping a suggestion keyword records it like a typed search before opening the results.
        // The shop action opens shop results without recording anything.
        adapter.setListener(new SearchRecyclerAdapter.SearchListener() {
            @Override
            public void onSearchShops(String keyword) {
                SearchShopActivity.start(SearchActivity.this, keyword);
            }

            @Override
            public void onKeywordClick(String keyword) {
                callAddRecord(SearchActivity.this,keyword);
                SearchProductActivity.start(SearchActivity.this, keyword);
            }
        });

        // Keyword input
        viewSearchEdit.addTextChangedListener(textWatcher);

        // FlowLayout
        initRecordLayoutParams();
        // recordLayoutParams must exist before records arrive, because showRecords and addRecord
        // pass it to every chip they add.
        loadSearchRecords();
        // The field is empty at creation, so the suggestion list starts hidden.
        updateRecyclerVisibility();
    }

    public final void initRecordLayoutParams() {
        // A single params object is shared by every record chip. Its margins come from dimension
        // resources, so spacing follows screen density.
        recordLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Resources resources = getResources();
        int dp3             = resources.getDimensionPixelSize(R.dimen.search_record_margin_horizontal);
        int dp1             = resources.getDimensionPixelSize(R.dimen.search_record_margin_vertical);
        recordLayoutParams.setMargins(dp3, dp1, dp3, dp1);
    }

    public final void loadSearchRecords() {
        // Results are observed on the main scheduler because showRecords adds views to the flow
        // layout.
        MerchantApi.getInstance().getCachedSearchRecords()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<TimedText>>() {
                    @Override
                    public void onNext(List<TimedText> models) {
                        SearchActivity.this.callShowRecords(SearchActivity.this,models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read only logs. The screen keeps the empty records list it
                        // started with.
                        Logger.errorWithThrowable(SearchActivity.getTag(), "loadSearchRecords error", e);
                    }
                });
    }

    public static void callShowRecords(SearchActivity searchActivity, List<TimedText> models) {
        searchActivity.showRecords(models);
    }

    public final void showRecords(List<TimedText> models) {
        // A null or empty result leaves both the chips and the records list untouched.
        if (models != null && !models.isEmpty()) {
            if (viewFlowLayout != null) {
                viewFlowLayout.removeAllViews();
            }

            for (TimedText model : models) {
                TextView actionView = createRecordView(model.text);
                viewFlowLayout.addView(actionView, recordLayoutParams);
            }

            // The delivered list is adopted as-is. Its order defines the chip order, and later
            // addRecord calls change this same list.
            this.records = models;
        }
    }

    public final TextView createRecordView(String text) {
        // Keyword
        TextView textView = new TextView(this);
        // The size is in sp, the default unit of setTextSize(float).
        textView.setTextSize(14.0f);
        textView.setTextColor(Color.parseColor("#656565"));
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.search_record_background);
        Resources resources = getResources();
        int dp23            = resources.getDimensionPixelSize(R.dimen.search_record_padding_horizontal);
        int dp11            = resources.getDimensionPixelSize(R.dimen.search_record_padding_vertical);
        textView.setPadding(dp23, dp11, dp23, dp11);
        textView.setText(text);

        // Click
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick(text, v);
            }
        });
        return textView;
    }

    public final void addRecord(String text) {
        // Delete duplicate
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).text.equals(text)) {
                records.remove(i);
                viewFlowLayout.removeViewAt(i);
                break;
            }
        }

        // Add in records
        TimedText model = new TimedText();
        model.text = text;
        model.time = System.currentTimeMillis();
        records.add(0, model);
        // Add in action view
        TextView actionView = createRecordView(text);
        viewFlowLayout.addView(actionView, 0, recordLayoutParams);

        // Limit the max count
        int count = records.size();
        // Example: with ten records, adding a new keyword makes eleven. The list is cut to the
        // first ten, and the one chip at index 10 is removed. Adding a keyword that is already
        // present keeps the count at ten.
        if (count > 10) {
            records = records.subList(0, 10);
            viewFlowLayout.removeViews(10, count - 10);
        }
    }

    public final void loadSuggestions(String text) {
        // Each call starts a new autocomplete request. The text watcher disposes the previous one
        // first, so only the newest request can reach the adapter.
        ProcurementApi.getInstance().autocomplete(text)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<NameOnly>>() {

                    @Override
                    public void onSubscribe(Disposable c) {
                        disposable = c;
                    }

                    @Override
                    public void onNext(List<NameOnly> models) {
                        // A null result is ignored and leaves the current suggestions in place.
                        if (models != null) {
                            adapter.addSuggestion(keyword, models);
                        }
                    }
                });
    }

    public final void updateRecyclerVisibility() {
        int visibility = View.VISIBLE;
        // The suggestion list shows only while the field holds text. An empty field hides it.
        if (TextUtils.isEmpty(viewSearchEdit.getText().toString())) {
            visibility = View.GONE;
        }
        viewRecycler.setVisibility(visibility);
    }

    private void closeActivity() {
        this.finish();
    }

    private void onRecordClick(String keyword, View view) {
        addRecord(keyword);
        SearchProductActivity.start(this, keyword);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, and an empty field does nothing. Returning false
        // leaves the action unconsumed, so the keyboard's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = viewSearchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                addRecord(keyword);
                SearchProductActivity.start(this, keyword);
            }
        }
        return false;
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change cancels any pending autocomplete request before anything else happens.
            // Non-empty text then starts a new request. Clearing the field instead empties the
            // suggestions. Either way visibility is recomputed from the new text.
            keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                loadSuggestions(keyword);
            } else {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                adapter.clear();
            }
            updateRecyclerVisibility();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public static String getTag() {
        return TAG;
    }

    /**
     * This and the following static helpers each read, write or forward to the matching member of
     * the given instance and add no logic. The setters return the value they stored.
     */
    public static String setKeyword(SearchActivity searchActivity, String string) {
        searchActivity.keyword = string;
        return string;
    }

    public static String getKeyword(SearchActivity searchActivity) {
        return searchActivity.keyword;
    }

    public static void callAddRecord(SearchActivity searchActivity, String string) {
        searchActivity.addRecord(string);
    }

    public static Disposable getDisposable(SearchActivity searchActivity) {
        return searchActivity.disposable;
    }

    public static Disposable setDisposable(SearchActivity searchActivity, Disposable disposable2) {
        searchActivity.disposable = disposable2;
        return disposable2;
    }

    public static SearchRecyclerAdapter getAdapter(SearchActivity searchActivity) {
        return searchActivity.adapter;
    }

    public static void loadSuggestions(SearchActivity searchActivity, String string) {
        searchActivity.loadSuggestions(string);
    }

    public static void callUpdateVisibility(SearchActivity searchActivity) {
        searchActivity.updateRecyclerVisibility();
    }
}
