/*
 * Same contract as LoadMoreView for the pull-down header: its View, drag feedback against a limit,
 * and idle or loading display.
 */
package com.torveto.mall.app.view.pulltorefresh;

import android.view.View;

public interface RefreshView {
    View getView();

    void onMove(float y, float pullRefreshHeight);

    void onRelease(float y, float pullRefreshHeight);

    void onReset();

    void showIdle();

    void showLoading();
}
