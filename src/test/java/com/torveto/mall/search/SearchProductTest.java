/*
 * Exercises product search end to end: opening it from the Category tab, sorting by price and
 * sales, narrowing by the advanced filter screen's results, and paging to the end of a result
 * list. The open helper starts a search with words and waits for results or the end of data;
 * sortBy, filterScreen, filter and confirm each tap a control and wait for the reloaded list.
 * Results are compared as item-id lists built by the two ids overloads, so order matters in every
 * assertion.
 */
package com.torveto.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.ProductDetail;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.AdvancedFilterActivity;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.SearchProductActivity;
import com.torveto.mall.app.fragment.CategoryFragment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchProductTest {

    /** A kind tapped on the Category tab lists that kind's products; a row opens its detail. */
    @Test
    public void kindFromCategoryListsItsProductsAndARowOpensTheDetail() {
        Host.device();
        Host.openDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(main.findViewById(R.id.view_tab_category));
        CategoryFragment category = null;
        // The tab's fragment is found by type among the attached fragments; if more than one
        // matches, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                category = (CategoryFragment) f;
            }
        }
        // An effectively final copy is needed for use in the lambda.
        CategoryFragment shown = category;
        // the server's four categories, not a cache an earlier test left (ItemRepositoryTest's)
        Host.waitFor(() -> shown.categoryAdapter.getItemCount() == 4 && shown.kindAdapter.getItemCount() > 0);
        Screen.row(category.viewKindRecycler, 0).performClick(); // 卫浴 of 建材: 马桶 and 花洒
        SearchProductActivity search = Host.next(main, SearchProductActivity.class);
        Host.waitFor(() -> !search.products.isEmpty());
        assertEquals("卫浴", search.viewSearchEdit.getText().toString());
        // The kind's name becomes the search words, and its products come back as ids 101 to 104.
        assertEquals(ids(101, 102, 103, 104), ids(search.products));

        Screen.row(search.viewRecycler, 2).performClick();
        assertEquals(103, Screen.started(search, ProductDetailActivity.class).getLongExtra("item_id", 0));

        Screen.search(search.viewSearchEdit, "吸顶灯"); // typed words search all kinds again
        Host.waitFor(() -> ids(search.products).equals(ids(108, 109)));
        // A typed search clears the kind source, so sourceId returns to 0.
        assertEquals(0, search.sourceId);
    }

    /** Sales and price each cycle descending, ascending, default; one drops the other's order. */
    @Test
    public void sortsToggleAndReorderTheResults() {
        SearchProductActivity search = open("马桶");
        assertEquals(ids(101, 102, 103), ids(search.products));
        // The first price tap sorts descending, the second ascending, the third back to default
        // with every sort field 0.
        assertEquals(ids(101, 102, 103), sortBy(search, R.id.view_price_sort_layout)); // price high first
        assertEquals(ids(103, 102, 101), sortBy(search, R.id.view_price_sort_layout));
        sortBy(search, R.id.view_price_sort_layout);
        assertEquals("0_0_0_0", search.sortCode);
        // This fourth tap sorts price descending again, so the sales taps that follow must also
        // clear the price order for the code to end at 0_0_0_0.
        sortBy(search, R.id.view_price_sort_layout);
        // Sales counts of 520, 310 and 150 put the descending order at 101, 102, 103.
        assertEquals(ids(101, 102, 103), sortBy(search, R.id.view_sales_sort_layout)); // sales 520, 310, 150
        assertEquals(ids(103, 102, 101), sortBy(search, R.id.view_sales_sort_layout));
        sortBy(search, R.id.view_sales_sort_layout);
        assertEquals("0_0_0_0", search.sortCode);
    }

    /** The advanced filter returns checked brands and attributes that narrow the list; reset widens it. */
    @Test
    public void advancedFilterNarrowsTheResultsAndResetWidensThem() {
        SearchProductActivity search = open("马桶");
        assertEquals(ids(103), ids(filter(search, "蓝海")));
        // The filter screen reopens with 蓝海 still checked, so adding 虹吸 keeps the result at 103
        // alone.
        assertEquals(ids(103), ids(filter(search, "虹吸"))); // brand kept, and 虹吸 too
        AdvancedFilterActivity again = filterScreen(search);
        Screen.tap(again.findViewById(R.id.view_reset));
        tap(again, "虹吸");
        // Reset clears 蓝海, and 虹吸 on its own matches 101 and 103.
        assertEquals(ids(101, 103), ids(confirm(search, again)));
    }

    /** Nothing matching shows the empty notice; scrolling past the last page shows "no more" and stops asking. */
    @Test
    public void emptyResultsShowTheNoticeAndPagingStopsAfterTheLastPage() {
        SearchProductActivity none = open("没有这种东西");
        Host.waitFor(() -> none.viewNoContent.getVisibility() == View.VISIBLE);
        // With no results there is nothing to filter, so no filter screen starts.
        Screen.tap(none.findViewById(R.id.view_advanced_filter)); // nothing to filter: the filter stays shut
        assertEquals(null, shadowOf(none).getNextStartedActivity());

        Screen.search(none.viewSearchEdit, "砖");
        Host.waitFor(() -> none.products.size() == 3);
        assertEquals(View.GONE, none.viewNoContent.getVisibility());
        Screen.scrollToEnd(none.viewRecycler);
        Host.waitFor(() -> none.noMoreData);
        assertEquals(1, none.pageNo);
        // Paging stops after page 1: its three products plus the no-more footer make four items.
        assertEquals(4, none.adapter.getItemCount()); // three products and the "no more" footer
        assertFalse(none.loading);
        // A second scroll to the end starts no load once noMoreData is set.
        Screen.scrollToEnd(none.viewRecycler);
        assertFalse(none.loading);
    }

    private static SearchProductActivity open(String words) {
        Intent intent = new Intent(Host.device(), SearchProductActivity.class).putExtra("content", words);
        Host.openDatabase();
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        // Either condition ends the wait, so a search with no match returns too.
        Host.waitFor(() -> !search.products.isEmpty() || search.noMoreData);
        return search;
    }

    private static List<Long> sortBy(SearchProductActivity search, int id) {
        Screen.tap(search.findViewById(id));
        Host.waitFor(() -> !search.products.isEmpty());
        return ids(search.products);
    }

    private static AdvancedFilterActivity filterScreen(SearchProductActivity search) {
        Screen.tap(search.findViewById(R.id.view_advanced_filter));
        Intent intent = Screen.started(search, AdvancedFilterActivity.class);
        return Robolectric.buildActivity(AdvancedFilterActivity.class, intent).setup().get();
    }

    private static List<ProductDetail> filter(SearchProductActivity search, String option) {
        AdvancedFilterActivity filter = filterScreen(search);
        tap(filter, option);
        return confirm(search, filter);
    }

    private static List<ProductDetail> confirm(SearchProductActivity search, AdvancedFilterActivity filter) {
        Screen.tap(filter.findViewById(R.id.view_confirm));
        assertTrue(filter.isFinishing());
        // The filter's own intent serves as the request, and its result code and data are passed
        // back to the search screen as Android would.
        shadowOf(search).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
        Host.waitFor(() -> !search.products.isEmpty());
        return search.products;
    }

    private static void tap(AdvancedFilterActivity filter, String option) {
        // Taps the first option showing this exact text; get() throws if no option shows it.
        Screen.tap(filter.optionViews.stream().filter(v -> v.getText().toString().equals(option)).findFirst().get());
    }

    /**
     * Boxes the ids so the list equals one built from products' item ids.
     */
    static List<Long> ids(long... ids) {
        return Arrays.stream(ids).boxed().collect(Collectors.toList());
    }

    static List<Long> ids(List<ProductDetail> products) {
        return products.stream().map(p -> p.itemId).collect(Collectors.toList());
    }
}
