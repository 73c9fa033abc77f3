/*
 * A filter for a supplier list, pinned to the bottom of the screen, with three single-choice
 * lists: level, type and category, each shown by its own RecyclerView and adapter. A tap on any
 * list stores the delivered value in selectedLevel, selectedType or selectedCategory. A type tap
 * also calls onTypeSelected at once, which lets the caller supply a new category list through
 * setCategories. setData fills the lists and the stored values together, so they start in
 * agreement. Confirm closes the dialog and reports the three stored values together.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SupplierListCategoryRecyclerAdapter;
import com.torveto.mall.app.adapter.SupplierListLevelRecyclerAdapter;
import com.torveto.mall.app.adapter.SupplierListTypeRecyclerAdapter;

import app.model.IdName;
import app.model.ValueList;
import app.model.IdNameItem;

import java.util.List;

public class QualifiedSupplierListFilterDialog extends Dialog {

    @BindView(R.id.view_level_recycler)
    public RecyclerView viewLevelRecycler;
    @BindView(R.id.view_type_recycler)
    public RecyclerView viewTypeRecycler;
    @BindView(R.id.view_category_recycler)
    public RecyclerView viewCategoryRecycler;

    public SupplierListLevelRecyclerAdapter levelAdapter;
    public SupplierListTypeRecyclerAdapter typeAdapter;
    public SupplierListCategoryRecyclerAdapter categoryAdapter;
    /**
     * Optional; without it, taps still update the stored values but nothing is reported.
     */
    public FilterListener listener;

    /**
     * Values as delivered by each adapter's click callback. They start at 0 and are updated by
     * item clicks, by setData and by setCategories.
     */
    public int selectedLevel;
    public int selectedType;
    public int selectedCategory;

    public QualifiedSupplierListFilterDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.view_qualified_supplier_list_filter_dialog);
        ButterKnife.bind(this);

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewLevelRecycler.setLayoutManager(linearLayoutManager);
        levelAdapter = new SupplierListLevelRecyclerAdapter();
        viewLevelRecycler.setAdapter(levelAdapter);

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
        typeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewTypeRecycler.setLayoutManager(typeLayoutManager);
        typeAdapter = new SupplierListTypeRecyclerAdapter();
        viewTypeRecycler.setAdapter(typeAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        viewCategoryRecycler.setLayoutManager(linearLayoutManager3);
        categoryAdapter = new SupplierListCategoryRecyclerAdapter();
        viewCategoryRecycler.setAdapter(categoryAdapter);

        // Method references route each adapter's click value into the matching private setter;
        // only the type setter notifies the listener.
        levelAdapter.setOnItemClickListener(this::setSelectedLevel);
        typeAdapter.setOnItemClickListener(this::setSelectedType);
        categoryAdapter.setOnItemClickListener(this::setSelectedCategory);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the preselected values to the adapters and stores them as the selections used on
     * confirm.
     */
    public void setData(List<IdNameItem> levels, List<ValueList> types,
                        List<IdName> categories, int selectedLevel, int selectedType,
                        int selectedCategory) {
        // No check ties the selected values to the lists; whatever is passed is stored and later
        // reported on confirm. Example: setData(..., 2, 0, 5), then a type tap delivering 3, then
        // confirm reports 2, 3, 5.
        levelAdapter.setItems(levels, selectedLevel);
        typeAdapter.setItems(types, selectedType);
        categoryAdapter.setItems(categories, selectedCategory);
        this.selectedLevel = selectedLevel;
        this.selectedType = selectedType;
        this.selectedCategory = selectedCategory;
    }

    public void setCategories(List<IdName> categories, int selectedCategory) {
        // Replaces only the category list and resets the stored category, so after the type tap
        // above, setCategories(list, 0) makes confirm report 2, 3, 0.
        categoryAdapter.setItems(categories, selectedCategory);
        this.selectedCategory = selectedCategory;
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        // The fields are not reset on dismiss, so reopening without calling setData keeps the
        // previous selections.
        dismiss();
        if (listener != null) {
            listener.onFilterConfirmed(selectedLevel, selectedType, selectedCategory);
        }
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void setSelectedLevel(int selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    private void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        // The field is updated before the callback, so a listener that reads selectedType already
        // sees the new value.
        if (listener != null) {
            listener.onTypeSelected(selectedType);
        }
    }

    private void setSelectedCategory(int selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public interface FilterListener {
        void onTypeSelected(int selectedType);
        void onFilterConfirmed(int selectedLevel, int selectedType, int selectedCategory);
    }
}
