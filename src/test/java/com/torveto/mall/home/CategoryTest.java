/*
 * Checks the main screen's category tab against the server's categories: a kind row opens product
 * search with the kind's name, a brand under 品牌馆 opens its web page, and the search box sends its
 * words and then clears itself. The screen each tap starts is read with Tabs.opened, and the
 * results screen is built from that intent to check what the search finds.
 */
package com.torveto.mall.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.SearchProductActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.adapter.KindRecyclerAdapter;
import com.torveto.mall.app.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Categories and kinds from the server; a kind searches its products, a named brand opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CategoryTest {

    @Test
    public void kindsSearchTheirProductsBrandsOpenTheirPageAndTheBoxSearches() {
        MainActivity main = Tabs.start();
        // The category tab's fragment is created by selecting its tab view.
        main.findViewById(R.id.view_tab_category).performClick();
        CategoryFragment category = main.categoryFragment;
        // Four categories are loaded; the first one, 建材, is selected, so its two kinds are shown.
        Host.waitFor(() -> category.categoryAdapter.getItemCount() == 4);
        assertEquals(2, category.kindAdapter.getItemCount()); // 建材: 卫浴, 瓷砖

        Tabs.tapRow(category.viewKindRecycler, 0); // 卫浴
        Intent search = Tabs.opened(main, SearchProductActivity.class);
        assertEquals("卫浴", search.getStringExtra("content"));
        // Built from the intent the kind tap started, so the search runs with content 卫浴.
        SearchProductActivity results = Robolectric.buildActivity(SearchProductActivity.class, search).setup().get();
        Host.waitFor(() -> !results.products.isEmpty());
        assertEquals(4, results.products.size()); // the kind's toilets and showers, though no name says 卫浴

        Tabs.tapRow(category.viewCategoryRecycler, 3); // 品牌馆
        // Under 品牌馆 each kind row holds its own nested list of brands, reached through that row's
        // KindViewHolder.
        Tabs.tapRow(((KindRecyclerAdapter.KindViewHolder) Tabs.row(category.viewKindRecycler, 0)).viewTypeRecycler, 0); // 日式住宅: 伊奈
        assertEquals("https://p.mall.example/h5/jap-house/yinai", Tabs.opened(main, WebActivity.class).getStringExtra("url"));

        category.viewSearchEdit.setText("花洒");
        category.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search box sends its words to the product search screen.
        assertEquals("花洒", Tabs.opened(main, SearchProductActivity.class).getStringExtra("content"));
        // After sending, the box is emptied.
        assertEquals("", category.viewSearchEdit.getText().toString());
    }
}
