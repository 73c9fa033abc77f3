package com.torveto.mall.search;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.QualifiedSupplierListActivity;
import com.torveto.mall.app.dialog.QualifiedSupplierListFilterDialog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QualifiedSupplierTest {

    /** The paged list, a search by name, and the filter dialog's level and scope narrowing it. */
    @Test
    public void listSearchAndFilterDialogNarrowTheSuppliers() {
        Host.device();
        QualifiedSupplierListActivity list = Robolectric.buildActivity(QualifiedSupplierListActivity.class).setup().get();
        Host.waitFor(() -> list.suppliers.size() == 6 && list.supplierTypes.size() > 1);
        Screen.scrollToEnd(list.viewRecycler);
        Host.waitFor(() -> list.noMore);
        assertEquals(6, list.suppliers.size());

        Screen.tap(list.viewSearch);
        assertEquals(View.VISIBLE, list.viewSearchEdit.getVisibility());
        Screen.search(list.viewSearchEdit, "照明");
        Host.waitFor(() -> names(list).equals(List.of("明辉照明科技有限公司")));
        Screen.tap(list.viewCancel);
        Host.waitFor(() -> list.suppliers.size() == 6);

        QualifiedSupplierListFilterDialog dialog = filter(list);
        Screen.row(dialog.viewLevelRecycler, 2).performClick(); // A级供应商
        Screen.row(dialog.viewTypeRecycler, 3).performClick(); // 照明电气
        Screen.tap(dialog.findViewById(R.id.view_confirm));
        Host.waitFor(() -> names(list).equals(List.of("明辉照明科技有限公司")));
    }

    /** The type (scope) picked loads its own supplier types; all three filters can leave nothing: the notice shows. */
    @Test
    public void aScopeLoadsItsTypesAndFiltersThatMatchNothingShowTheNotice() {
        Host.device();
        QualifiedSupplierListActivity list = Robolectric.buildActivity(QualifiedSupplierListActivity.class).setup().get();
        Host.waitFor(() -> list.suppliers.size() == 6 && list.supplierTypes.size() > 1);

        QualifiedSupplierListFilterDialog dialog = filter(list);
        Screen.row(dialog.viewTypeRecycler, 3).performClick(); // 照明电气: 生产商 and 代理商
        Host.waitFor(() -> dialog.categoryAdapter.getItemCount() == 3);
        Screen.row(dialog.viewCategoryRecycler, 2).performClick(); // 代理商
        Screen.tap(dialog.findViewById(R.id.view_confirm));
        Host.waitFor(() -> names(list).equals(List.of("安居电气贸易有限公司")));

        filter(list);
        Screen.row(dialog.viewLevelRecycler, 2).performClick(); // A级供应商 as well
        Screen.tap(dialog.findViewById(R.id.view_confirm));
        Host.waitFor(() -> list.viewNoContent.getVisibility() == View.VISIBLE);
        assertEquals(0, list.suppliers.size());
    }

    /** Confirming the filter before its lists have arrived keeps the screen up, showing every supplier. */
    @Test
    public void confirmingTheFilterBeforeItsListsArriveKeepsTheSuppliers() {
        Host.device();
        // Started without setup()'s looper run: the first answers wait on the main looper until Host.waitFor.
        QualifiedSupplierListActivity list = Robolectric.buildActivity(QualifiedSupplierListActivity.class)
                .create().start().postCreate(null).resume().get();
        list.viewFilter.performClick();
        list.filterDialog.onConfirmClick(); // the confirm button's handler: ButterKnife drops a second click in one frame
        Host.waitFor(() -> list.suppliers.size() == 6 && list.supplierTypes.size() > 1);
        assertEquals(View.GONE, list.viewNoContent.getVisibility());
    }

    /** A pick left in a filter sheet closed without confirming is not applied by a later confirm. */
    @Test
    public void aPickInASheetClosedWithoutConfirmingIsNotApplied() {
        Host.device();
        QualifiedSupplierListActivity list = Robolectric.buildActivity(QualifiedSupplierListActivity.class).setup().get();
        Host.waitFor(() -> list.suppliers.size() == 6 && list.supplierTypes.size() > 1);

        QualifiedSupplierListFilterDialog dialog = filter(list);
        Screen.row(dialog.viewLevelRecycler, 2).performClick(); // A级供应商
        dialog.onBackPressed();
        filter(list); // shows the confirmed 全部 again
        Screen.tap(dialog.findViewById(R.id.view_confirm));
        Host.waitFor(() -> !list.suppliers.isEmpty());
        assertEquals(6, list.suppliers.size());
    }

    private static QualifiedSupplierListFilterDialog filter(QualifiedSupplierListActivity list) {
        Screen.tap(list.viewFilter);
        return list.filterDialog;
    }

    private static List<String> names(QualifiedSupplierListActivity list) {
        return list.suppliers.stream().map(s -> s.supplierName).collect(Collectors.toList());
    }
}
