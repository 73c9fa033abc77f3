/*
 * Tests the browsing-history screen against the records the server keeps. history() logs in, opens
 * product details so that each one adds a record, and then waits until both the server's count and
 * the activity's list have grown by that many. browsed() reads the server's order so the screen
 * can be compared with it. The tests cover day grouping, opening a product, selecting and
 * deleting, and clearing behind a confirmation dialog. They also check that cancelling, or
 * deleting with nothing checked, leaves the server unchanged.
 */
package com.torveto.mall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.model.ProductRecord;
import app.network.ProcurementApi;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.BrowseRecordActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.adapter.BrowseProductRecyclerAdapter.BrowseRecordViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BrowseRecordTest {

    /** The product ids of the user's browsing records as the server keeps them, latest first. */
    private static List<Long> browsed() {
        // Only the first page of 100 records is read, so a longer history would be cut off in
        // these comparisons.
        List<Long> ids = new ArrayList<>();
        for (ProductRecord record : ProcurementApi.getInstance().getBrowseRecords(1, 100).blockingFirst()) {
            ids.add(record.itemId);
        }
        return ids;
    }

    /** Logs in and browses the products (the detail records each browse), then opens the history. */
    private static BrowseRecordActivity history(String uid, String password, long... browse) {
        Host.device();
        Host.openDatabase();
        Screens.login(uid, password);
        // The account may already hold records, so every wait compares against before plus the
        // browses made. For example, the dealer starts with 110 and 111, browses 104 and 106, and
        // the waits expect 4.
        int before = browsed().size();
        for (long id : browse) {
            ProductDetailTest.open(id);
        }
        // Each detail records its browse through its own request, so the server is polled until
        // all of them have landed.
        Host.waitFor(() -> browsed().size() == before + browse.length);
        BrowseRecordActivity a = Screens.start(BrowseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowseRecordActivity.class));
        // The history screen also loads asynchronously; its list must match the server's count
        // before rows are read.
        Host.waitFor(() -> a.records.size() == before + browse.length);
        return a;
    }

    private static BrowseRecordViewHolder row(BrowseRecordActivity a, int position) {
        return (BrowseRecordViewHolder) a.viewRecycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void historyGroupsByDayOpensAProductAndDeletesAndClears() {
        BrowseRecordActivity a = history("dealer", "deal123", 104, 106); // two earlier records of 110 and 111 on two days
        // Latest first: 106 was browsed last, and the two older records follow.
        assertEquals(List.of(106L, 104L, 110L, 111L), browsed());
        assertEquals("坚石木纹地砖800x800", row(a, 0).viewName.getText().toString());
        assertEquals(View.VISIBLE, row(a, 0).viewTimelineLayout.getVisibility());
        // A row hides its date header when it falls on the same day as the row above; row 2 starts
        // another day, so its header differs from row 0's.
        assertEquals(View.GONE, row(a, 1).viewTimelineLayout.getVisibility()); // same day as the row above
        assertEquals(View.VISIBLE, row(a, 2).viewTimelineLayout.getVisibility());
        assertNotEquals(row(a, 0).viewTimeline.getText().toString(), row(a, 2).viewTimeline.getText().toString());

        Screens.click(row(a, 0).itemView);
        // Outside edit mode, a tap opens the detail for that row's itemId.
        assertEquals(106L, Host.next(a, ProductDetailActivity.class).itemId);

        Screens.click(a.viewEdit);
        assertEquals(View.VISIBLE, a.viewBottomLayout.getVisibility());
        Screens.click(a.findViewById(R.id.view_select_all_layout));
        assertTrue(a.allSelected);
        // In edit mode, a tap toggles the row's check, and any unchecked row clears allSelected.
        Screens.click(row(a, 0).itemView); // unchecks the first: no longer all selected
        assertFalse(a.allSelected);
        // Select-all checked four rows and row 0 (106) was then unchecked, so 104, 110 and 111 are
        // deleted and only 106 is left.
        Screens.click(a.findViewById(R.id.view_delete));
        Host.waitFor(() -> a.records.size() == 1);
        assertEquals(List.of(106L), browsed());

        Screens.click(a.viewComplete);
        Screens.click(a.viewClear);
        // ShadowDialog.getLatestDialog returns the most recent dialog shown, here the clear
        // confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.click(confirm.findViewById(R.id.view_confirm));
        Host.waitFor(() -> a.records.isEmpty());
        assertEquals(List.of(), browsed());
    }

    @Test
    public void deleteAndClearChangeNothingUntilConfirmed() {
        BrowseRecordActivity a = history("supplier", "sup123", 108);
        List<Long> before = browsed();
        Screens.click(a.viewEdit);
        // With nothing checked, delete sends no request; the server comparison below proves it.
        Screens.click(a.findViewById(R.id.view_delete)); // nothing checked: nothing sent
        Screens.click(a.viewComplete);
        Screens.click(a.viewClear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves both the server and the screen's list as they were.
        Screens.click(confirm.findViewById(R.id.view_cancel));
        assertFalse(confirm.isShowing());
        assertEquals(before, browsed());
        assertEquals(before.size(), a.records.size());

        // The test reuses confirm, so the clear button must show that same dialog instance again.
        Screens.click(a.viewClear);
        Screens.click(confirm.findViewById(R.id.view_confirm));
        Host.waitFor(() -> a.records.isEmpty());
        // Once the history is empty, clear shows no dialog and edit shows no bottom bar.
        Screens.click(a.viewClear); // an empty history asks nothing
        assertFalse(confirm.isShowing());
        Screens.click(a.viewEdit); // and has no edit mode
        assertEquals(View.GONE, a.viewBottomLayout.getVisibility());
    }
}
