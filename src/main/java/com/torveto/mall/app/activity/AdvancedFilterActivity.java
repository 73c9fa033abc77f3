/*
 * The groups arrive in the launching intent. showGroups draws each one as a title over a
 * FlowLayout of tappable options, and every option view keeps its AttributeOption in its tag. A
 * tap flips option.checked on the object held in groups, so the confirm result, a copy of that
 * list, carries the flags without any separate state. optionViews lets reset reach every option,
 * and confirm and the outside tap both close through finish, which adds the slide-out animation.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.FlowLayout;

import app.base.BaseActivity;
import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Advanced filter of the product search: shows the brand and attribute groups the search results
 * carry, one row of options per group, each option checked or unchecked with a tap. Confirm returns
 * the groups with their checked flags under "attributes"; reset unchecks everything.
 */
public class AdvancedFilterActivity extends BaseActivity {
    public static final String TAG = AdvancedFilterActivity.class.getSimpleName();

    @BindView(R.id.view_group_layout)
    public LinearLayout viewGroupLayout;

    /**
     * Empty until initViews replaces it with the list from the intent; without that extra it stays
     * empty and no rows are drawn.
     */
    public List<AttributeGroup> groups = new ArrayList<>();
    /** The option views in the order of the groups and their options, for reset. */
    public List<TextView> optionViews = new ArrayList<>();

    /**
     * The caller reads "attributes" (List<AttributeGroup>) from the result when it gets RESULT_OK.
     */
    public static void start(Activity activity, int requestCode, List<AttributeGroup> groups) {
        Intent intent = new Intent(activity, AdvancedFilterActivity.class);
        // The list is copied into an ArrayList because the extra has to be Serializable, so each
        // AttributeGroup must be Serializable as well.
        intent.putExtra("attributes", new ArrayList<>(groups));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_filter);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, where overridePendingTransition takes effect: the
        // screen slides out to the right and the one beneath appears with no animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @SuppressWarnings("unchecked")
    public final void initViews() {
        // Only the icon shade is set here; the bar keeps the colour the theme gives it.
        StatusBarUtil.setLightStatusBar(this, true);

        List<AttributeGroup> extra = (List<AttributeGroup>) getIntent().getSerializableExtra("attributes");
        if (extra != null) {
            groups = extra;
        }
        showGroups();
    }

    public final void showGroups() {
        // Clearing both lists first keeps optionViews in step with the option views on screen if
        // this runs again.
        viewGroupLayout.removeAllViews();
        optionViews.clear();
        Resources resources = getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.search_record_margin_horizontal);
        int marginVertical = resources.getDimensionPixelSize(R.dimen.search_record_margin_vertical);
        for (AttributeGroup group : groups) {
            TextView titleView = new TextView(this);
            titleView.setTextSize(15.0f);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setText(group.group);
            // The title's top padding is twice the vertical margin, which separates each group
            // from the row of options above it.
            titleView.setPadding(margin, marginVertical * 2, margin, marginVertical);
            viewGroupLayout.addView(titleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            FlowLayout flowLayout = new FlowLayout(this);
            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            optionParams.setMargins(margin, marginVertical, margin, marginVertical);
            // A group whose options are null still shows its title, over an empty row.
            if (group.options != null) {
                for (AttributeOption option : group.options) {
                    TextView optionView = createOptionView(option);
                    flowLayout.addView(optionView, optionParams);
                    optionViews.add(optionView);
                }
            }
            viewGroupLayout.addView(flowLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public final TextView createOptionView(AttributeOption option) {
        TextView textView = new TextView(this);
        textView.setTextSize(13.0f);
        textView.setSingleLine();
        Resources resources = getResources();
        int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.search_record_padding_horizontal);
        int paddingVertical = resources.getDimensionPixelSize(R.dimen.search_record_padding_vertical);
        textView.setText(option.name);
        textView.setTag(option);
        // The background is set before the padding, since setting a background can replace a
        // view's padding with the drawable's own.
        updateOptionView(textView, option);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setOnClickListener(this::onOptionClick);
        return textView;
    }

    public final void updateOptionView(TextView textView, AttributeOption option) {
        textView.setBackgroundResource(option.checked
                ? R.drawable.college_search_filter_checked_background
                : R.drawable.college_search_filter_unchecked_background);
        textView.setTextColor(option.checked ? Color.parseColor("#1E88E5") : Color.parseColor("#656565"));
    }

    private void onOptionClick(View view) {
        AttributeOption option = (AttributeOption) view.getTag();
        // The flag changes on the same AttributeOption that sits in groups, so confirm returns it
        // with no state to copy back.
        option.checked = !option.checked;
        updateOptionView((TextView) view, option);
    }

    @OnClick(R.id.view_reset)
    public void onResetClick() {
        // Nothing is returned until confirm.
        for (TextView optionView : optionViews) {
            AttributeOption option = (AttributeOption) optionView.getTag();
            if (option.checked) {
                // Going through onOptionClick changes the flag and the look together; options that
                // are already unchecked are left alone.
                onOptionClick(optionView);
            }
        }
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        Intent intent = new Intent();
        // The result holds every group, checked or not. For example, a brand group with one option
        // tapped once comes back with that option's checked set to true.
        intent.putExtra("attributes", new ArrayList<>(groups));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.view_outside)
    public void onOutsideClick() {
        // No result is set, so the caller gets RESULT_CANCELED and keeps its filters.
        finish();
    }
}
