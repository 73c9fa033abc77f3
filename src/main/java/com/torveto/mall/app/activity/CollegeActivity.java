/*
 * Runs the lecture college screen: a banner carousel, a horizontal strip of lecture categories and
 * a pager with one two-column lecture grid per category. Banners and categories are fetched when
 * the screen is created. When categories arrive, one page and one CategoryState are built for each
 * of them, and the first category's lectures are requested. Selecting a category, from the strip
 * or by swiping, loads that category's first page once. Scrolling to the end of a grid loads the
 * next page. Each CategoryState holds that page's page number, its accumulated lectures and its
 * loading flags, and callbacks find it through the pager's current item index.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.LectureCategoryRecyclerAdapter;
import com.torveto.mall.app.adapter.LectureRecyclerAdapter;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.banner.BannerView;

import app.base.BaseActivity;
import app.model.CodeName;
import app.model.CodeText;
import app.model.VideoInfo;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 学院页面：轮播图、讲座分类及按分类分页加载的讲座列表
 */
public class CollegeActivity extends BaseActivity {

    public static final String TAG = CollegeActivity.class.getSimpleName();

    @BindView(R.id.view_banner) public BannerView viewBanner;
    @BindView(R.id.view_lecture_category_recycler) public RecyclerView viewLectureCategoryRecycler;
    @BindView(R.id.view_lecture_pager) public ViewPager viewLecturePager;
    @BindView(R.id.view_category_layout) public LinearLayout viewCategoryLayout;
    @BindView(R.id.view_back) public ImageView viewBack;
    public LectureCategoryRecyclerAdapter categoryAdapter;
    /**
     * Pages built in createPages, indexed like categoryStates and like the category strip, so the
     * same position refers to the same category in all three.
     */
    public List<View> pageViews = new ArrayList<>();
    public List<CategoryState> categoryStates = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollegeActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.view_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Results are delivered on the main thread and bound to the activity lifecycle; errors are
     * only logged, so the banner stays empty.
     */
    public final void loadBanners() {
        LectureApi.getInstance()
                .getBanners()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CodeName>>() {
                    @Override
                    public void onError(Throwable ex) {
                        Logger.errorWithThrowable(TAG, "getBanners error", ex);
                    }

                    @Override
                    public void onNext(List<CodeName> banners) {
                        showBanners(banners);
                    }
                });
    }

    public final void loadCategories() {
        LectureApi.getInstance()
                .getLectureCategories()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CodeText>>() {
                    @Override
                    public void onError(Throwable ex) {
                        Logger.errorWithThrowable(TAG, "getCategories error", ex);
                    }

                    @Override
                    public void onNext(List<CodeText> categories) {
                        showCategories(categories);
                    }
                });
    }

    /**
     * The state is looked up through the pager's current item, not through categoryId, so callers
     * must move the pager to the category before calling. The page captured here is the one
     * updated when the response arrives, even if the user has swiped away. Example: a state with
     * pageNo 2 requests page 3 with size 10.
     */
    public final void loadLectures(int categoryId) {
        int currentPos = viewLecturePager.getCurrentItem();
        int nextPageNo = categoryStates.get(currentPos).pageNo + 1;
        Logger.debug(TAG, "getLectures - categoryId:" + categoryId + ", pageNo:" + nextPageNo
                + ", pageSize:10");
        LectureApi.getInstance()
                .getLecturesByCategory(categoryId, nextPageNo, 10)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<VideoInfo>>() {
                    @Override
                    public void onError(Throwable ex) {
                        Logger.errorWithThrowable(TAG, "getLectures error", ex);
                        // Clearing loading on both error and success lets loadMoreListener retry
                        // or continue.
                        categoryStates.get(currentPos).loading = false;
                        categoryStates.get(currentPos).lectureAdapter.refresh(false, false);
                    }

                    @Override
                    public void onNext(List<VideoInfo> videoInfos) {
                        categoryStates.get(currentPos).loading = false;
                        categoryStates.get(currentPos).lectureAdapter.refresh(false, false);
                        appendLectures(currentPos, videoInfos);
                    }
                });
    }

    /**
     * Ordered so that the view sizes and the category adapter exist before the network callbacks
     * can use them.
     */
    public final void initViews() {
        StatusBarUtil.setImmersive(this, true);

        // 设置宽高比1200:420的Banner
        int screenWidth = CommonUtils.getScreenWidth(this);
        // Integer arithmetic on the screen width gives a 1200:420 box, for example width 1080
        // gives height 1080 * 420 / 1200 = 378.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBanner.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = layoutParams.width * 420 / 1200;
        viewBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) viewBack.getLayoutParams();
        // The screen is immersive and draws under the status bar, so the back button is pushed
        // down by the status bar height.
        backLayoutParams.topMargin = CommonUtils.getStatusBarHeight(this);
        viewBack.setLayoutParams(backLayoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewLectureCategoryRecycler.setLayoutManager(layoutManager);
        categoryAdapter = new LectureCategoryRecyclerAdapter();
        viewLectureCategoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(categoryListener);
        // The strip stays hidden until showCategories gets a non-empty list.
        setCategoryVisible(false);

        loadBanners();
        loadCategories();
    }

    public LectureCategoryRecyclerAdapter.OnCategoryClickListener categoryListener = (position) -> {
        onCategorySelected(position);
    };

    private void onCategorySelected(int position) {
        // Tapping the category already shown does nothing.
        if (viewLecturePager.getCurrentItem() == position) return;
        // Changing the page first makes loadLectures read this position. The pager's page-change
        // listener can also start the first load; the loaded flag ensures each category sends only
        // one initial request, whichever path runs first.
        viewLecturePager.setCurrentItem(position);
        if (!categoryStates.get(position).loaded) {
            loadLectures(categoryStates.get(position).categoryId);
            categoryStates.get(position).loaded = true;
        }
    }

    public final void showBanners(List<CodeName> banners) {
        // With no banners the carousel is left untouched and auto-play is not started.
        if (banners == null || banners.isEmpty()) return;
        List<String> urls = new ArrayList<>();
        for (CodeName banner : banners) {
            // Each banner's code supplies its image URL; the click listener reads its name.
            urls.add(banner.code);
        }
        viewBanner.setImageUrls(urls);
        viewBanner.setOnBannerClickListener((position) -> {
            String url = banners.get(position).name;

        });
        viewBanner.startAutoPlay();
    }

    public final void showCategories(List<CodeText> categories) {
        // An empty or null list returns early, which also keeps createPages from reading
        // categories.get(0) on an empty list.
        if (categories == null || categories.isEmpty()) return;
        categoryAdapter.setItems(categories);
        setCategoryVisible(true);
        createPages(categories);
    }

    public final void setCategoryVisible(boolean visible) {
        viewCategoryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends to pageViews and categoryStates, so it expects to run once per screen.
     */
    public final void createPages(List<CodeText> categories) {
        for (int i = 0; i < categories.size(); i++) {
            CategoryState categoryState = new CategoryState();

            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.addOnScrollListener(loadMoreListener);

            int padding = getResources().getDimensionPixelSize(R.dimen.college_lecture_recycler_padding_horizontal);
            recyclerView.setPadding(padding, 0, padding, 0);

            // A grid with two vertical columns per category page; every page shares
            // loadMoreListener, which works on whichever page is current.
            LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            LectureRecyclerAdapter lectureAdapter = new LectureRecyclerAdapter();
            recyclerView.setAdapter(lectureAdapter);
            lectureAdapter.setOnLectureClickListener((video) -> {
                onLectureClick(video);
            });

            categoryState.lectureAdapter = lectureAdapter;
            categoryState.categoryId = categories.get(i).code;
            categoryState.lectures = new ArrayList<>();
            categoryState.pageNo = 0;
            categoryState.loaded = false;
            categoryState.loading = false;
            categoryState.noMore = false;

            categoryStates.add(categoryState);
            pageViews.add(recyclerView);
        }

        // The adapter is attached only after every page exists, so its first getCount sees the
        // full list.
        viewLecturePager.setAdapter(pagerAdapter);
        viewLecturePager.addOnPageChangeListener(pageChangeListener);
        loadLectures(categories.get(0).code);
        categoryStates.get(0).loaded = true;
    }

    private void onLectureClick(VideoInfo video) {
        // Type 2 opens the classroom screen with the lectures loaded so far for the current
        // category. Type 3 fetches the lecture again and opens a PDF viewer page. Any other type
        // does nothing.
        if (video.fileType == 2) {
            int position = viewLecturePager.getCurrentItem();
            ClassroomActivity.start(this, video.id, categoryStates.get(position).lectures);
        } else if (video.fileType == 3) { // PDF文档
            LectureApi.getInstance()
                    .getLectureById(video.id)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<VideoInfo>() {
                        @Override
                        public void onError(Throwable ex) {
                            Logger.errorWithThrowable(TAG, "getLecture error", ex);
                            CollegeActivity.this.showError(ex);
                        }

                        @Override
                        public void onNext(VideoInfo video) {
                            String hidePages = "";
                            if (!TextUtils.isEmpty(video.hidePages)) {
                                // hidePages is a comma list of single pages or start-end ranges,
                                // and each entry becomes one number. Example "3-5,8": the entry
                                // 3-5 gives hiddenCount 1 and outputs 3-1=2, then the range adds
                                // 5-3 so hiddenCount becomes 3; the entry 8 gives hiddenCount 4
                                // and outputs 8-4=4, so the result is "2,4".
                                String[] hiddens = video.hidePages.split(",");
                                StringBuilder builder = new StringBuilder();
                                // 将隐藏页区间换算成扣除已隐藏页数后的页码
                                int hiddenCount = 0;
                                for (int i = 0; i < hiddens.length; i++) {
                                    String[] pageNums = hiddens[i].split("-");
                                    int startPage = Integer.parseInt(pageNums[0]);
                                    hiddenCount++;
                                    builder.append(startPage - hiddenCount);
                                    if (i < hiddens.length - 1) {
                                        builder.append(",");
                                    }
                                    if (pageNums.length > 1) {
                                        int endPage = Integer.parseInt(pageNums[1]);
                                        hiddenCount += (endPage - startPage);
                                    }
                                }
                                hidePages = builder.toString();
                            }
                            String url = video.pdfUrl;
                            try {
                                // The PDF address is percent-encoded so it can sit inside the file
                                // query parameter. On failure the unencoded URL is used.
                                url = URLEncoder.encode(url, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String webUrl = String.format(
                                    "http://docs.example/pdf/web/viewer.html?nums=%s&file=%s", hidePages, url);
                            WebActivity.start(CollegeActivity.this, webUrl);
                        }
                    });
        }
    }

    /**
     * Appends to whichever page is shown now; the private overload targets an explicit page.
     */
    public final void appendLectures(List<VideoInfo> lectures) {
        appendLectures(viewLecturePager.getCurrentItem(), lectures);
    }

    private void appendLectures(int currentPos, List<VideoInfo> lectures) {
        // A null or empty page marks the category as exhausted, so loadMoreListener stops
        // requesting it. This applies to the page the request was made for.
        if (lectures == null || lectures.isEmpty()) {
            categoryStates.get(currentPos).noMore = true;
            categoryStates.get(currentPos).lectureAdapter.refresh(false, true);
            return;
        }

        // pageNo only advances after a non-empty page, so a failed or empty response requests the
        // same page number next time.
        categoryStates.get(currentPos).pageNo++;
        // The adapter is given the whole accumulated list each time, not just the new page.
        categoryStates.get(currentPos).lectures.addAll(lectures);
        categoryStates.get(currentPos).lectureAdapter
                .setLectures(categoryStates.get(currentPos).lectures);
    }

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            int currentPos = viewLecturePager.getCurrentItem();
            // Ignores scroll-end events while a request is in flight or after the category has run
            // out, so each page number is requested only once at a time.
            if (categoryStates.get(currentPos).loading || categoryStates.get(currentPos).noMore) return;
            categoryStates.get(currentPos).loading = true;
            // The adapter's first refresh flag is set only here, when a load starts; the second is
            // set only in appendLectures, when the category has no more lectures.
            categoryStates.get(currentPos).lectureAdapter.refresh(true, false);
            reloadCurrentPage();
        }
    };

    public final void reloadCurrentPage() {
        int currentPos = viewLecturePager.getCurrentItem();
        loadLectures(categoryStates.get(currentPos).categoryId);
    }

    /**
     * Serves the prebuilt views as pages. Each page object is the view itself, so isViewFromObject
     * compares by identity. destroyItem removes the view from the container but keeps it in
     * pageViews, so a page's scroll position and loaded lectures remain when it comes back.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the category strip's highlight and scroll position in step with swipes.
            categoryAdapter.setSelectedPosition(position);
            viewLectureCategoryRecycler.scrollToPosition(position);
            if (!categoryStates.get(position).loaded) {
                loadLectures(categoryStates.get(position).categoryId);
                categoryStates.get(position).loaded = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Per-category paging state. pageNo counts the pages appended so far, and the next request
     * asks for pageNo + 1. loaded marks that the first request was sent, loading marks a load-more
     * request in flight, and noMore marks that an empty page was received.
     */
    public static class CategoryState {
        public int categoryId;
        public LectureRecyclerAdapter lectureAdapter;
        public List<VideoInfo> lectures;
        public int pageNo;
        public boolean loading;
        public boolean noMore;
        public boolean loaded;
    }
}
