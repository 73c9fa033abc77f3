/*
 * Shows a two-level category filter as two two-column grids and returns the chosen category id to
 * the activity that opened it. A caller launches it through start with a type and the current
 * category id; initViews reads those extras, and loadCategories asks LectureApi for the category
 * tree. bindCategories then spreads the result over the category grid and, for a selected
 * category, over the scope grid of its children. Taps on either grid only rewrite the shared
 * categoryId field, and a category tap also reloads the tree. Confirm hands that field back as the
 * result.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.CourseFilterRecyclerAdapter;

import app.base.BaseActivity;
import app.model.FilterCategory;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.List;

public class CollegeSearchFilterActivity extends BaseActivity {
    public static final String TAG = CollegeSearchFilterActivity.class.getSimpleName();
    /**
     * Filter type passed to LectureApi.getCategories on every load; 0 when the launching intent
     * has no such extra.
     */
    public int type;
    /**
     * Currently chosen category id, with 0 meaning none. It is read from the intent, changed by
     * taps and reset, sent with every load, and returned on confirm.
     */
    public int categoryId;
    public CourseFilterRecyclerAdapter categoryAdapter;
    public CourseFilterRecyclerAdapter scopeAdapter;
    @BindView(R.id.view_category_title)
    public TextView viewCategoryTitle;
    @BindView(R.id.view_category_recycler)
    public RecyclerView viewCategoryRecycler;
    @BindView(R.id.view_scope_title)
    public TextView viewScopeTitle;
    @BindView(R.id.view_scope_recycler)
    public RecyclerView viewScopeRecycler;

    /**
     * The caller receives the chosen id in onActivityResult with this requestCode, under the same
     * 'category_id' key.
     */
    public static void start(Activity activity, int type, int categoryId, int requestCode) {
        Intent intent = new Intent(activity, CollegeSearchFilterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("category_id", categoryId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_search_filter);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Applies the slide-out exit animation on both the confirm and the outside-tap paths, since
     * each of them calls finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Inserts an 'all' entry at index 0 of the given list, so the list must be mutable. With
     * categoryId 0, the category grid shows the list with that entry selected. Otherwise the first
     * category flagged selected is highlighted and its children fill the scope grid. Example:
     * [A(5), B(7, selected, children C(9), D(11, selected))] becomes [all(0), A, B] with position
     * 2 selected, and the scope grid gets [all(7), C, D] with position 2 selected. If no category
     * is flagged, neither grid changes. If the flagged one has no children, only the category grid
     * changes.
     */
    public final void bindCategories(List<FilterCategory> categories) {
        if (categories == null || categories.isEmpty()) return;

        categories.add(0, new FilterCategory(0, "全部"));
        int selectedPosition = 0;
        CourseFilterRecyclerAdapter adapter;
        if (categoryId == 0) {
            adapter = categoryAdapter;
        } else {
            // Mark the selected category and show its sub-categories in the scope grid
            for (int i = 1; ; i++) {
                if (i >= categories.size()) return;
                FilterCategory category = categories.get(i);
                if (category.selected) {
                    categoryAdapter.setItems(categories, i);
                    List<FilterCategory> children = category.children;
                    if (children == null || children.isEmpty()) return;

                    // The child-level 'all' entry carries the parent's id, so picking it sets
                    // categoryId back to the parent category.
                    children.add(0, new FilterCategory(category.id, "全部"));
                    for (int j = 1; j < children.size(); j++) {
                        if (children.get(j).selected) {
                            selectedPosition = j;
                            break;
                        }
                    }
                    adapter = scopeAdapter;
                    categories = children;
                    break;
                }
            }
        }

        // Reached in two ways: with the category adapter and full list on the categoryId 0 path,
        // or with the scope adapter and the children list after a selected category was found.
        adapter.setItems(categories, selectedPosition);
    }

    public final void initViews() {
        StatusBarUtil.setLightStatusBar(this, true);

        // GridLayoutManager extends LinearLayoutManager, so this variable can hold either
        // two-column grid manager.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewCategoryRecycler.setLayoutManager(layoutManager);
        categoryAdapter = new CourseFilterRecyclerAdapter();
        viewCategoryRecycler.setAdapter(categoryAdapter);

        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewScopeRecycler.setLayoutManager(layoutManager);
        scopeAdapter = new CourseFilterRecyclerAdapter();
        viewScopeRecycler.setAdapter(scopeAdapter);

        // Category taps reload the tree, while scope taps only record the id.
        categoryAdapter.setListener(this::onCategorySelected);
        scopeAdapter.setListener(this::onScopeSelected);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        categoryId = intent.getIntExtra("category_id", 0);

        loadCategories();
    }

    /**
     * Tapping the already chosen category does nothing. Otherwise the scope grid is emptied at
     * once and the tree is fetched again for the new id. That response refreshes both grids
     * through bindCategories.
     */
    private void onCategorySelected(FilterCategory category) {
        if (categoryId != category.id) {
            scopeAdapter.clear();
            categoryId = category.id;
            loadCategories();
        }
    }

    /**
     * No reload here: the scope choice only replaces categoryId, which confirm then returns.
     */
    private void onScopeSelected(FilterCategory category) {
        categoryId = category.id;
    }

    /**
     * Resets the selection locally, without a server call. The category grid highlights position
     * 0, which is the 'all' entry once a list has loaded, and the scope grid is emptied.
     */
    @OnClick(R.id.view_reset)
    public void onResetClick() {
        categoryId = 0;
        categoryAdapter.setSelectedPosition(0);
        scopeAdapter.clear();
    }

    /**
     * Returns categoryId under the same 'category_id' key that start uses for input.
     */
    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra("category_id", categoryId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Closes without setResult, so the caller receives RESULT_CANCELED with no data.
     */
    @OnClick(R.id.view_outside)
    public void onOutsideClick() {
        finish();
    }

    /**
     * Results are observed on the main scheduler because bindCategories changes the adapters. On
     * failure, the error is logged and passed to showError, and the grids keep their current
     * contents.
     */
    public final void loadCategories() {
        LectureApi.getInstance().getCategories(type, categoryId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<FilterCategory>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getCategories error", e);
                        showError(e);
                    }

                    @Override
                    public void onNext(List<FilterCategory> filterCategories) {
                        Logger.debug(TAG, "getCategories success");
                        bindCategories(filterCategories);
                    }
                });
    }
}
