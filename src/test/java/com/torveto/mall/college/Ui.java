package com.torveto.mall.college;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.UserManager;
import app.model.Article;
import app.model.UserInfo;
import app.model.VideoInfo;
import app.network.ApiManager;
import app.network.LectureApi;
import app.prefs.UserPrefs;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

/** Small helpers for the college tests: a user's taps on views and list rows, the server's lectures. */
final class Ui {
    private Ui() {
    }

    /** The row at a position of a list that shows on screen, after the pending frames are drawn. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    static void click(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** A user's tap: the frames before it are drawn (ButterKnife ignores a second tap in the same frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first page of a category's lectures (0: all), as the college screens pass them on. */
    static ArrayList<VideoInfo> lectures(int categoryId) {
        return new ArrayList<>(LectureApi.getInstance().getLecturesByCategory(categoryId, 1, 10).blockingFirst());
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    static List<Integer> ids(List<VideoInfo> lectures) {
        return lectures.stream().map(l -> l.id).collect(Collectors.toList());
    }

    static List<Integer> articleIds(List<Article> articles) {
        return articles.stream().map(a -> a.id).collect(Collectors.toList());
    }

    /** An intent for an activity of the app, to which a test gives the extras its callers put. */
    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
