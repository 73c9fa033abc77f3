/*
 * Builds the college list screens from intents carrying the extras they are started with, and
 * checks their content against the stub server's data. openArticle follows a row tap to
 * CollegeArticleActivity through Host.next and waits until the article's images have loaded, not
 * just its text. The blackboard test follows a board's see-all link and opens an article from the
 * rows nested inside that board. It then starts an expert's profile to check which lecture it
 * hands to the classroom.
 */
package com.torveto.mall.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ClassroomActivity;
import com.torveto.mall.app.activity.CollegeArticleActivity;
import com.torveto.mall.app.activity.CollegeArticlesActivity;
import com.torveto.mall.app.activity.CollegeBlackboardActivity;
import com.torveto.mall.app.activity.CollegeExpertActivity;

import app.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 32 and 33: the article list and one article, the blackboard and an expert's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CollegeArticlesTest {

    /** Opens the article in the list's row and waits until its text and its images have come. */
    private static CollegeArticleActivity openArticle(android.app.Activity from, RecyclerView list, int row) {
        Ui.click(list, row);
        CollegeArticleActivity page = Host.next(from, CollegeArticleActivity.class);
        Host.waitFor(() -> {
            CharSequence text = page.viewContent.getText();
            // Text that is not Spanned has no spans, so the wait goes on until the content is
            // styled text.
            ImageSpan[] images = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
            // A span whose drawable still has zero-width bounds does not end the wait.
            return images.length > 0 && images[0].getDrawable().getBounds().width() > 0;
        });
        return page;
    }

    @Test
    public void articleListOpensAnArticleWithItsImages() {
        Host.device();
        Intent start = Ui.intent(CollegeArticlesActivity.class)
                .putExtra("category_id", 1).putExtra("title", "行业动态");
        CollegeArticlesActivity list = Robolectric.buildActivity(CollegeArticlesActivity.class, start).setup().get();
        Host.waitFor(() -> !list.articles.isEmpty());
        // The articles of category 1 come in the order 1, 2, 3.
        assertEquals(List.of(1, 2, 3), Ui.articleIds(list.articles));
        assertEquals("行业动态", list.viewTitleBar.centerText.getText().toString());

        // Row 1 is the second article of the list.
        CollegeArticleActivity page = openArticle(list, list.viewRecycler, 1);
        assertEquals("智能卫浴渗透率持续提升", page.viewTitle.getText().toString());
        assertTrue(page.viewContent.getText().toString().contains("智能马桶销量同比增长18%"));
        Host.screenshot(page.getWindow().getDecorView(), "college-article");
    }

    @Test
    public void blackboardListsBoardsAndExpertShowsProfileAndLectures() {
        Host.device();
        CollegeBlackboardActivity board = Robolectric.buildActivity(CollegeBlackboardActivity.class).setup().get();
        // Waits for both the three boards and the banner's image URLs before reading either.
        Host.waitFor(() -> board.adapter.getItemCount() == 3 && !board.viewBanner.imageUrls.isEmpty());
        assertEquals("平台公告", board.adapter.blackboards.get(1).name);
        assertEquals(List.of(4, 5), Ui.articleIds(board.adapter.blackboards.get(1).articles));

        // Position 1 is the board checked above; this holder is null unless that row has been laid
        // out.
        RecyclerView.ViewHolder notices = board.viewRecycler.findViewHolderForAdapterPosition(1);
        Ui.tap(notices.itemView.findViewById(R.id.view_see_all));
        // The see-all link passes the board's category id, 2, and its name as the list title.
        Intent all = Host.next(board, CollegeArticlesActivity.class).getIntent();
        assertEquals(2, all.getIntExtra("category_id", 0));
        assertEquals("平台公告", all.getStringExtra("title"));
        // Host.next has already taken the see-all request, so openArticle finds the article's
        // start. The list it taps is the one nested in the board's row, not the outer board list.
        CollegeArticleActivity page = openArticle(board, notices.itemView.findViewById(R.id.view_recycler), 0);
        assertEquals("平台上线集采比价功能", page.viewTitle.getText().toString());

        // an expert's profile, started with the extras of CollegeExpertActivity.start()
        ArrayList<VideoInfo> popular = Ui.lectures(0);
        Intent start = Ui.intent(CollegeExpertActivity.class)
                .putExtra("id", 2).putExtra("popular_lectures", popular);
        CollegeExpertActivity expert = Robolectric.buildActivity(CollegeExpertActivity.class, start).setup().get();
        Host.waitFor(() -> expert.adapter.getItemCount() > 0);
        assertEquals("刘老师", expert.viewName.getText().toString());
        assertEquals("装饰设计师", expert.viewPosition.getText().toString());
        assertEquals("专注住宅照明与空间设计。", expert.viewAchievement.getText().toString());
        // The expert's lectures come in the order 6, 4, 3, so row 1 is lecture 4, the id the
        // classroom is started with.
        assertEquals(List.of(6, 4, 3), Ui.ids(expert.adapter.lectures));
        Ui.click(expert.viewRecycler, 1);
        Intent classroom = Host.next(expert, ClassroomActivity.class).getIntent();
        assertEquals(4, classroom.getIntExtra("lecture_id", 0));
        assertEquals(popular.size(), ((List<?>) classroom.getSerializableExtra("other_lectures")).size());
    }
}
