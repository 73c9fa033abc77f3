/*
 * Drives the search screen under Robolectric against the test host's database and server. Typing
 * fills a suggestion list whose rows start product or shop searches. Submitted keywords become
 * chips in a flow layout, which are written through RecordRepository when the screen closes and
 * read back by the next screen. Each test first empties the stored records, so counts such as two
 * or ten depend only on the searches that test makes.
 */
package com.torveto.mall.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.repo.RecordRepository;

import com.torveto.mall.Host;
import com.torveto.mall.app.activity.SearchActivity;
import com.torveto.mall.app.activity.SearchProductActivity;
import com.torveto.mall.app.activity.SearchShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Suggestions while typing open product or shop search; recent keywords are kept and cleared. */
    @Test
    public void suggestionsOpenSearchesAndRecentKeywordsAreKeptThenCleared() {
        Host.device();
        Host.openDatabase();
        RecordRepository.getInstance().saveSearchRecords(new ArrayList<>()); // no keywords from other tests
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // With an empty search box the suggestion list stays hidden; it becomes visible only once
        // suggestions arrive.
        assertEquals(View.GONE, search.viewRecycler.getVisibility());

        search.viewSearchEdit.setText("马桶");
        // Suggestions load in the background, so the test waits for more than one row: the
        // hot-word row and the shop row after it.
        Host.waitFor(() -> search.adapter.getItemCount() > 1);
        assertEquals(View.VISIBLE, search.viewRecycler.getVisibility());
        assertEquals("智能马桶", text(Screen.row(search.viewRecycler, 0))); // the hot word comes first
        int last = search.adapter.getItemCount() - 1;
        // The last row offers a shop search for the raw typed text in quotes, not for a suggested
        // word.
        assertEquals("找\"马桶\"相关店铺", text(Screen.row(search.viewRecycler, last)));

        // A suggestion row opens product search with that suggestion as content, while the shop
        // row passes the typed text itself.
        Screen.row(search.viewRecycler, 0).performClick();
        assertEquals("智能马桶", Screen.started(search, SearchProductActivity.class).getStringExtra("content"));
        Screen.row(search.viewRecycler, last).performClick();
        assertEquals("马桶", Screen.started(search, SearchShopActivity.class).getStringExtra("content"));
        // Clearing the text empties the adapter at once and hides the list again.
        search.viewSearchEdit.setText("");
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.GONE, search.viewRecycler.getVisibility());

        // Submitting from the keyboard starts product search and adds a chip. That makes two
        // chips: this keyword and the suggestion opened for product search. The shop search added
        // none.
        Screen.search(search.viewSearchEdit, "地砖");
        assertEquals("地砖", Screen.started(search, SearchProductActivity.class).getStringExtra("content"));
        assertEquals(2, search.viewFlowLayout.getChildCount());
        Screen.close(controller);
        Host.waitFor(() -> RecordRepository.getInstance().getSearchRecords().size() == 2); // stored as the screen closes

        ActivityController<SearchActivity> again = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity second = again.get();
        Host.waitFor(() -> second.viewFlowLayout.getChildCount() == 2);
        assertEquals("地砖", ((TextView) second.viewFlowLayout.getChildAt(0)).getText().toString());
        // Tapping the older chip reruns its search and moves it to the front, so index 0 changes
        // from the typed keyword to the tapped suggestion.
        second.viewFlowLayout.getChildAt(1).performClick();
        Intent chip = Screen.started(second, SearchProductActivity.class);
        assertEquals("智能马桶", chip.getStringExtra("content"));
        assertEquals("智能马桶", ((TextView) second.viewFlowLayout.getChildAt(0)).getText().toString());

        // The chips vanish at once, while the stored list is awaited because it empties later.
        Screen.tap(second.findViewById(com.torveto.mall.R.id.view_clear_search_records));
        assertEquals(0, second.viewFlowLayout.getChildCount());
        Host.waitFor(() -> RecordRepository.getInstance().getSearchRecords().isEmpty());
    }

    /** Recent keywords: newest first, a repeat moves to the front, at most ten, and the ten are what is stored. */
    @Test
    public void recentKeywordsKeepTheTenNewestWithoutRepeats() {
        Host.device();
        Host.openDatabase();
        RecordRepository.getInstance().saveSearchRecords(new ArrayList<>());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // Eleven distinct keywords are one more than the limit of ten, so the oldest, 词1, is
        // dropped.
        for (int i = 1; i <= 11; i++) {
            Screen.search(search.viewSearchEdit, "词" + i);
        }
        // Repeating a keyword already present moves it to the front instead of adding a second
        // copy.
        Screen.search(search.viewSearchEdit, "词5");
        // An empty search adds no chip, so the list stays at ten with no blank entry.
        Screen.search(search.viewSearchEdit, "");
        // Worked order: after 词1 to 词11 the chips run 词11 down to 词2. 词5 then jumps to the front,
        // leaving 词11 to 词6 and then 词4 to 词2 behind it.
        List<String> expected = List.of("词5", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2");
        assertEquals(expected, chips(search));
        Screen.close(controller);
        Host.waitFor(() -> RecordRepository.getInstance().getSearchRecords().size() == 10);

        // A new screen reads the stored records and must show the same ten in the same order.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.waitFor(() -> again.viewFlowLayout.getChildCount() == 10);
        assertEquals(expected, chips(again));
    }

    /**
     * Collects the chip texts in display order, casting every child of the flow layout to
     * TextView.
     */
    private static List<String> chips(SearchActivity search) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < search.viewFlowLayout.getChildCount(); i++) {
            out.add(((TextView) search.viewFlowLayout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Reads a suggestion row's label from its view_text child.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(com.torveto.mall.R.id.view_text)).getText().toString();
    }
}
