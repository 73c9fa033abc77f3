/*
 * Shows attribute groups, each with a grid of selectable options, and keeps the choice consistent
 * with the products that actually exist. setData stores the caller's groups and builds a detached
 * copy in workingGroups; the rows, the option grids and all click handling work only on that copy.
 * Each option click rewrites the checked flags in its group, then updateEnableStates works out
 * which unchecked options would still form a product and redraws everything. getSelectedProductId
 * maps the current choice to a product, commitChanges copies the working state back into groups,
 * and clearWorkingGroups discards it.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.model.GroupedItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReplaceTypeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Original groups as passed to setData; of the methods here, only commitChanges writes into
     * the objects in this list.
     */
    public List<AttributeGroup> groups = new ArrayList<>();
    /**
     * Editable copy of groups that drives getItemCount and the option grids, so edits stay apart
     * from groups until they are committed.
     */
    public List<AttributeGroup> workingGroups = new ArrayList<>();
    /**
     * Each product's items list gives one valid combination as attrVal values, in the same order
     * as the groups.
     */
    public List<GroupedItems> products = new ArrayList<>();

    // 清除 workingGroups
    public void clearWorkingGroups() {
        workingGroups.clear();
    }

    // 将 workingGroups 的改动提交给 groups
    public void commitChanges() {
        // Copies field by field into the existing objects of groups at the same group and option
        // index. groups must therefore have at least as many groups and options as the copy, or
        // get throws.
        for (int i = 0; i < workingGroups.size(); i++) {
            AttributeGroup workingGroup = workingGroups.get(i);

            groups.get(i).group = workingGroup.group;

            List<AttributeOption> options = workingGroup.options;
            for (int j = 0; j < options.size(); j++) {
                AttributeOption workingOption = groups.get(i).options.get(j);
                AttributeOption option = options.get(j);

                workingOption.attrKey = option.attrKey;
                workingOption.attrVal = option.attrVal;
                workingOption.checked = option.checked;
            }
        }

        // After this the adapter reports zero rows until setData builds a new copy.
        workingGroups.clear();
    }

    /**
     * Returns the groupId of the product whose attrVal sequence equals, in order, the checked
     * value of each working group. With no match, index stays 0 and the first product is returned;
     * an empty products list makes get throw.
     */
    public long getSelectedProductId() {
        List<String[]> optionCombs = buildOptionCombinations();

        // A group with no checked option leaves its slot null, and Arrays.equals then matches only
        // a product that also has null in that slot.
        String[] current = new String[workingGroups.size()];
        for (int i = 0; i < workingGroups.size(); i++) {
            List<AttributeOption> options = workingGroups.get(i).options;
            for (AttributeOption option : options) {
                if (option.checked) {
                    current[i] = option.attrVal;
                    break;
                }
            }
        }

        int index = 0;
        for (int i = 0; i < optionCombs.size(); i++) {
            if (Arrays.equals(current, optionCombs.get(i))) {
                index = i;
                break;
            }
        }

        return products.get(index).groupId;
    }

    /**
     * Makes one array of attrVal values per product, in products order, so an index into this list
     * is also an index into products.
     */
    public final List<String[]> buildOptionCombinations() {
        List<String[]> optionCombs = new ArrayList<>();
        for (GroupedItems product : products) {
            String[] current = new String[product.items.size()];
            for (int i = 0; i < product.items.size(); i++) {
                current[i] = product.items.get(i).attrVal;
            }
            optionCombs.add(current);
        }
        return optionCombs;
    }

    /**
     * Both lists must be non-null, or the call changes nothing; groups and products are kept by
     * reference, and only the groups are copied.
     */
    public void setData(List<AttributeGroup> groups, List<GroupedItems> products) {
        if (groups != null && products != null) {
            this.groups = groups;

            if (!workingGroups.isEmpty()) {
                workingGroups.clear();
            }

            // New AttributeGroup and AttributeOption objects are made so that clicks, which flip
            // checked on the copy, leave the caller's objects alone until commitChanges.
            for (AttributeGroup origGroup : groups) {
                AttributeGroup group = new AttributeGroup();
                group.group = origGroup.group;
                List<AttributeOption> options = new ArrayList<>();
                for (AttributeOption origOption : origGroup.options) {
                    AttributeOption option = new AttributeOption();
                    option.attrKey = origOption.attrKey;
                    option.attrVal = origOption.attrVal;
                    // enable is not copied here; updateEnableStates at the end fills it in for
                    // every unchecked option.
                    option.checked = origOption.checked;
                    options.add(option);
                }
                group.options = options;
                workingGroups.add(group);
            }

            this.products = products;

            updateEnableStates();
        }
    }

    // 未选中的选项：与其他分组当前选中的值组合后存在对应商品才可选
    public final void updateEnableStates() {
        // Example: groups Color {Red checked, Blue} and Size {S, M checked}, with products
        // [Red,S], [Red,M] and [Blue,S]. For Blue the candidate is [Blue,M], which no product has,
        // so Blue is disabled. For S it is [Red,S], so S is enabled. Checked options are skipped
        // and keep their previous enable value.
        List<String[]> optionCombs = buildOptionCombinations();

        for (int i = 0; i < workingGroups.size(); i++) {
            List<AttributeOption> options = workingGroups.get(i).options;

            for (int j = 0; j < options.size(); j++) {
                AttributeOption option = options.get(j);
                if (option.checked) continue;

                // The two loops around slot i fill in every other group's checked value. A product
                // matches only if its item count equals the group count and every value lines up
                // in the same order.
                String[] current = new String[workingGroups.size()];
                for (int k = 0; k < i; k++) {
                    List<AttributeOption> processed = workingGroups.get(k).options;
                    for (AttributeOption processedOption : processed) {
                        if (processedOption.checked) {
                            current[k] = processedOption.attrVal;
                            break;
                        }
                    }
                }

                current[i] = option.attrVal;

                for (int k = i + 1; k < workingGroups.size(); k++) {
                    List<AttributeOption> processed = workingGroups.get(k).options;
                    for (AttributeOption processedOption : processed) {
                        if (processedOption.checked) {
                            current[k] = processedOption.attrVal;
                            break;
                        }
                    }
                }

                // enable ends true at the first match and false when every product was compared
                // without one. With no products, this loop never runs and the flag keeps its old
                // value.
                for (int k = 0; k < optionCombs.size(); k++) {
                    if (Arrays.equals(current, optionCombs.get(k))) {
                        option.enable = true;
                        break;
                    }

                    option.enable = false;
                }
            }
        }

        // This one refresh rebinds every group row; through setOptions, that also refreshes each
        // option grid and redraws its colors.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return workingGroups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ReplaceTypeViewHolder, so this cast holds for every
        // row.
        ReplaceTypeViewHolder replaceTypeHolder = (ReplaceTypeViewHolder) holder;

        AttributeGroup group = workingGroups.get(position);

        replaceTypeHolder.bind(group);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = View.inflate(context, R.layout.view_replace_type_item, null);
        return new ReplaceTypeViewHolder(view);
    }

    /**
     * Holder for one group row. Its option grid and adapter are created once per holder and reused
     * for whichever group is bound later.
     */
    public class ReplaceTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_option_recycler)
        public RecyclerView viewOptionRecycler;

        public OptionRecyclerAdapter optionAdapter;

        public ReplaceTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            viewOptionRecycler.setLayoutManager(layoutManager);

            optionAdapter = new OptionRecyclerAdapter();
            viewOptionRecycler.setAdapter(optionAdapter);
        }

        /**
         * Hands the group's own options list to the grid, so the grid edits the same
         * AttributeOption objects that workingGroups holds.
         */
        public void bind(AttributeGroup group) {
            viewName.setText(group.group);
            optionAdapter.setOptions(group.options);
        }
    }

    /**
     * An inner, non-static class, so option clicks can reach the enclosing adapter and recompute
     * enable flags across all groups.
     */
    public class OptionRecyclerAdapter extends RecyclerView.Adapter {

        public List<AttributeOption> options = new ArrayList<>();

        /**
         * Ignores taps on the option that is already checked and on disabled ones. Otherwise it
         * checks only the tapped index, unchecks the rest of the group, and has the outer adapter
         * recompute; the outer adapter's notifyDataSetChanged also redraws this grid.
         */
        private void onOptionClick(AttributeOption option, int index, View view) {
            if (!option.checked && option.enable) {
                for (int i = 0; i < options.size(); i++) {
                    AttributeOption temp = options.get(i);
                    temp.checked = i == index;
                }
                onOptionsChanged(ReplaceTypeRecyclerAdapter.this);
            }
        }

        /**
         * A null list is ignored, and the previous options stay shown.
         */
        public void setOptions(List<AttributeOption> options) {
            if (options != null) {
                this.options = options;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionHolder = (OptionViewHolder) holder;

            AttributeOption option = options.get(position);

            optionHolder.bind(option);

            // The listener is set again on every bind, so a recycled cell reports its current
            // option and position.
            optionHolder.viewName.setOnClickListener(view -> {
                onOptionClick(option, position, view);
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = View.inflate(context, R.layout.view_replace_type_option_item, null);
            return new OptionViewHolder(view);
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.view_name)
            public TextView viewName;

            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The color is picked in the order checked, enabled, disabled, so a checked option
             * shows the checked color whatever its enable flag.
             */
            public void bind(AttributeOption option) {
                viewName.setText(option.attrVal);

                int color;
                if (option.checked) {
                    color = Color.parseColor("#E92727");
                } else if (option.enable) {
                    color = Color.parseColor("#464646");
                } else {
                    color = Color.parseColor("#BBBBBB");
                }

                viewName.setTextColor(color);
            }
        }

    }

    /**
     * Static entry point used by option clicks; it only forwards to updateEnableStates on the
     * given adapter.
     */
    public static void onOptionsChanged(ReplaceTypeRecyclerAdapter adapter) {
        adapter.updateEnableStates();
    }
}
