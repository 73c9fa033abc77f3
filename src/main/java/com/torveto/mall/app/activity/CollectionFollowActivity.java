/*
 * Shows two swipe-disabled pages, product collections (tab 0) and followed shops (tab 1), under
 * one shared toolbar. The toolbar has edit, complete, search and cancel controls. Each page's
 * content is handled by a view holder that is created the first time its tab is selected. The
 * toolbar handlers switch on currentTab to forward edit, complete, search and clear-keyword
 * actions to that tab's holder. The toolbar's visible buttons mirror the current holder's edit
 * mode, so selectTab re-syncs them on each switch. Start the screen with start(context, tab) to
 * choose the first tab.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.NoScrollViewPager;
import com.torveto.mall.app.viewholder.ProductCollectionViewHolder;
import com.torveto.mall.app.viewholder.ShopFollowViewHolder;
import app.base.BaseActivity;
import app.util.CommonUtils;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionFollowActivity extends BaseActivity {
  @BindView(R.id.view_search_edit)
  public ClearEditText viewSearchEdit;

  @BindView(R.id.view_search)
  public ImageView viewSearch;

  @BindView(R.id.view_edit)
  public TextView viewEdit;

  @BindView(R.id.view_complete)
  public TextView viewComplete;

  @BindView(R.id.view_pager)
  public NoScrollViewPager viewPager;

  @BindView(R.id.view_tab_product_collection_text)
  public TextView viewTabProductCollectionText;

  @BindView(R.id.view_tab_product_collection_indicator)
  public View viewTabProductCollectionIndicator;

  @BindView(R.id.view_tab_shop_follow_text)
  public TextView viewTabShopFollowText;

  @BindView(R.id.view_tab_shop_follow_indicator)
  public View viewTabShopFollowIndicator;

  @BindView(R.id.view_tab_layout)
  public LinearLayout viewTabLayout;

  @BindView(R.id.view_cancel)
  public TextView viewCancel;

  /**
   * Inflated once in initViews and reused as page 0 for the whole life of the activity.
   */
  public View productCollectionView;

  /**
   * Null until tab 0 is first selected; selectTab creates it lazily.
   */
  public ProductCollectionViewHolder productCollectionHolder;

  public View shopFollowView;

  public ShopFollowViewHolder shopFollowHolder;

  /**
   * Index order matches tab numbers and pager positions: 0 is the product collection page and 1 is
   * the followed shops page.
   */
  public List<View> pageViews = new ArrayList<>();

  /**
   * Starts at -1 so the first selectTab call, for either tab 0 or tab 1, is not skipped by the
   * same-tab early return.
   */
  public int currentTab = -1;

  /**
   * Serves the two prebuilt page views without creating new ones. Each position's page is added to
   * the container when shown and removed when the pager discards it.
   */
  public PagerAdapter pagerAdapter = new PagerAdapter() {
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // Removes the view stored for the position rather than casting object. The two are the same
      // instance, because instantiateItem returned that view.
      container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
      return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // Identity comparison works because instantiateItem returns the page view itself as its key
      // object.
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View view = pageViews.get(position);
      container.addView(view);
      return view;
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection_follow);
    ButterKnife.bind(this);

    initViews();
  }

  public final void initViews() {
    StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

    // Inflated with a null parent; the pager attaches each view to its container in
    // instantiateItem.
    productCollectionView = View.inflate(this, R.layout.view_product_collection, null);
    shopFollowView = View.inflate(this, R.layout.view_shop_follow, null);

    pageViews.add(productCollectionView);
    pageViews.add(shopFollowView);
    // The adapter must be set before selectTab, because selectTab calls setCurrentItem on this
    // pager.
    viewPager.setAdapter(pagerAdapter);

    // Search is triggered from the keyboard's action key rather than a button.
    viewSearchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

    // Initial toolbar state is browse mode: tabs, edit and search are visible; the search field,
    // complete and cancel are hidden.
    viewTabLayout.setVisibility(View.VISIBLE);
    viewSearchEdit.setVisibility(View.GONE);
    viewEdit.setVisibility(View.VISIBLE);
    viewComplete.setVisibility(View.GONE);
    viewSearch.setVisibility(View.VISIBLE);
    viewCancel.setVisibility(View.GONE);

    // The tab extra defaults to 0. A value other than 0 or 1 matches no case in selectTab, so no
    // holder is created, and the later switches on currentTab do nothing.
    int tab = getIntent().getIntExtra("tab", 0);
    selectTab(tab);
  }

  private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the search action is handled. For that action the keyboard is hidden even when the
    // keyword is empty, and only a non-empty keyword reaches doSearch.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      CommonUtils.hideKeyboard(viewSearchEdit);
      String keyword = viewSearchEdit.getText().toString();
      if (!TextUtils.isEmpty(keyword)) {
        // 执行搜索业务逻辑
        doSearch(keyword);
      }
    }
    // Returns false for every action, so the event is never reported as consumed.
    return false;
  }

  public final void doSearch(String keyword) {
    // The holder for currentTab is non-null here once that tab has been selected, because
    // selectTab creates it before setting currentTab.
    switch (currentTab) {
      case 0:
        productCollectionHolder.search(keyword);
        break;
      case 1:
        shopFollowHolder.search(keyword);
        break;
    }
  }

  public final void updateTabStyle(int tab) {
    // The selected tab gets the darker text colour and the other tab the lighter one, so exactly
    // one tab looks active.
    int colorSelected = Color.parseColor("#464646");
    int colorUnselected = Color.parseColor("#A6A6A6");
    viewTabProductCollectionText.setTextColor(tab == 0 ? colorSelected : colorUnselected);
    viewTabShopFollowText.setTextColor(tab == 1 ? colorSelected : colorUnselected);
    // One drawable is shown under the selected tab's indicator; the other indicator's background
    // is cleared to null.
    Drawable drawable = getResources().getDrawable(R.drawable.collection_follow_tab_indicator_checked_background);
    viewTabProductCollectionIndicator.setBackground(tab == 0 ? drawable : null);
    viewTabShopFollowIndicator.setBackground(tab == 1 ? drawable : null);
  }

  public final void selectTab(int tab) {
    // Re-selecting the current tab does nothing, so tapping the active tab leaves the toolbar and
    // pager untouched.
    if (currentTab == tab) {
      return;
    }

    updateTabStyle(tab);
    switch (tab) {
      case 0:
        // On a revisit, the holder keeps its own edit mode, and the shared toolbar is reset to
        // match it. For example, leaving tab 0 while editing and coming back shows Complete
        // instead of Edit.
        if (productCollectionHolder != null) {
          if (productCollectionHolder.isEditMode()) {
            viewEdit.setVisibility(View.GONE);
            viewComplete.setVisibility(View.VISIBLE);
            viewSearch.setVisibility(View.GONE);
          } else {
            viewEdit.setVisibility(View.VISIBLE);
            viewComplete.setVisibility(View.GONE);
            viewSearch.setVisibility(View.VISIBLE);
          }
        } else {
          // First visit: the holder is built on the inflated page view and starts with Edit shown
          // and Complete hidden.
          productCollectionHolder = new ProductCollectionViewHolder(this, productCollectionView);
          viewEdit.setVisibility(View.VISIBLE);
          viewComplete.setVisibility(View.GONE);
        }
        break;
      case 1:
        if (shopFollowHolder != null) {
          if (shopFollowHolder.isEditMode()) {
            viewEdit.setVisibility(View.GONE);
            viewComplete.setVisibility(View.VISIBLE);
            viewSearch.setVisibility(View.GONE);
          } else {
            viewEdit.setVisibility(View.VISIBLE);
            viewComplete.setVisibility(View.GONE);
            viewSearch.setVisibility(View.VISIBLE);
          }
        } else {
          shopFollowHolder = new ShopFollowViewHolder(this, shopFollowView);
          viewEdit.setVisibility(View.VISIBLE);
          viewComplete.setVisibility(View.GONE);
        }
        break;
    }

    // The pager is moved and currentTab updated only after the holder exists, so later toolbar
    // handlers find a non-null holder.
    viewPager.setCurrentItem(tab);
    currentTab = tab;
  }

  @OnClick(R.id.view_back)
  public void onBackClick() {
    finish();
  }

  @OnClick(R.id.view_tab_product_collection)
  public void onTabProductCollectionClick() {
    selectTab(0);
  }

  @OnClick(R.id.view_tab_shop_follow)
  public void onTabShopFollowClick() {
    selectTab(1);
  }

  @OnClick(R.id.view_edit)
  public void onEditClick() {
    // Entering edit mode swaps Edit for Complete and hides search, then tells only the current
    // tab's holder; the other tab's mode is unchanged.
    viewEdit.setVisibility(View.GONE);
    viewComplete.setVisibility(View.VISIBLE);
    viewSearch.setVisibility(View.GONE);
    switch (currentTab) {
      case 0:
        productCollectionHolder.enterEditMode();
        break;
      case 1:
        shopFollowHolder.enterEditMode();
        break;
    }
  }

  @OnClick(R.id.view_complete)
  public void onCompleteClick() {
    // Reverses onEditClick for the current tab only, restoring Edit and search.
    viewEdit.setVisibility(View.VISIBLE);
    viewComplete.setVisibility(View.GONE);
    viewSearch.setVisibility(View.VISIBLE);
    switch (currentTab) {
      case 0:
        productCollectionHolder.exitEditMode();
        break;
      case 1:
        shopFollowHolder.exitEditMode();
        break;
    }
  }

  @OnClick(R.id.view_search)
  public void onSearchClick() {
    // Replaces the tab strip with the search field and hides edit and search until cancel is
    // pressed.
    viewTabLayout.setVisibility(View.GONE);
    viewSearchEdit.setVisibility(View.VISIBLE);
    viewEdit.setVisibility(View.GONE);
    viewSearch.setVisibility(View.GONE);
    viewCancel.setVisibility(View.VISIBLE);
    CommonUtils.showKeyboard(viewSearchEdit);
  }

  @OnClick(R.id.view_cancel)
  public void onCancelClick() {
    viewTabLayout.setVisibility(View.VISIBLE);
    viewSearchEdit.setVisibility(View.GONE);
    viewEdit.setVisibility(View.VISIBLE);
    viewSearch.setVisibility(View.VISIBLE);
    viewCancel.setVisibility(View.GONE);
    // The field text is emptied, and the current holder is told to drop its keyword so its list
    // stops being filtered.
    viewSearchEdit.setText("");
    CommonUtils.hideKeyboard(viewSearchEdit);
    // 清除keyword执行真正的取消搜索逻辑
    switch (currentTab) {
      case 0:
        productCollectionHolder.clearKeyword();
        break;
      case 1:
        shopFollowHolder.clearKeyword();
        break;
    }
  }

  /**
   * Passes the initial tab through the tab extra that initViews reads, with 0 for product
   * collections and 1 for followed shops.
   */
  public static void start(Context context, int tab) {
    Intent intent = new Intent(context, CollectionFollowActivity.class);
    intent.putExtra("tab", tab);
    context.startActivity(intent);
  }
}
