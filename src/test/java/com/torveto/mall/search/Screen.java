package com.torveto.mall.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.UserManager;
import app.network.ApiManager;

import com.torveto.mall.Host;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Small acts of the user on this package's screens. */
final class Screen {

    private Screen() {
    }

    /** A tap: the main looper runs first, as between a user's taps (ButterKnife drops a second click in one frame). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row at position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        layout(list, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** Scrolls the list (shown 400 px high) down to its end, as the user's finger does. */
    static void scrollToEnd(RecyclerView list) {
        layout(list, 400);
        list.scrollBy(0, 100_000);
    }

    private static void layout(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Types the words and presses the keyboard's search key. */
    static void search(TextView box, String words) {
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The next activity the given one started, as an intent (not started). */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** Closes the screen as Android does (onDestroy runs), then lets its background work finish. */
    static void close(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        Host.waitFor(() -> true);
    }
}
