/*
 * A RecyclerView whose own touch handler ignores every event, so dragging does not scroll it.
 */
package com.torveto.mall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Function 屏蔽 RecyclerView 上下滑动功能
 */
public class TopOrderRecyclerView extends RecyclerView {

    public TopOrderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false without calling super skips RecyclerView's drag scrolling and reports
        // the event as not consumed.
        return false;
    }
}
