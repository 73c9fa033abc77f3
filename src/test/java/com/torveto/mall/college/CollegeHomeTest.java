/*
 * Drives the college home and school screens under Robolectric against the test server that Host
 * provides, waiting on each screen's per-category state lists rather than on fixed delays. Each
 * test calls Host.device(), builds the activity, and waits until three category states exist and
 * the shown page has lectures before it taps anything. Taps on rows go through Ui, which drains
 * the main looper around each click, and the screen a tap starts is taken with Host.next. The last
 * two tests tap two categories back to back without a looper turn between them, then check that
 * each page's list holds only its own category's lectures.
 */
package com.torveto.mall.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ClassroomActivity;
import com.torveto.mall.app.activity.CollegeActivity;
import com.torveto.mall.app.activity.CollegeSchoolActivity;
import com.torveto.mall.app.activity.CollegeSearchActivity;
import com.torveto.mall.app.activity.WebActivity;

import app.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The college home screens, their lecture pager, paging and what a lecture opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CollegeHomeTest {

    @Test
    public void collegeShowsBannersCategoriesPagedLecturesAndOpensThem() {
        Host.device();
        CollegeActivity college = Robolectric.buildActivity(CollegeActivity.class).setup().get();
        // Both conditions are awaited because three category states can exist while a page's
        // lectures are still empty, as the school test below shows for its unshown pages.
        Host.waitFor(() -> college.categoryStates.size() == 3 && !college.categoryStates.get(0).lectures.isEmpty());
        assertEquals(View.VISIBLE, college.viewCategoryLayout.getVisibility());
        assertEquals(2, college.viewBanner.imageUrls.size());
        // category 1 holds its sub-categories' lectures, newest first: 3 (灯具) and 1 (卫浴)
        assertEquals(List.of(3, 1), Ui.ids(college.categoryStates.get(0).lectures));
        // Waits until the first banner image has a drawable so the screenshot shows the picture
        // rather than an empty slot.
        Host.waitFor(() -> ((ImageView) college.viewBanner.imageViews.get(0)).getDrawable() != null);
        Host.screenshot(college.getWindow().getDecorView(), "college-home");

        // scrolled to its end, the page asks for page 2; the empty page ends the paging
        CollegeActivity.CategoryState first = college.categoryStates.get(0);
        // Calls the load-more listener directly with a 40-pixel downward delta on the first page's
        // list, in place of the user's scroll to its end.
        college.loadMoreListener.onScrolled((RecyclerView) college.pageViews.get(0), 0, 40);
        // noMore is the signal that the page-2 answer has been handled, so the assertions below
        // read a finished state.
        Host.waitFor(() -> first.noMore);
        // pageNo stays 1 and the list keeps its two lectures, so the empty page 2 neither counts
        // as a page nor adds rows.
        assertEquals(1, first.pageNo);
        assertEquals(2, first.lectures.size());

        // Selecting the second category row must also move the pager to item 1 and start that
        // category's load.
        Ui.click(college.viewLectureCategoryRecycler, 1); // 施工工艺
        Host.waitFor(() -> !college.categoryStates.get(1).lectures.isEmpty());
        assertEquals(1, college.viewLecturePager.getCurrentItem());
        // Opens the first lecture on the 施工工艺 page; the classroom intent carries that lecture's id
        // and a list of other lectures.
        Ui.click((RecyclerView) college.pageViews.get(1), 0);
        Intent classroom = Host.next(college, ClassroomActivity.class).getIntent();
        // The expected id is read from the state list rather than written as a number, so it
        // follows whichever lecture the server sorts first.
        assertEquals(college.categoryStates.get(1).lectures.get(0).id, classroom.getIntExtra("lecture_id", 0));
        // Only the size of other_lectures is checked, so a cast to List<?> is enough.
        assertEquals(2, ((List<?>) classroom.getSerializableExtra("other_lectures")).size());

        // a PDF lecture opens the viewer page; hide pages "2,5-7,10" become the shifted starts 1,3,5
        Ui.click(college.viewLectureCategoryRecycler, 2); // 行业文章
        // Waits for the third category's lectures, which the tap on 行业文章 just requested.
        Host.waitFor(() -> !college.categoryStates.get(2).lectures.isEmpty());
        RecyclerView pdfs = (RecyclerView) college.pageViews.get(2);
        // The row is chosen by lecture id 7 rather than by position, because row order follows the
        // server's sort (6, 5, 7 in a test below).
        Ui.click(pdfs, Ui.ids(college.categoryStates.get(2).lectures).indexOf(7));
        // The viewer may be started only after the tap's looper turns end, so the test polls for a
        // started activity before reading it.
        Host.waitFor(() -> shadowOf(college).peekNextStartedActivity() != null);
        // The file parameter goes through Ui.encode (URLEncoder with UTF-8), so its colon and
        // slashes appear percent-encoded just as the app must build them.
        assertEquals("http://docs.example/pdf/web/viewer.html?nums=1,3,5&file="
                        + Ui.encode(Host.server.url() + "files/article-5.pdf"),
                Host.next(college, WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void schoolOpensOnTheGivenCategoryAndPassesItsPopularLectures() {
        Host.device();
        // Page 1 of up to ten lectures from every category, fetched through the same API the
        // screens use; it becomes the popular_lectures extra.
        ArrayList<VideoInfo> popular = Ui.lectures(0);
        // category_id 2 is 施工工艺, the second row, so the school should open on pager item 1 with
        // that row selected.
        Intent start = Ui.intent(CollegeSchoolActivity.class)
                .putExtra("category_id", 2).putExtra("popular_lectures", popular);
        CollegeSchoolActivity school = Robolectric.buildActivity(CollegeSchoolActivity.class, start).setup().get();
        // Waits on page 1, the page the school opened on, since only that one is loaded at start.
        Host.waitFor(() -> school.pageStates.size() == 3 && !school.pageStates.get(1).lectures.isEmpty());
        assertEquals(1, school.viewLecturePager.getCurrentItem());
        assertEquals(1, school.categoryAdapter.selectedPosition);
        assertEquals(List.of(4, 2), Ui.ids(school.pageStates.get(1).lectures)); // category 2, newest first
        assertTrue(school.pageStates.get(0).lectures.isEmpty()); // the others load when shown

        // Row 1 of the category-2 page is lecture 2, since that list reads 4, 2.
        Ui.click((RecyclerView) school.pageViews.get(1), 1);
        Intent classroom = Host.next(school, ClassroomActivity.class).getIntent();
        assertEquals(2, classroom.getIntExtra("lecture_id", 0));
        // other_lectures has the size of the popular list passed in, not of the page's two
        // lectures.
        assertEquals(popular.size(), ((List<?>) classroom.getSerializableExtra("other_lectures")).size());

        // The title bar's right-hand view opens the college search screen.
        Ui.tap(school.viewTitleBar.findViewById(R.id.view_right));
        Host.next(school, CollegeSearchActivity.class);
    }

    /** A category tapped while the one before it is still loading: each page shows its own lectures. */
    @Test
    public void collegeKeepsEachCategorysLecturesOnItsOwnPage() {
        Host.device();
        CollegeActivity college = Robolectric.buildActivity(CollegeActivity.class).setup().get();
        Host.waitFor(() -> college.categoryStates.size() == 3 && !college.categoryStates.get(0).lectures.isEmpty());
        // Both rows are fetched before either click, because Ui.row idles the looper for a second
        // and would let the first category's lectures arrive between the taps.
        View building = Ui.row(college.viewLectureCategoryRecycler, 1);
        View articles = Ui.row(college.viewLectureCategoryRecycler, 2);
        // performClick is called directly rather than through Ui.tap, so no looper turn runs
        // between the taps and the second request goes out while the first is unanswered.
        building.performClick(); // 施工工艺, and before its lectures come, 行业文章
        articles.performClick();
        // The wait reads these captured list objects, so it ends only if the screen adds lectures
        // to the lists it already holds.
        List<VideoInfo> second = college.categoryStates.get(1).lectures;
        List<VideoInfo> third = college.categoryStates.get(2).lectures;
        // Five is the sum of both categories' lectures, two and three, so the wait ends once both
        // answers are in.
        Host.waitFor(() -> second.size() + third.size() == 5);
        assertEquals(List.of(4, 2), Ui.ids(second));
        assertEquals(List.of(6, 5, 7), Ui.ids(third));
    }

    /** The same on the school screen, opened on 施工工艺: each page shows its own lectures. */
    @Test
    public void schoolKeepsEachCategorysLecturesOnItsOwnPage() {
        Host.device();
        Intent start = Ui.intent(CollegeSchoolActivity.class)
                .putExtra("category_id", 2).putExtra("popular_lectures", Ui.lectures(0));
        CollegeSchoolActivity school = Robolectric.buildActivity(CollegeSchoolActivity.class, start).setup().get();
        Host.waitFor(() -> school.pageStates.size() == 3 && !school.pageStates.get(1).lectures.isEmpty());
        // Row 0 (产品知识) and row 2 (行业文章) lie on either side of the page the school opened on, so
        // both requests start from unloaded pages.
        View products = Ui.row(school.viewLectureCategoryRecycler, 0);
        View articles = Ui.row(school.viewLectureCategoryRecycler, 2);
        // As on the college screen, both clicks run without a looper turn between them, so the
        // 产品知识 answer is still pending when 行业文章 is asked for.
        products.performClick(); // 产品知识, and before its lectures come, 行业文章
        articles.performClick();
        List<VideoInfo> first = school.pageStates.get(0).lectures;
        List<VideoInfo> third = school.pageStates.get(2).lectures;
        // Two lectures for 产品知识 and three for 行业文章 make five, so both answers have landed when the
        // wait ends.
        Host.waitFor(() -> first.size() + third.size() == 5);
        assertEquals(List.of(3, 1), Ui.ids(first));
        assertEquals(List.of(6, 5, 7), Ui.ids(third));
    }
}
