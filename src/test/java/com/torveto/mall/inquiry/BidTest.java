/*
 * Drives the bidding screen as a user would. It opens a project in progress and checks its task
 * list, then opens the newest notice and the two sign-up pages it links to. It then logs in as a
 * supplier from the my-bids tab and expands a finished node of the one bid to show its files. Each
 * step waits for its data before tapping, and each new screen is taken from the activity that
 * started it, so the steps only work in this order.
 */
package com.torveto.mall.inquiry;

import static com.torveto.mall.inquiry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Milestone;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.BidActivity;
import com.torveto.mall.app.activity.BidDetailActivity;
import com.torveto.mall.app.activity.BidTasksActivity;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.MyBidTasksActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.adapter.MyBidTaskRecyclerAdapter.MyBidTaskViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bidding tabs, a notice's detail and its two sign-up pages, my bids with a node's files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BidTest {

    @Test
    public void progressNoticesAndMyBidsAfterLogin() {
        Host.device();
        Host.openDatabase();
        BidActivity bid = Robolectric.buildActivity(BidActivity.class).setup().get();

        RecyclerView progress = bid.progressView.findViewById(R.id.view_recycler);
        RecyclerView notices = bid.noticeView.findViewById(R.id.view_recycler);
        // The progress tab loads its two projects asynchronously; tapping before the count reaches
        // two would find no row to tap.
        waitFor(() -> progress.getAdapter().getItemCount() == 2);
        tapRow(progress, 0);
        BidTasksActivity tasks = Host.next(bid, BidTasksActivity.class);
        assertEquals("滨江府二期卫浴集采", tasks.viewTitleBar.centerText.getText().toString());
        assertEquals(5, tasks.viewRecycler.getAdapter().getItemCount());

        // The notice list fills only after its tab is chosen; at least three notices are expected,
        // and row 0 is the newest.
        click(bid, R.id.view_tab_bid_notice);
        waitFor(() -> notices.getAdapter().getItemCount() >= 3);
        tapRow(notices, 0); // newest first
        BidDetailActivity detail = Host.next(bid, BidDetailActivity.class);
        assertEquals("甲级防盗门。", detail.viewContent.getText().toString().trim());
        // Each sign-up button opens a web page whose url carries the notice's id, so both targets
        // are checked in turn.
        click(detail, R.id.view_bid_sign_up);
        assertEquals("https://p.mall.example/h5/bid?id=3", Host.next(detail, WebActivity.class).getIntent().getStringExtra("url"));
        click(detail, R.id.view_acquisition_sign_up);
        assertEquals("https://p.mall.example/h5/bid/file?id=3", Host.next(detail, WebActivity.class).getIntent().getStringExtra("url"));

        // Without a login the my-bids tab opens the login screen instead; the login's result is
        // then delivered to the bid screen, which reloads as logged in.
        click(bid, R.id.view_tab_my_bid); // logged out: login first
        LoginActivity login = Host.next(bid, LoginActivity.class);
        type(login.viewUid, "supplier");
        type(login.viewPassword, "sup123");
        click(login, R.id.view_login);
        waitFor(login::isFinishing);
        returnResult(bid, login);
        waitFor(() -> bid.myBidViewHolder != null && bid.myBidViewHolder.adapter.getItemCount() == 1);
        tapRow(bid.myBidViewHolder.viewRecycler, 0);
        MyBidTasksActivity mine = Host.next(bid, MyBidTasksActivity.class);
        // Node 2 is the finished one (status 2), and its files are only fetched once its row is
        // tapped.
        Milestone done = mine.bidTasks.get(2);
        assertEquals(2, done.status);
        MyBidTaskViewHolder node = (MyBidTaskViewHolder) mine.viewRecycler.getChildViewHolder(row(mine.viewRecycler, 2));
        click(node.viewNodeLayout);
        waitFor(() -> done.files != null);
        // The row is looked up afresh after the files arrive, so the asserts read the views bound
        // to the loaded node.
        node = (MyBidTaskViewHolder) mine.viewRecycler.getChildViewHolder(row(mine.viewRecycler, 2));
        assertEquals(View.VISIBLE, node.viewFilesLayout.getVisibility());
        assertEquals("文件1：考察报告.pdf\n文件2：现场照片.zip", node.viewFiles.getText().toString());
    }
}
