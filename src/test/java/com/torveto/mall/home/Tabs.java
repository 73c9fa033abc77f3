package com.torveto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The user's part on the main tabs: start, log in and out, tap rows, pull down. */
final class Tabs {
    private Tabs() {
    }

    /** MainActivity as SplashActivity leaves it: a fresh device, the database open, logged out. */
    static MainActivity start() {
        Host.device();
        clicksEnabled();
        Host.openDatabase();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * ButterKnife lets one click through per main-looper turn and re-enables clicks by a post to the
     * main looper; a post dropped with an earlier test's looper would leave every later click ignored.
     */
    static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen the Orders tab opens; the Orders tab then shows. */
    static void login(MainActivity main, String user, String password) {
        main.findViewById(R.id.view_tab_order).performClick();
        LoginActivity login = Host.next(main, LoginActivity.class);
        login.viewUid.setText(user);
        login.viewPassword.setText(password);
        login.findViewById(R.id.view_login).performClick();
        Host.waitFor(login::isFinishing);
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** The Mine tab's logout row. */
    static void logout(MainActivity main) {
        main.findViewById(R.id.view_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.mineFragment.getView().findViewById(R.id.view_logout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity the tap asked for, with its extras. */
    static Intent opened(Activity from, Class<?> type) {
        ShadowLooper.idleMainLooper(); // the next tap may follow
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The row at the position (the list laid out first if it has not drawn it yet). */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 720), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1200), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(),
                    list.getTop() + list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder;
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }

    /** The finger flicks the list up by as much as it can scroll, to its last row. */
    static void scrolledToEnd(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 10_000);
        ShadowLooper.idleMainLooper();
    }

    /** A finger pulled down the view from near its top. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 80, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 800, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (view instanceof SwipeRefreshLayout) {
            // Its spinner tells the listener when its view animation ends, which only a drawn frame
            // reports; no frame is drawn here, so the end is reported as the display would.
            try {
                Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
                circle.setAccessible(true);
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(circle.get(view));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
