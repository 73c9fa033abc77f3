package e.j.a.b.p.refresh;

/**
 * onRefresh marks the start of a refresh; onFinish is its counterpart.
 */
public interface OnRefreshListener {
    void onFinish();
    /**
     * 开始刷新
     */
    void onRefresh();
}
