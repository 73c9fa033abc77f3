/*
 * Drives the college search screen: a popular tag or typed words start a search, the type selector
 * switches between courses and news, the views sort cycles through three orders, and the filter
 * screen hands back a category id. The helper courses waits until a search has settled, then
 * returns the ids it shows, so each assertion reads a finished result. The filter runs as its own
 * activity, and its result intent is fed back to the search with receiveResult, the way the
 * platform delivers it. The second test starts searches without idling between them and checks
 * that only the last one's courses show.
 */
package com.torveto.mall.college;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.CollegeArticleActivity;
import com.torveto.mall.app.activity.CollegeSearchActivity;
import com.torveto.mall.app.activity.CollegeSearchFilterActivity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** College search by words and popular tags, the three-state sorts and the category filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CollegeSearchTest {

    private static List<Integer> courses(CollegeSearchActivity search) {
        // Settled means no request in flight, the adapter showing every row of lectureList, and
        // either a page counted or the end reached; the endReached branch lets a search that ends
        // without a counted page still count as settled.
        Host.waitFor(() -> !search.loading && search.lectureAdapter.getItemCount() == search.lectureList.size()
                && (search.pageNo > 0 || search.endReached));
        return Ui.ids(search.lectureList);
    }

    @Test
    public void searchFindsCoursesAndNewsSortsAndFiltersByCategory() {
        Host.device();
        Intent start = Ui.intent(CollegeSearchActivity.class)
                .putExtra("popular_lectures", Ui.lectures(0));
        CollegeSearchActivity search = Robolectric.buildActivity(CollegeSearchActivity.class, start).setup().get();
        // Waits for the five popular tags before reading the first one.
        Host.waitFor(() -> search.viewFlowLayout.getChildCount() == 5);
        TextView tag = (TextView) search.viewFlowLayout.getChildAt(0);
        assertEquals("马桶", tag.getText().toString());
        // Tapping the 马桶 tag runs a search for it, which matches course 1 only.
        Ui.tap(tag);
        assertEquals(List.of(1), courses(search));

        search.viewSearchEdit.setText("采购");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so this runs the typed
        // search as a user would.
        search.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of(6, 5), courses(search));

        // news: the type selector, then the same words in the articles
        Ui.tap(search.findViewById(R.id.view_type_layout));
        // viewNews is a choice in the type selector that the tap above opened.
        Ui.tap(search.viewNews);
        search.viewSearchEdit.setText("瓷砖");
        search.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // News results go to articleList, not lectureList, so courses() can't be used and the wait
        // is on the article list.
        Host.waitFor(() -> !search.articleList.isEmpty());
        assertEquals(List.of(1, 6), Ui.articleIds(search.articleList));
        // Row 1 is article 6; tapping it opens the article screen.
        Ui.click(search.viewArticleRecycler, 1);
        Host.next(search, CollegeArticleActivity.class);

        // courses by views: most first, then fewest first, then back to newest first
        Ui.tap(search.findViewById(R.id.view_type_layout));
        Ui.tap(search.viewCourse);
        // An empty query brings back every course, newest first, as the baseline for the sort
        // checks.
        search.viewSearchEdit.setText("");
        search.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<Integer> newest = courses(search);
        // Each tap on the views header moves the sort one step: most viewed first, then fewest
        // first, then the default order.
        Ui.tap(search.findViewById(R.id.view_lecture_times));
        List<Integer> mostViewed = courses(search);
        assertEquals(3, (int) mostViewed.get(0)); // 410 views
        Ui.tap(search.findViewById(R.id.view_lecture_times));
        // Copied into an ArrayList because Collectors.toList makes no promise of a mutable list,
        // and Collections.reverse changes the list in place.
        List<Integer> fewestViewed = new ArrayList<>(courses(search));
        Collections.reverse(fewestViewed);
        // The fewest-first order, reversed, must equal the most-first order exactly.
        assertEquals(mostViewed, fewestViewed);
        Ui.tap(search.findViewById(R.id.view_lecture_times));
        // The third tap must give back the order taken before any sort.
        assertEquals(newest, courses(search));

        // the filter: 产品知识, then its scope 灯具; the search narrows to that category
        Ui.tap(search.findViewById(R.id.view_lecture_filter));
        // The request intent is kept so that receiveResult below can answer this exact request.
        Intent request = shadowOf(search).peekNextStartedActivity();
        CollegeSearchFilterActivity filter = Host.next(search, CollegeSearchFilterActivity.class);
        // The filter lists four categories; row 1 is 产品知识.
        Host.waitFor(() -> filter.categoryAdapter.getItemCount() == 4);
        Ui.click(filter.viewCategoryRecycler, 1);
        Host.waitFor(() -> filter.scopeAdapter.getItemCount() == 3); // 全部, 卫浴, 灯具
        Ui.click(filter.viewScopeRecycler, 2);
        Ui.tap(filter.findViewById(R.id.view_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The confirmed scope 灯具 comes back as category_id 12 in the result intent.
        assertEquals(12, shadowOf(filter).getResultIntent().getIntExtra("category_id", 0));
        // Hands the filter's result back to the search, which then searches only that category;
        // course 3 is its only course.
        shadowOf(search).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals(List.of(3), courses(search));
    }

    /** A search made while the previous one is unanswered shows only its own courses, also once sorted. */
    @Test
    public void aSearchMadeWhileTheLastIsPendingShowsOnlyItsCourses() {
        Host.device();
        Intent start = Ui.intent(CollegeSearchActivity.class)
                .putExtra("popular_lectures", Ui.lectures(0));
        CollegeSearchActivity search = Robolectric.buildActivity(CollegeSearchActivity.class, start).setup().get();
        Host.waitFor(() -> search.viewFlowLayout.getChildCount() == 5);
        // 马桶, and at once (no frame drawn between) the typed words, then the sort by views
        search.viewFlowLayout.getChildAt(0).performClick();
        // No looper turn runs after the tag's click, so the tag search is still unanswered when
        // the typed search starts.
        search.viewSearchEdit.setText("采购");
        search.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the typed search's courses show, not course 1 from the tag search.
        assertEquals(List.of(6, 5), courses(search));
        // Clicked straight away, without Ui.tap's idling, so the sort request follows the search
        // at once.
        search.findViewById(R.id.view_lecture_times).performClick();
        assertEquals(List.of(6, 5), courses(search)); // 193 and 57 views
    }
}
