/*
 * Slides two full-height pages vertically by one shared translation, offset, which runs from 0 to
 * -height. onInterceptTouchEvent takes a vertical drag only when the shown page cannot scroll
 * further that way; onTouchEvent then moves offset with the finger and, on release, slideTo
 * animates to the chosen page. showingDetails changes only when that animation ends, and every
 * touch during it is refused.
 */
package com.torveto.mall.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child (the summary) and the
 * second child (the details). Dragging up at the bottom of the summary slides to the details;
 * dragging down at the top of the details slides back. A drag shorter than a fifth of the height
 * springs back. While disabled (setEnabled(false)) no drag is taken.
 */
public class SlideDetailsLayout extends ViewGroup {

    private static final float SLIDE_THRESHOLD = 0.2f;
    private static final long SLIDE_DURATION = 300L;

    // 0 while the summary shows, -height while the details show.
    private float offset;
    /**
     * Updated only at the end of slideTo's animation, so both touch methods read it as the page
     * the drag started from.
     */
    private boolean showingDetails;
    private float downX;
    private float downY;
    /**
     * Y of the previous event, so each move adds only its own delta.
     */
    private float lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Every child gets exactly this layout's size, so each page fills the whole layout.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i starts i heights down, so the details sit just below the summary until
            // translated.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-applies the resting offset after a layout (height 800 while showing details gives
        // -800), so a size change keeps that page aligned.
        setOffset(showingDetails ? -height : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2 || isSliding()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mainly vertical move beyond the slop counts; horizontal moves stay with
                // the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View page = getChildAt(showingDetails ? 1 : 0);
                    // Up at the summary's bottom, or down at the details' top.
                    boolean take = showingDetails ? dy > 0 && !canScroll(page, -1) : dy < 0 && !canScroll(page, 1);
                    if (take) {
                        // Resetting lastY makes onTouchEvent measure from here, so the page does
                        // not jump by the slop already moved.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2 || isSliding()) {
            return false;
        }
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Clamped to [-height, 0]: with height 1000 and offset 0, a 30 px move up gives
                // -30, while a move down gives 0.
                setOffset(Math.max(-height, Math.min(0, offset + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // moved is the distance from the shown page's rest offset. With height 1000, the
                // summary at -250 gives -250, past -200, so it slides to the details; the details
                // at -900 give 100, short of 200, so they spring back.
                float moved = offset - (showingDetails ? -height : 0);
                if (!showingDetails && moved < -height * SLIDE_THRESHOLD) {
                    slideTo(true);
                } else if (showingDetails && moved > height * SLIDE_THRESHOLD) {
                    slideTo(false);
                } else {
                    slideTo(showingDetails);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isSliding() {
        return animator != null && animator.isRunning();
    }

    private void slideTo(boolean details) {
        // Starts from the current offset so the slide continues from where the finger let go.
        animator = ValueAnimator.ofFloat(offset, details ? -getHeight() : 0);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel too, so a slide stopped on detach
                // still records its target page.
                showingDetails = details;
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            // Translation moves the pages without a new layout, keeping the positions set in
            // onLayout.
            getChildAt(i).setTranslationY(value);
        }
    }

    /**
     * Whether the page, or a shown view inside it, can still scroll that way (1 down, -1 up).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Searches the visible descendants depth-first; any one of them able to scroll that way
        // blocks the slide.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops update callbacks from moving the children once detached.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
