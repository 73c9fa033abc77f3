package com.torveto.mall.app.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.image.FixedDurationScroller;
import app.ui.image.GlideImageLoader;
import app.ui.image.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of images with a row of dots, turning to the next image every
 * few seconds once started and wrapping from the last image to the first. Images are made and
 * loaded by an ImageLoader (Glide by default); a tap reports the image's position.
 */
public class BannerView extends FrameLayout {
    public static final int AUTO_PLAY_INTERVAL = 3000;
    public static final int SCROLL_DURATION = 800;

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public ImageLoader<View> imageLoader;
    public OnBannerClickListener listener;
    public List<String> imageUrls = new ArrayList<>();
    public List<View> imageViews = new ArrayList<>();
    public boolean autoPlay;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public BannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageLoader = (ImageLoader<View>) (ImageLoader<? extends View>) new GlideImageLoader();

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setScrollDuration(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
    }

    /**
     * The loader makes each image view and loads its URL into it.
     */
    @SuppressWarnings("unchecked")
    public void setImageLoader(ImageLoader<? extends View> imageLoader) {
        this.imageLoader = (ImageLoader<View>) imageLoader;
    }

    /**
     * Replaces the images with one page per URL, shown from the first.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : new ArrayList<>(imageUrls);

        imageViews.clear();
        Context context = getContext();
        for (int i = 0; i < this.imageUrls.size(); i++) {
            View view = imageLoader.createView(context);
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            imageLoader.load(context, this.imageUrls.get(i), view);
            imageViews.add(view);
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);

        buildIndicator();
        updateIndicator(0);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts turning the pages; a single image never turns. Calling it again restarts the wait.
     */
    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(autoPlayTask);
        if (imageViews.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (!autoPlay || count <= 1) {
                return;
            }
            int next = (viewPager.getCurrentItem() + 1) % count;
            // Wrapping back to the first image jumps instead of scrolling across every page.
            viewPager.setCurrentItem(next, next != 0);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the current image; lifting it resumes the turning.
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoPlayTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoPlayTask);
                if (imageViews.size() > 1) {
                    postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every setImageUrls, so old ones are always dropped.
            return POSITION_NONE;
        }
    };

    public final void buildIndicator() {
        indicatorLayout.removeAllViews();
        // A single image needs no dots.
        if (imageViews.size() <= 1) {
            return;
        }
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
    }

    public final void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    /**
     * Slows the pager's page turns to SCROLL_DURATION ms by swapping in a FixedDurationScroller.
     * ViewPager has no public setter for its scroller, so its field is set by reflection; if that
     * fails the pager keeps its own scroller.
     */
    public final void setScrollDuration(Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(context);
            scroller.setDuration(SCROLL_DURATION);
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The default scroller stays in place.
        }
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
