/*
 * Drives the product-compare flow the way a user does: from a product detail's compare entry to
 * the selection list, through the brand and product pick dialogs, then to the comparison screen
 * and its replace-type dialog. Each test opens the device and database through Host, then builds
 * screens in order, and uses Host.next to pick up the activity the previous screen started. The
 * helpers share no state; each test builds its own screens and reads activity fields directly to
 * know when loading has finished.
 */
package com.torveto.mall.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ComparisonActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.SelectionActivity;
import com.torveto.mall.app.adapter.ComparisonRecyclerAdapter.ComparisonViewHolder;
import com.torveto.mall.app.dialog.ReplaceTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // every row of a six-product list on screen
public class SelectionComparisonTest {

    /** The selection screen as the product detail's compare entry opens it, its brands loaded. */
    private static SelectionActivity selectionFrom(long itemId) {
        Host.device();
        Host.openDatabase();
        ProductDetailActivity detail = ProductDetailTest.open(itemId);
        // The compare entry is only tapped once it shows, since a tap on a hidden view would open
        // nothing.
        Host.waitFor(() -> detail.viewContrastSelection.getVisibility() == View.VISIBLE);
        Screens.click(detail.viewContrastSelection);
        SelectionActivity selection = Host.next(detail, SelectionActivity.class);
        // Waits until every brand has its product list, so the brand dialog opened later has
        // products to offer for whichever brand is tapped.
        Host.waitFor(() -> selection.brands != null && selection.brandProductsMap.size() == selection.brands.size());
        return selection;
    }

    /** The add row, the brand dialog, then the product dialog. */
    private static void add(SelectionActivity selection, String brand, String product) {
        // The add row is the adapter's last position, after every product row.
        View addRow = selection.viewRecycler.findViewHolderForAdapterPosition(selection.adapter.getItemCount() - 1).itemView;
        Screens.click(addRow.findViewById(R.id.view_add_product_layout));
        // The brand dialog is the latest dialog once the add row is tapped; tapping a brand opens
        // the product dialog, which then becomes the latest dialog in turn.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), brand);
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products.isShowing());
        Screens.clickText(products.getWindow().getDecorView(), product);
    }

    private static void compare(SelectionActivity selection) {
        // Clearing earlier toasts means the toast text read afterwards can only come from this
        // tap.
        ShadowToast.reset();
        Screens.click(selection.findViewById(R.id.view_start_compare));
    }

    @Test
    public void selectionBuildsTheListAndComparisonShowsThemAndReplacesAType() {
        SelectionActivity selection = selectionFrom(101);
        // Unchecking one of the two leaves one checked, so the first compare tap below meets the
        // minimum-count toast and starts nothing.
        assertEquals(2, selection.adapter.getItems().size()); // the other two toilets, both checked
        Screens.clickText(selection.viewRecycler, "蓝海静音马桶"); // unchecks it
        compare(selection);
        assertEquals("至少选择2个商品对比", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivity());

        // The added product comes in checked, giving two checked and three listed.
        add(selection, "金禾", "金禾智能马桶X1");
        assertEquals(3, selection.adapter.getItems().size());
        compare(selection);
        ComparisonActivity comparison = Host.next(selection, ComparisonActivity.class);
        // The ids go to the comparison screen in this order, and the columns are checked in the
        // same positions below.
        assertArrayEquals(new long[]{102, 101}, comparison.getIntent().getLongArrayExtra("item_ids"));
        Host.waitFor(() -> comparison.adapter.getItems().size() == 2 && comparison.viewContent.getVisibility() == View.VISIBLE);
        ComparisonViewHolder second = column(comparison, 1);
        assertEquals("金禾智能马桶X1", second.viewName.getText().toString());
        assertEquals("金禾连体马桶C2", column(comparison, 0).viewName.getText().toString());
        assertEquals("¥ 3299.00", second.viewPrice.getText().toString());

        Screens.click(second.viewReplaceType);
        ReplaceTypeDialog types = (ReplaceTypeDialog) ShadowDialog.getLatestDialog();
        assertTrue(types.isShowing());
        // Choosing this type and confirming closes the dialog and reprices column 1 from ¥ 3299.00
        // to ¥ 3399.00.
        Screens.clickText(types.viewRecycler, "400坑距");
        Screens.click(types.viewConfirm);
        assertTrue(!types.isShowing());
        assertEquals("¥ 3399.00", column(comparison, 1).viewPrice.getText().toString());
    }

    @Test
    public void comparisonTakesTwoToFiveCheckedProducts() {
        SelectionActivity selection = selectionFrom(101);
        // The two checked from the detail plus three adds make five, the most a comparison takes;
        // a sixth add makes the next tap show the maximum toast and start nothing.
        add(selection, "金禾", "金禾智能马桶X1");
        add(selection, "金禾", "金禾智能马桶X1");
        add(selection, "蓝海", "蓝海静音马桶");
        compare(selection); // five checked
        assertEquals(5, Host.next(selection, ComparisonActivity.class).getIntent().getLongArrayExtra("item_ids").length);

        add(selection, "金禾", "金禾连体马桶C2");
        compare(selection); // six checked
        assertEquals("最多选择5个商品对比", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivity());
    }

    @Test
    public void addTappedBeforeTheBrandsArriveOffersThemOnceTheyDo() {
        Application app = Host.device();
        Host.openDatabase();
        Intent intent = new Intent(app, ComparisonActivity.class)
                .putExtra("item_id", 101L).putExtra("item_ids", new long[]{101});
        // Started without visible(), so the first frame has not run and the brands have not
        // arrived when the add dialog is asked for.
        ActivityController<ComparisonActivity> opening = Robolectric.buildActivity(ComparisonActivity.class, intent)
                .create().start().postCreate(null).resume();
        ComparisonActivity comparison = opening.get(); // its first frame, and the brands, still to come
        comparison.showOptionalBrandDialog(); // what the add column's tap runs
        comparison.optionalBrandDialog.dismiss();
        // Making it visible lets the first frame and the brand load run, so a tap on the add
        // column after that must open the brand dialog with real brands.
        opening.visible().topActivityResumed(true);
        Host.waitFor(() -> comparison.brands != null && comparison.brandProducts.size() == comparison.brands.size()
                && comparison.viewContent.getVisibility() == View.VISIBLE);

        // With one id in item_ids, position 1 holds the add column.
        Screens.click(column(comparison, 1).viewAddLayout);
        Screens.clickText(comparison.optionalBrandDialog.getWindow().getDecorView(), "金禾");
        assertTrue(comparison.optionalProductDialog.isShowing());
    }

    private static ComparisonViewHolder column(ComparisonActivity comparison, int position) {
        // Running the main looper first lays out pending adapter changes, so the holder found
        // reflects the latest data.
        ShadowLooper.idleMainLooper();
        return (ComparisonViewHolder) comparison.viewRecycler.findViewHolderForAdapterPosition(position);
    }
}
