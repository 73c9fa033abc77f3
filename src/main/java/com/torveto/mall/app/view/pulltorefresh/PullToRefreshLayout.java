package com.torveto.mall.app.view.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Pull-down-to-refresh container for one content child (declared in the layout). Pulling the
 * content down while it is at its top reveals the RefreshLayout header; releasing past the
 * header's height starts a refresh (header shows loading, the listener's onRefresh runs) and
 * finishRefresh ends it (header slides away, the listener's onFinish runs). Releasing earlier
 * slides the header back.
 */
public class PullToRefreshLayout extends FrameLayout {
    /** The content moves half as far as the finger. */
    public static final float DRAG_RATE = 0.5f;
    public static final int ANIMATION_DURATION = 250;

    public RefreshView refreshView;
    public View contentView;
    public OnRefreshListener listener;
    public boolean canRefresh = true;
    public boolean refreshing;
    public float offset;
    public float downY;
    public float lastY;
    public boolean dragging;
    public int touchSlop;
    public ValueAnimator animator;

    public PullToRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout's own child is the content; the header is added behind it.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        RefreshLayout header = new RefreshLayout(getContext());
        refreshView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.showIdle();
        applyOffset(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * While false a pull is left to the content (e.g. while the app bar above it is collapsed).
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Ends a refresh: the header slides back up and the listener hears onFinish.
     */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        animateTo(0, () -> {
            refreshView.showIdle();
            refreshView.onReset();
            if (listener != null) {
                listener.onFinish();
            }
        });
    }

    public final int getHeaderHeight() {
        int height = refreshView.getView().getMeasuredHeight();
        // Before the first measure, fall back to 60dp.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
    }

    public final boolean canChildScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    public final boolean canPull() {
        return isEnabled() && canRefresh && !refreshing && !canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the touch slop is taken from the content.
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture if a pull may follow.
                downY = ev.getY();
                lastY = downY;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!dragging) {
                    if (!canPull() || y - downY <= touchSlop) {
                        return true;
                    }
                    dragging = true;
                    lastY = y;
                }
                if (animator != null && animator.isRunning()) {
                    // The finger takes over from here; the animation's end action still runs.
                    float current = offset;
                    animator.removeAllUpdateListeners();
                    animator.end();
                    offset = current;
                }
                offset = Math.max(0, offset + (y - lastY) * DRAG_RATE);
                lastY = y;
                applyOffset(offset);
                refreshView.onMove(offset, getHeaderHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    public final void release() {
        int headerHeight = getHeaderHeight();
        refreshView.onRelease(offset, headerHeight);
        if (offset >= headerHeight) {
            // Pulled far enough: the header stays in view, showing loading, while the refresh runs.
            refreshing = true;
            refreshView.showLoading();
            animateTo(headerHeight, null);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            animateTo(0, () -> refreshView.onReset());
        }
    }

    public final void animateTo(float target, Runnable end) {
        if (animator != null) {
            // The stopped animation's end action is dropped; the new one starts from here.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyOffset(offset);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                offset = target;
                applyOffset(offset);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    /**
     * The header hangs just above the content's top edge; both move down by offset.
     */
    public final void applyOffset(float offset) {
        if (refreshView != null) {
            View header = refreshView.getView();
            header.setTranslationY(offset - getHeaderHeight());
        }
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
    }
}
