/*
 * Builds a list of candidate products to compare against one item, then opens the comparison
 * screen for the ticked ones. On start it restores earlier candidates from the intent. It then
 * loads the item's brands and, for each brand, that brand's products, caching them in
 * brandProductsMap by brand id. The adapter's listener opens a brand dialog; choosing a brand
 * opens a product dialog fed from that cache, and choosing a product appends it to the list as
 * checked. The compare button requires two to five ticked rows before it launches
 * ComparisonActivity.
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
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SelectionRecyclerAdapter;
import com.torveto.mall.app.dialog.OptionalBrandDialog;
import com.torveto.mall.app.dialog.OptionalProductDialog;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.CheckableProduct;
import app.model.ProductBrand;
import app.model.ProductDetail;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionActivity extends BaseActivity {
    public static final String TAG = SelectionActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public SelectionRecyclerAdapter adapter;
    /**
     * Id of the item being compared, read from the "item_id" extra; it is 0 if the extra is
     * absent.
     */
    public long itemId;
    /**
     * Filled asynchronously, with one entry for each brand whose product request returned a
     * non-null list.
     */
    public Map<Integer, List<ProductDetail>> brandProductsMap = new HashMap<>();
    /**
     * Stays null until getComparisonBrands answers, and showBrandDialog does nothing while it is
     * null.
     */
    public List<ProductBrand> brands;
    /**
     * Both dialogs are created on first use and then reused.
     */
    public OptionalBrandDialog brandDialog;
    public OptionalProductDialog productDialog;

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setCenterText(R.string.contrast_selection);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(llm);
        adapter = new SelectionRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.setListener(this::openBrandDialog);

        Intent intent = getIntent();
        itemId = intent.getLongExtra("item_id", 0);
        // 恢复已选商品
        List<CheckableProduct> productList = (List<CheckableProduct>) intent.getSerializableExtra("optional_products");
        restoreSelection(productList);

        loadBrands(itemId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        ButterKnife.bind(this);

        initView();
    }

    public final void loadBrands(long itemId) {
        Logger.debug(TAG, "getBrands - itemId:" + itemId);

        ProcurementApi.getInstance()
                .getComparisonBrands(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProductBrand>>() {
                    @Override
                    public void onError(Throwable ex) {
                        // Failures are only logged, so brands stays null and the brand dialog
                        // cannot open.
                        Logger.errorWithThrowable(TAG, "getBrands error", ex);
                    }

                    @Override
                    public void onNext(List<ProductBrand> brands) {
                        if (brands != null) {
                            SelectionActivity.this.brands = brands;
                            // 加载所有品牌对应的商品列表
                            for (ProductBrand brand : brands) {
                                // Sends one request per brand, all in flight together; they can
                                // finish in any order because each one writes its own map key.
                                loadBrandProducts(brand.id, itemId);
                            }
                        }
                    }
                });
    }

    /**
     * brandId is captured by the observer and used as the map key when the reply arrives.
     */
    public final void loadBrandProducts(final int brandId, long itemId) {
        Logger.debug(TAG, "getBrandProducts - brandId:" + brandId + ", itemId:" + itemId);

        ProcurementApi.getInstance()
                .getComparisonByBrand(brandId, itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProductDetail>>() {
                    @Override
                    public void onError(Throwable ex) {
                        Logger.errorWithThrowable(TAG, "getBrandProducts error", ex);
                    }

                    @Override
                    public void onNext(List<ProductDetail> products) {
                        if (products != null) {
                            brandProductsMap.put(brandId, products);
                        }
                    }
                });
    }

    public final void restoreSelection(List<CheckableProduct> productList) {
        // Null or empty input leaves the adapter's rows unchanged.
        if (productList != null && !productList.isEmpty()) {
            adapter.setItems(productList);
        }
    }

    private void openBrandDialog() {
        showBrandDialog();
    }

    public final void showBrandDialog() {
        if (brands != null) {
            // The brand list is set only when the dialog is created, so a dialog that already
            // exists keeps the list it was built with.
            if (brandDialog == null) {
                brandDialog = new OptionalBrandDialog(this);
                brandDialog.setBrands(brands);
                brandDialog.setItemListener(this::showOptionalProducts);
            }
            if (!brandDialog.isShowing()) {
                brandDialog.show();
            }
        }
    }

    private void showOptionalProducts(int brandId, String brandName) {
        brandDialog.dismiss();
        // This is null when the brand's products have not arrived yet or their request failed; the
        // tap then only closes the brand dialog.
        List<ProductDetail> products = brandProductsMap.get(brandId);
        if (products != null) {
            showProductDialog(brandName, products);
        }
    }

    public final void showProductDialog(String brandName, List<ProductDetail> products) {
        if (productDialog == null) {
            productDialog = new OptionalProductDialog(this);
            productDialog.setItemListener(this::addProductToSelection);
        }
        // Set on every call, so the reused dialog always shows the brand that was just tapped.
        productDialog.setBrandAndProducts(brandName, products);
        if (!productDialog.isShowing()) {
            productDialog.show();
        }
    }

    private void addProductToSelection(ProductDetail product) {
        productDialog.dismiss();

        // The new row is appended to the list that getItems returns and handed back through
        // setItems, so earlier rows keep their checked state.
        List<CheckableProduct> productList = adapter.getItems();

        // Copies the displayed fields into a new row that is ticked by default, so it counts
        // toward the compare limits at once.
        CheckableProduct newItem = new CheckableProduct();
        newItem.itemId = product.itemId;
        newItem.mainImage = product.mainImage;
        newItem.name = product.name;
        newItem.price = product.price;
        newItem.sales = product.sales;
        newItem.checked = true;

        productList.add(newItem);

        adapter.setItems(productList);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.view_start_compare)
    public void onStartCompareClick() {
        List<CheckableProduct> productList = adapter.getItems();

        // 只保留被勾选的产品
        List<ProductDetail> checkedProducts = new ArrayList<>();
        for (CheckableProduct item : productList) {
            if (item.checked) {
                // Adding a CheckableProduct to a ProductDetail list means CheckableProduct is a
                // subtype of ProductDetail.
                checkedProducts.add(item);
            }
        }

        // For example, 1 ticked row shows the minimum toast, 6 rows show the maximum toast with 5
        // filled into the message, and 3 rows build a three-entry itemIds array.
        int size = checkedProducts.size();
        int compareMax = 5;
        // 至少选中2个
        if (size < 2) {
            ToastUtils.showToast(this, R.string.min_contrast_count);
            return;
        }
        // 最多选中5个
        if (size > compareMax) {
            ToastUtils.showToast(this, String.format(getResources().getString(R.string.max_contrast_count), compareMax));
            return;
        } else {
            long[] itemIds = new long[size];
            for (int i = 0; i < size; i++) {
                itemIds[i] = checkedProducts.get(i).itemId;
            }
            // Passes the source item, the ticked ids in list order, and the loaded brands, which
            // are still null if the brand request has not answered.
            ComparisonActivity.launch(this, itemId, itemIds, brands);
        }
    }

    /**
     * productList is cast to Serializable for the extra, so it must be a serializable List, such
     * as an ArrayList, or null.
     */
    public static void start(Context context, long itemId, List<CheckableProduct> productList) {
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("optional_products", (Serializable) productList);
        context.startActivity(intent);
    }
}
