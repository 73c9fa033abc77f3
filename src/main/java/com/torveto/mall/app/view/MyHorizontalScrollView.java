package com.torveto.mall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its listener when the row reaches its start or its end.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    public ScrollListener scrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // At the start the scroll offset is 0; at the end the visible width reaches the child's
        // right edge.
        if (l <= 0) {
            scrollListener.onScrollStart();
        } else if (l + getWidth() - getPaddingLeft() - getPaddingRight() >= child.getWidth()) {
            scrollListener.onScrollEnd();
        }
    }

    public interface ScrollListener {
        void onScrollStart();

        void onScrollEnd();
    }
}
