/*
 * Callback with two no-argument hooks, onRefresh and onFinish, for one refresh cycle.
 */
package com.torveto.mall.app.view.pulltorefresh;

public interface OnRefreshListener {
    void onFinish();
    /**
     * 开始刷新
     */
    void onRefresh();
}
