/*
 * Shows products side by side in a horizontal list so their attributes can be compared, and lets
 * the user add or re-price entries. initView reads the item ids, a product id and an optional
 * brand list from the intent that launch writes. It requests the compared items and, for each
 * brand, that brand's products into brandProducts, loading the brands first when none were passed.
 * Adding goes from the adapter's onAdd to the brand dialog, then the product dialog filled from
 * brandProducts, then getComparisonItems and appendComparisonItems. Each network result is
 * observed on the main scheduler and bound to the activity lifecycle.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.ComparisonRecyclerAdapter;
import com.torveto.mall.app.dialog.OptionalBrandDialog;
import com.torveto.mall.app.dialog.OptionalProductDialog;
import com.torveto.mall.app.dialog.ReplaceTypeDialog;
import com.torveto.mall.app.view.TitleBarView;

import app.network.ProcurementApi;
import app.base.BaseActivity;
import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.model.ProductBrand;
import app.model.ProductDetail;
import app.model.TextHolder;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComparisonActivity extends BaseActivity
{
	public static final String TAG = ComparisonActivity.class.getSimpleName();

	@BindView(R.id.view_title_bar)
	public TitleBarView viewTitleBar;
	@BindView(R.id.view_recycler)
	public RecyclerView viewRecycler;
	@BindView(R.id.view_specification_attribute_layout)
	public RelativeLayout viewSpecificationAttributeLayout;
	@BindView(R.id.view_content)
	public RelativeLayout viewContent;

	/**
	 * Built in initView before any request starts; every append, update and price change goes
	 * through the list this adapter returns.
	 */
	public ComparisonRecyclerAdapter adapter;
	/**
	 * Each of the three dialogs is created on first use and kept for reuse, with its listener
	 * attached only once.
	 */
	public ReplaceTypeDialog replaceTypeDialog;
	public OptionalBrandDialog optionalBrandDialog;
	public OptionalProductDialog optionalProductDialog;

	/**
	 * Either taken from the intent or filled by getBrands; null until one of the two has happened.
	 */
	public List<ProductBrand> brands;
	/**
	 * Keyed by brand id and filled asynchronously by getBrandProducts, so a brand whose request
	 * has not finished or has failed has no entry here.
	 */
	public Map<Integer, List<ProductDetail>> brandProducts = new HashMap<>();
	/**
	 * Adapter position of the item being re-priced; written by showReplaceTypeDialog and read by
	 * updatePrice when the dialog reports a price.
	 */
	public int selectedPosition;
	/**
	 * The tallest attribute area computed so far; it only grows, so the shared layout never
	 * shrinks when shorter items are added.
	 */
	public int attributeLayoutHeight;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comparison);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * 追加比较项目
	 *
	 * @param products 产品数据
	 */
	public final void appendComparisonItems(List<ProductDetail> products)
	{
		// Null or empty input returns before the layout or content visibility is touched.
		if (products == null || products.isEmpty())
		{
			return;
		}

		List<ProductDetail> items = adapter.getItems();
		// The new products are appended to the adapter's own list, so the height below is measured
		// over all items, old and new.
		items.addAll(products);

		int height = calculateLayoutHeight(items);
		if (height > attributeLayoutHeight)
		{
			attributeLayoutHeight = height;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, attributeLayoutHeight);
		// The shared attribute area gets full width and the largest height seen so far.
		viewSpecificationAttributeLayout.setLayoutParams(layoutParams);
		adapter.setItemsAndHeight(items, height);

		// One in-use lookup is sent for each newly added product only; earlier items keep the
		// results they already have.
		for (ProductDetail product : products)
		{
			getInUseProjects(product.itemId);
		}

		// Content stays hidden from initView until the first non-empty batch arrives here.
		setContentVisible(true);
	}

	public void setContentVisible(boolean isVisible)
	{
		viewContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public final void setInUseProjects(long itemId, List<TextHolder> inUseProjects)
	{
		// A null or empty response leaves the item's current list untouched.
		if (inUseProjects == null || inUseProjects.isEmpty())
		{
			return;
		}

		List<String> projects = new ArrayList<>();
		for (TextHolder inUseProject : inUseProjects)
		{
			// Entries whose text is the literal four-letter word "null" are dropped rather than
			// shown.
			if (!inUseProject.text.equals("null"))
			{
				projects.add(inUseProject.text);
			}
		}

		List<ProductDetail> items = adapter.getItems();
		// Only the first item with a matching id is updated because of the break, so if the same
		// product appears twice the later copy keeps its old list.
		for (ProductDetail item : items)
		{
			if (item.itemId == itemId)
			{
				item.inUseProjects = projects;
				break;
			}
		}
		// The same list is set back on the adapter so that the changed item is shown.
		adapter.setItems(items);
	}

	public final void showOptionalBrandDialog()
	{
		// The dialog is built once and reused. Brands are handed to it on every opening once they
		// are loaded, so a list that arrives after the first opening still reaches it.
		if (optionalBrandDialog == null)
		{
			optionalBrandDialog = new OptionalBrandDialog(this);

			optionalBrandDialog.setItemListener((brandId, brandName) -> {
				onBrandSelected(brandId, brandName);
			});
		}
		if (brands != null)
		{
			optionalBrandDialog.setBrands(brands);
		}

		// The isShowing check keeps show from being called again on a dialog that is already open.
		if (!optionalBrandDialog.isShowing())
		{
			optionalBrandDialog.show();
		}
	}

	/**
	 * Records the position first so that the price callback knows which item to change.
	 */
	public final void showReplaceTypeDialog(ProductDetail product, int position)
	{
		selectedPosition = position;

		if (replaceTypeDialog == null)
		{
			replaceTypeDialog = new ReplaceTypeDialog(this);

			replaceTypeDialog.setListener(price -> {
				updatePrice(price);
			});
		}
		// The dialog's choices are replaced on every opening with this product's sku attributes
		// and skus.
		replaceTypeDialog.updateItems(product.skuAttributes, product.skus);

		if (!replaceTypeDialog.isShowing())
		{
			replaceTypeDialog.show();
		}
	}

	public final void showOptionalProductDialog(String title, List<ProductDetail> products)
	{
		if (optionalProductDialog == null)
		{
			optionalProductDialog = new OptionalProductDialog(this);

			optionalProductDialog.setItemListener(item -> {
				onOptionalProductSelected(item);
			});
		}
		// The title is the brand name passed from onBrandSelected; the product list is that
		// brand's cached entry.
		optionalProductDialog.setBrandAndProducts(title, products);

		if (!optionalProductDialog.isShowing())
		{
			optionalProductDialog.show();
		}
	}

	/**
	 * Closes the type dialog and writes the chosen price into the item at selectedPosition, then
	 * sets the list again to show the change.
	 */
	private void updatePrice(long price)
	{
		replaceTypeDialog.dismiss();

		List<ProductDetail> items = adapter.getItems();

		ProductDetail item = items.get(selectedPosition);
		item.price = price;

		adapter.setItems(items);
	}

	private void onBrandSelected(int brandId, String brandName)
	{
		optionalBrandDialog.dismiss();
		// If the brand's products have not arrived, the brand dialog still closes but no product
		// dialog opens.
		List<ProductDetail> products = brandProducts.get(brandId);
		if (products != null)
		{
			showOptionalProductDialog(brandName, products);
		}
	}

	private void onOptionalProductSelected(ProductDetail item)
	{
		optionalProductDialog.dismiss();
		// The chosen product is wrapped in a one-element id array so it takes the same
		// fetch-and-append path as the initial items.
		long[] itemIds = {item.itemId};
		getComparisonItems(itemIds);
	}

	private void onBackClick(View view)
	{
		finish();
	}

	public final void initView()
	{
		StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

		viewTitleBar.setCenterText(R.string.contrast_selection);
		viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
		viewTitleBar.setOnLeftClickListener(this::onBackClick);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Horizontal orientation lays the compared products out in columns side by side.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		viewRecycler.setLayoutManager(layoutManager);

		adapter = new ComparisonRecyclerAdapter();
		viewRecycler.setAdapter(adapter);
		adapter.setListener(new ComparisonRecyclerAdapter.ActionListener()
		{
			@Override
			public void onAdd()
			{
				showOptionalBrandDialog();
			}

			@Override
			public void onReplace(ProductDetail product, int position)
			{
				showReplaceTypeDialog(product, position);
			}
		});
		// Hidden until appendComparisonItems receives data.
		setContentVisible(false);

		Intent intent = getIntent();
		long[] itemIds = intent.getLongArrayExtra("item_ids");
		getComparisonItems(itemIds);
		// Defaults to 0 when the extra is absent; it is passed along with every brand and
		// brand-products request.
		long productId = intent.getLongExtra("item_id", 0);
		brands = (List<ProductBrand>) intent.getSerializableExtra("brands");
		// When launch supplied brands, their products are fetched at once; otherwise getBrands
		// loads the brands and then fetches each brand's products.
		if (brands != null)
		{
			for (ProductBrand brand : brands)
			{
				getBrandProducts(brand.id, productId);
			}
		}
		else
		{
			getBrands(productId);
		}

		selectedPosition = 0;
	}

	/**
	 * 获取计算布局高度
	 *
	 * @param products 产品项目列表
	 * @return 高度
	 */
	public final int calculateLayoutHeight(List<ProductDetail> products)
	{
		// Sums line heights per product, keeps the tallest product, and adds vertical padding.
		int height = 0;
		Resources resources = getResources();
		int specificationAttributeLineHeight = resources.getDimensionPixelSize(R.dimen.specification_attribute_line_height);
		for (ProductDetail product : products)
		{
			List<AttributeGroup> attributeGroups = product.attributes;
			int attributeHeight = 0;
			if (attributeGroups != null)
			{
				for (int i = 0; i < attributeGroups.size(); i++)
				{
					List<AttributeOption> options = attributeGroups.get(i).options;
					for (int j = 0; j < options.size(); j++)
					{
						AttributeOption option = options.get(j);
						String text = option.attrKey + "：" + option.attrVal;
						// Each option is shown as key, a full-width colon and value, wrapped at 8
						// characters a line and rounded up. For example a 3-character key and
						// 9-character value give 13 characters: 13 / 8 = 1, remainder 5, plus one
						// line, so 2 lines.
						attributeHeight += specificationAttributeLineHeight * (text.length() / 8 + (text.length() % 8 == 0 ? 0 : 1));
					}
				}
			}
			// The tallest product decides the height, so every column gets the same attribute
			// area.
			height = Math.max(height, attributeHeight);
		}
		// With no attribute lines at all the area still gets two lines of height.
		if (height == 0)
		{
			height = specificationAttributeLineHeight * 2;
		}
		// Padding is added twice, once for the top and once for the bottom.
		height += resources.getDimensionPixelSize(R.dimen.specification_attribute_padding_vertical) * 2;

		return height;
	}

	/**
	 * 获取品牌
	 *
	 * @param productId 产品id
	 */
	public final void getBrands(long productId)
	{
		Logger.debug(TAG, "getBrands - itemId:" + productId);

		ProcurementApi.getInstance()
				.getComparisonBrands(productId)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<List<ProductBrand>>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "getBrands error", e);
					}

					@Override
					public void onNext(List<ProductBrand> brands)
					{
						// The loaded brands replace the field so the brand dialog can show them,
						// and each brand's products are then requested one by one.
						if (brands != null)
						{
							ComparisonActivity.this.brands = brands;
							for (ProductBrand brand : brands)
							{
								getBrandProducts(brand.id, productId);
							}
						}
					}
				});
	}

	/**
	 * 获取某个商牌下的产品
	 *
	 * @param brandId   品牌id
	 * @param productId 产品id
	 */
	public final void getBrandProducts(int brandId, long productId)
	{

		Logger.debug(TAG, "getBrandProducts - brandId:" + brandId + ", itemId:" + productId);

		ProcurementApi.getInstance()
				.getComparisonByBrand(brandId, productId)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<List<ProductDetail>>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "getBrandProducts error", e);
					}

					@Override
					public void onNext(List<ProductDetail> products)
					{
						if (products != null)
						{
							// A later response for the same brand replaces the earlier list.
							brandProducts.put(brandId, products);
						}
					}
				});
	}

	/**
	 * 获取比较的产品项目
	 *
	 * @param itemIds 产品id
	 */
	public final void getComparisonItems(long[] itemIds)
	{
		// The comma-joined id string is built only for the log line; for ids {3, 7} it reads
		// "3,7".
		StringBuilder builder = new StringBuilder();
		for (int i = 0, n = itemIds.length; i < n; i++)
		{
			builder.append(itemIds[i]);
			if (i < n - 1)
			{
				builder.append(",");
			}
		}

		Logger.debug(TAG, "getComparisonItems - itemIds:" + builder.toString());

		ProcurementApi.getInstance()
				.getComparisonItems(itemIds)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<List<ProductDetail>>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "getComparisonItems error", e);
						// Unlike the brand and in-use lookups, which only log, a failure here is
						// also shown to the user.
						showError(e);
					}

					@Override
					public void onNext(List<ProductDetail> products)
					{
						appendComparisonItems(products);
					}
				});
	}

	/**
	 * 获取使用产品的项目
	 *
	 * @param itemId 产品id
	 */
	public final void getInUseProjects(long itemId)
	{
		Logger.debug(TAG, "getInUseProjects - itemId:" + itemId);

		ProcurementApi.getInstance()
				.getTradeRecords(itemId)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<List<TextHolder>>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "getInUseProjects error", e);
					}

					@Override
					public void onNext(List<TextHolder> projects)
					{
						// The item id captured from the method argument ties each response to the
						// right comparison item.
						setInUseProjects(itemId, projects);
					}
				});
	}

	/**
	 * The extra keys must match those read in initView; the brand list is cast to Serializable, so
	 * a list type that does not implement it fails with a ClassCastException.
	 */
	public static void launch(Context context, long itemId, long[] itemIds, List<ProductBrand> brands)
	{
		Intent intent = new Intent(context, ComparisonActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("item_ids", itemIds);
		intent.putExtra("brands", (Serializable) brands);
		context.startActivity(intent);
	}
}
