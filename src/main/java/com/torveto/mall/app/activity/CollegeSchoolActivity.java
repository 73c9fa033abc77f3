/*
 * Shows a lecture catalogue screen with three parts: a banner carousel, a horizontal category
 * strip, and a ViewPager holding one two-column lecture grid per category. initViews sets up the
 * title bar and banner size, reads the requested category and popular lectures from the intent,
 * and starts the banner and category requests. When categories arrive, setupPages builds one page
 * and one PageState per category, kept in parallel lists by index, and loads the selected
 * category's first page. Other pages load on their first visit, further pages come from the shared
 * scroll listener, and lecture clicks go to openLecture.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.LectureCategoryRecyclerAdapter;
import com.torveto.mall.app.adapter.LectureDetailRecyclerAdapter;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TitleBarView;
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

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程大学
 */
public class CollegeSchoolActivity extends BaseActivity {
    public static final String TAG = CollegeSchoolActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_banner)
    public BannerView viewBanner;
    @BindView(R.id.view_lecture_category_recycler)
    public RecyclerView viewLectureCategoryRecycler;
    @BindView(R.id.view_lecture_pager)
    public ViewPager viewLecturePager;
    @BindView(R.id.view_category_layout)
    public LinearLayout viewCategoryLayout;

    /**
     * pageViews and pageStates are parallel lists: index i in both, in the pager and in the
     * category adapter refers to the same category, in the order the server returned them.
     */
    public List<View> pageViews = new ArrayList<>();
    public List<PageState> pageStates = new ArrayList<>();
    public LectureCategoryRecyclerAdapter categoryAdapter;
    /**
     * Category requested by the caller, 0 when the extra is absent; if no loaded category has this
     * code, the first one is selected.
     */
    public int categoryId;
    /**
     * Passed on unchanged to the search and classroom screens; null when the extra is absent.
     */
    public List<VideoInfo> popularLectures;

    /**
     * 启动课程大学
     *
     * @param popularLectures 热门讲座列表
     */
    public static void start(Context context, int categoryId, List<VideoInfo> popularLectures) {
        Intent intent = new Intent(context, CollegeSchoolActivity.class);
        intent.putExtra("category_id", categoryId);
        // The list must be a Serializable implementation holding serializable VideoInfo objects, or
        // the cast or the intent's serialization fails.
        intent.putExtra("popular_lectures", (Serializable) popularLectures);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_school);
        // Binding must follow setContentView and precede initViews, which dereferences every bound
        // view.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setRightIcon(R.drawable.ic_search3);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);
        viewTitleBar.setOnRightClickListener(this::onSearchClick);

        //轮播图
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBanner.getLayoutParams();
        // Banner height keeps a 1200:420 ratio to screen width using integer division, e.g. a 1080
        // px wide screen gives 1080*420/1200 = 378 px.
        int width = CommonUtils.getScreenWidth(this);
        int height = (width * 420) / 1200;
        layoutParams.width = width;
        layoutParams.height = height;
        viewBanner.setLayoutParams(layoutParams);

        //分类
        LinearLayoutManager lectureManager = new LinearLayoutManager(this);
        lectureManager.setOrientation(RecyclerView.HORIZONTAL);
        viewLectureCategoryRecycler.setLayoutManager(lectureManager);
        categoryAdapter = new LectureCategoryRecyclerAdapter();
        viewLectureCategoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(categoryClickListener);

        // The category strip stays hidden until showCategories receives a non-empty list, so after
        // an empty or failed load it never appears.
        setCategoryVisible(false);

        Intent intent = getIntent();
        // Extras are read before the requests start, so the category callback compares against the
        // requested id.
        categoryId = intent.getIntExtra("category_id", 0);
        popularLectures = (List<VideoInfo>) intent.getSerializableExtra("popular_lectures");

        loadBanners();
        loadCategories();
    }

    /**
     * 加载轮播图
     */
    public final void loadBanners() {
        // Results are observed on the main scheduler because showBanners touches views; errors are
        // only logged, leaving the banner empty.
        LectureApi.getInstance().getBanners()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CodeName>>() {
                    @Override
                    public void onNext(List<CodeName> banners) {
                        showBanners(banners);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getBanners error", e);
                    }
                });
    }

    /**
     * 显示轮播图
     */
    public final void showBanners(@Nullable List<CodeName> banners) {
        // Null or empty input leaves the banner untouched and auto-play unstarted.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        List<String> imageUrls = new ArrayList<>();
        for (CodeName banner : banners) {
            // Each banner's code field is used as its image URL, in list order, so click positions
            // index back into the same list.
            imageUrls.add(banner.code);
        }

        viewBanner.setImageUrls(imageUrls);
        viewBanner.setOnBannerClickListener(position -> {
            String link = banners.get(position).name;
        });
        viewBanner.startAutoPlay();
    }

    /**
     * 加载分类
     */
    public final void loadCategories() {
        // Errors are only logged, so the category strip and the pager stay empty.
        LectureApi.getInstance().getLectureCategories()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CodeText>>() {
                    @Override
                    public void onNext(List<CodeText> categories) {
                        showCategories(categories);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getCategories error", e);
                    }
                });
    }

    /**
     * 显示分类
     */
    public final void showCategories(List<CodeText> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        //默认
        int selectedIndex = 0;
        // Linear search for the requested id: codes [5, 7, 9] with categoryId 7 select index 1,
        // and an unmatched id keeps index 0.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).code == categoryId) {
                selectedIndex = i;
                break;
            }
        }

        // Adapter items, selection and pager pages all come from the same list, so their indices
        // line up.
        categoryAdapter.setItems(categories);
        categoryAdapter.setSelectedPosition(selectedIndex);
        setCategoryVisible(true);
        setupPages(categories, selectedIndex);
    }

    /**
     * 设置分类是否可见
     */
    public final void setCategoryVisible(boolean visible) {
        viewCategoryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setupPages(List<CodeText> categories, int selectedIndex) {
        // Each category gets its own RecyclerView, two-column grid and adapter, all built up front
        // and held in pageViews for the pager adapter to reuse.
        for (int i = 0; i < categories.size(); i++) {
            PageState pageState = new PageState();

            RecyclerView lectureRecycler = new RecyclerView(this);
            lectureRecycler.setVerticalScrollBarEnabled(false);
            lectureRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // All pages share one load-more listener, which acts on the pager's current page
            // rather than on the list that scrolled.
            lectureRecycler.addOnScrollListener(loadMoreListener);
            int padding = getResources().getDimensionPixelSize(R.dimen.college_lecture_recycler_padding_horizontal);
            lectureRecycler.setPadding(padding, 0, padding, 0);
            LinearLayoutManager lectureManager = new GridLayoutManager(this, 2);
            lectureManager.setOrientation(RecyclerView.VERTICAL);
            lectureRecycler.setLayoutManager(lectureManager);
            LectureDetailRecyclerAdapter lectureAdapter = new LectureDetailRecyclerAdapter();
            lectureRecycler.setAdapter(lectureAdapter);
            lectureAdapter.setOnItemClickListener(this::onLectureClick);

            pageState.lectureAdapter = lectureAdapter;
            pageState.categoryId = categories.get(i).code;
            pageState.lectures = new ArrayList<>();
            // pageNo 0 means no page has been received yet, so the first request asks for page 1.
            pageState.pageNo = 0;
            pageState.loaded = false;
            pageState.loading = false;
            pageState.finished = false;

            pageStates.add(pageState);
            pageViews.add(lectureRecycler);
        }

        // Pages are already in pageViews when the adapter is attached, so getCount is settled when
        // the pager first queries it.
        viewLecturePager.setAdapter(pagerAdapter);
        viewLecturePager.addOnPageChangeListener(pageChangeListener);

        loadLectures(categories.get(selectedIndex).code);
        // loaded is set before setCurrentItem so that onPageSelected, if it fires for this change,
        // does not request the same first page again.
        pageStates.get(selectedIndex).loaded = true;

        viewLecturePager.setCurrentItem(selectedIndex);
    }

    /**
     * 分类点击事件
     */
    public LectureCategoryRecyclerAdapter.OnCategoryClickListener categoryClickListener = position -> {
        selectCategory(position);
    };

    /**
     * 详情列表加载更多监听器
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The loading and finished flags make repeated scroll callbacks send at most one
            // request at a time, and none after an empty page; loadLectures clears loading when
            // the request ends.
            int position = viewLecturePager.getCurrentItem();
            if (!pageStates.get(position).loading && !pageStates.get(position).finished) {
                pageStates.get(position).loading = true;
                CollegeSchoolActivity.this.loadCurrentPage();
            }
        }
    };

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The prebuilt view itself is returned as the page key, which is why isViewFromObject
            // compares by identity; destroyItem only detaches it, so its adapter and loaded
            // lectures survive.
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the category strip in step with swipes, and fetches a page's first batch only
            // on its first visit.
            categoryAdapter.setSelectedPosition(position);
            viewLectureCategoryRecycler.scrollToPosition(position);
            if (!pageStates.get(position).loaded) {
                loadLectures(pageStates.get(position).categoryId);
                pageStates.get(position).loaded = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void selectCategory(int position) {
        // Clicking the current category does nothing. Otherwise setCurrentItem may dispatch
        // onPageSelected, which loads the page and sets loaded, so the check below avoids a second
        // request.
        if (viewLecturePager.getCurrentItem() == position) {
            return;
        }
        viewLecturePager.setCurrentItem(position);
        if (!pageStates.get(position).loaded) {
            loadLectures(pageStates.get(position).categoryId);
            pageStates.get(position).loaded = true;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        CollegeSearchActivity.launch(this, popularLectures);
    }

    private void onLectureClick(VideoInfo lecture) {
        openLecture(lecture);
    }

    /**
     * Called from load-more; the target is whichever page is current at call time.
     */
    public final void loadCurrentPage() {
        int position = viewLecturePager.getCurrentItem();
        loadLectures(pageStates.get(position).categoryId);
    }

    public final void loadLectures(int categoryId) {
        // position is resolved once here and captured by the callbacks, so a response updates the
        // page it was requested for even if the user has switched pages since; an unknown id falls
        // back to the current page.
        int position = pageIndexOf(categoryId);
        // Requests the page after the last one received: after two non-empty responses pageNo is 2
        // and this asks for page 3. A failed request leaves pageNo unchanged, so the next attempt
        // retries the same page.
        int pageNo = pageStates.get(position).pageNo + 1;
        int pageSize = 10;

        Logger.debug(TAG, "getLectures - categoryId:" + categoryId + ", pageNo:" + pageNo + ", pageSize:" + pageSize);

        LectureApi.getInstance().getLecturesByCategory(categoryId, pageNo, pageSize)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<VideoInfo>>() {
                    @Override
                    public void onNext(List<VideoInfo> lectures) {
                        // loading is cleared on both success and error so that load-more can try
                        // again.
                        pageStates.get(position).loading = false;
                        appendLectures(position, lectures);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getLectures error", e);
                        pageStates.get(position).loading = false;
                    }
                });
    }

    /**
     * 追加讲座列表
     */
    public final void appendLectures(List<VideoInfo> lectures) {
        // Public variant that targets whichever page is current.
        appendLectures(viewLecturePager.getCurrentItem(), lectures);
    }

    private int pageIndexOf(int categoryId) {
        for (int i = 0; i < pageStates.size(); i++) {
            if (pageStates.get(i).categoryId == categoryId) {
                return i;
            }
        }
        // Fallback when no page has this category id.
        return viewLecturePager.getCurrentItem();
    }

    private void appendLectures(int position, List<VideoInfo> lectures) {
        // A null or empty response marks the page finished, which stops further load-more requests
        // for it; pageNo is not advanced.
        if (lectures == null || lectures.isEmpty()) {
            pageStates.get(position).finished = true;
            return;
        }

        // pageNo counts only non-empty responses, and the adapter receives the whole accumulated
        // list, not just the new batch.
        pageStates.get(position).pageNo++;
        pageStates.get(position).lectures.addAll(lectures);
        pageStates.get(position).lectureAdapter.setLectures(pageStates.get(position).lectures);
    }

    public final void openLecture(VideoInfo lecture) {
        // fileType 2 opens ClassroomActivity by id. fileType 3 fetches the full lecture record
        // first and opens it in a web PDF viewer. Any other value does nothing.
        if (lecture.fileType == 2) {
            ClassroomActivity.start(this, lecture.id, popularLectures);
        } else if (lecture.fileType == 3) {
            LectureApi.getInstance().getLectureById(lecture.id)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<VideoInfo>() {
                        @Override
                        public void onNext(VideoInfo lecture) {
                            //pdf文件
                            String page = "";
                            // With no hidden pages, nums is left empty.
                            if (!TextUtils.isEmpty(lecture.hidePages)) {
                                //隐藏页范围换算为扣除之前已隐藏页数后的页码
                                String[] pageStr = lecture.hidePages.split(",");
                                StringBuilder stringBuilder = new StringBuilder();
                                int jumpPage = 0;
                                // Each comma-separated entry is a page or a start-end range, and
                                // jumpPage grows by one plus end minus start per entry. For
                                // "3-5,8": 3 gives 3-1-0=2 and jumpPage becomes 3; 8 gives
                                // 8-1-3=4, so nums is "2,4". A non-numeric entry makes
                                // Integer.parseInt throw.
                                for (int i = 0; i < pageStr.length; i++) {
                                    String startText = pageStr[i].split("-")[0];
                                    int  rangeStart = Integer.parseInt(startText);
                                    int shiftedStart = rangeStart - 1 - jumpPage;
                                    jumpPage++;
                                    stringBuilder.append(shiftedStart);
                                    if (i < pageStr.length - 1) {
                                        stringBuilder.append(",");
                                    }

                                    String[] rangeBounds = pageStr[i].split("-");
                                    if (rangeBounds.length > 1) {
                                        int rangeEnd = Integer.parseInt(rangeBounds[1]);
                                        jumpPage += (rangeEnd - rangeStart);
                                    }
                                }
                                page = stringBuilder.toString();
                            }
                            String pdfUrl = lecture.pdfUrl;
                            try {
                                // The PDF address is URL-encoded so that its own query characters
                                // do not break the viewer's query string.
                                pdfUrl = URLEncoder.encode(pdfUrl,"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String s = String.format("http://college.example/pdf/web/viewer.html?nums=%s&file=%s", page, pdfUrl);
                            WebActivity.start(CollegeSchoolActivity.this, s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.errorWithThrowable(TAG, "getLecture error", e);
                            // Errors are logged and also shown to the user through showError.
                            CollegeSchoolActivity.this.showError(e);
                        }
                    });
        }
    }

    /**
     * 分页状态
     */
    public static class PageState {
        /** 加载中 */
        public boolean loading;
        /** 已完成 */
        public boolean finished;
        /** 已加载 */
        public boolean loaded;
        /** 当前页 */
        public int pageNo;
        /** 分类ID */
        public int categoryId;
        /** 课程列表 */
        public List<VideoInfo> lectures;
        /** 课程适配器 */
        public LectureDetailRecyclerAdapter lectureAdapter;
    }
}
