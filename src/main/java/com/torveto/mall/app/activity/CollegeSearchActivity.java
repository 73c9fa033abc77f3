/*
 * Search screen for courses and news. The user picks a mode, enters a keyword or taps a hot-search
 * tag, and results load from LectureApi page by page into one of two lists. Every new search
 * resets the shared paging fields (pageNo, loading, endReached) and then calls reloadSearch.
 * reloadSearch shows the matching result panel and sends the request through searchCourses or
 * searchNews. Each request takes a fresh generation number, and a response whose number is no
 * longer current is dropped, so only the latest request changes the lists. Sort buttons cycle
 * sortType and sortToggled, a category comes back through onActivityResult, and tapped items open
 * a classroom, a PDF viewer or an article page.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.CollegeArticleRecyclerAdapter;
import com.torveto.mall.app.adapter.LectureDetailRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.FlowLayout;
import com.torveto.mall.app.view.OnLoadMoreListener;

import app.base.BaseActivity;
import app.model.VideoInfo;
import app.model.Article;
import app.model.ApiStringResult;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 学堂 小程序 - 搜索
 */
public class CollegeSearchActivity extends BaseActivity {
    /**
     * Log tag for every Logger call in this activity.
     */
    public static final String TAG = CollegeSearchActivity.class.getSimpleName();

    /**
     * CollegeSearchActivity_ViewBinding assigns the view fields below during ButterKnife.bind and
     * sets them to null again on unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.view_type)
    public TextView viewType;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_type_selector_layout)
    public LinearLayout viewTypeSelectorLayout;
    @BindView(R.id.view_course)
    public TextView viewCourse;
    @BindView(R.id.view_news)
    public TextView viewNews;
    @BindView(R.id.view_flow_layout)
    public FlowLayout viewFlowLayout;
    @BindView(R.id.view_course_layout)
    public LinearLayout viewCourseLayout;
    @BindView(R.id.view_news_layout)
    public LinearLayout viewNewsLayout;
    @BindView(R.id.view_lecture_recycler)
    public RecyclerView viewLectureRecycler;
    @BindView(R.id.view_article_recycler)
    public RecyclerView viewArticleRecycler;


    // 1-资讯搜索， 2-课程搜索
    public int searchType;

    // 搜索关键字
    public String searchKeyword;
    // 分类ID
    public int categoryId;
    // 排序方式 1-浏览量排序, 2-时间排序
    public int sortType;
    // 是否逆序
    public boolean sortToggled;

    // 已加载的页数
    public int pageNo;
    // 是否正在获取搜索结果
    public boolean loading;
    // 不可能再有更多的搜索结果
    public boolean endReached;
    // 当前搜索请求的序号, 旧请求的结果将被忽略
    private int searchGeneration;

    // 专题列表
    public LectureDetailRecyclerAdapter lectureAdapter;
    /**
     * Holds every course page loaded so far. It is cleared when the response for the first page of
     * a fresh search arrives, and the whole list goes to the adapter after each append.
     */
    public List<VideoInfo> lectureList = new ArrayList<>();

    // 资讯列表
    public CollegeArticleRecyclerAdapter articleAdapter;
    /**
     * Holds every article page loaded so far, with the same clearing and hand-off rules as
     * lectureList.
     */
    public List<Article> articleList = new ArrayList<>();

    // 热门搜索
    public LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Read from the launch intent and passed unchanged to ClassroomActivity. getSerializableExtra
     * gives null when the extra is absent.
     */
    public List<VideoInfo> popularLectures;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_search);
        // Must run after setContentView so the bound views exist, and before initViews, which uses
        // them right away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 0 with RESULT_OK is handled. The category comes from the category_id
        // extra, defaulting to 0, and the search restarts from the first page with the current
        // keyword and sort.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // 更换分类
            categoryId = data.getIntExtra("category_id", 0);
            pageNo = 0;
            loading = false;
            endReached = false;
            reloadSearch();
        }
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        // Hides both result panels and empties both lists. searchKeyword, searchType and the
        // paging fields keep their values until the next search resets them.
        CommonUtils.hideKeyboard(viewSearchEdit);
        // 清空关键字
        viewSearchEdit.setText("");
        // 清除搜索结果
        viewCourseLayout.setVisibility(View.GONE);
        viewNewsLayout.setVisibility(View.GONE);
        viewCancel.setVisibility(View.GONE);
        lectureList.clear();
        lectureAdapter.notifyDataSetChanged();
        articleList.clear();
        articleAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.view_type_layout)
    public void onTypeLayoutClick() {
        // Only opens the selector; onCourseClick and onNewsClick close it again.
        viewTypeSelectorLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_course)
    public void onCourseClick() {
        viewTypeSelectorLayout.setVisibility(View.GONE);
        // Changing the mode starts no search. The new type takes effect on the next reloadSearch,
        // and any visible results stay until then.
        searchType = 2;
        viewType.setText(R.string.course);
        viewCourse.setTextColor(Color.parseColor("#3573FF"));
        viewNews.setTextColor(Color.parseColor("#888888"));
    }

    @OnClick(R.id.view_news)
    public void onNewsClick() {
        viewTypeSelectorLayout.setVisibility(View.GONE);
        searchType = 1;
        viewType.setText(R.string.news);
        viewCourse.setTextColor(Color.parseColor("#888888"));
        viewNews.setTextColor(Color.parseColor("#3573FF"));
    }


    /**
     * The course and news panels each have their own sort and filter buttons. Both sets call the
     * same shared methods, so sort state is common to the two modes.
     */
    @OnClick(R.id.view_lecture_time)
    public void onLectureTimeClick() {
        toggleTimeSort();
    }

    @OnClick(R.id.view_lecture_times)
    public void onLectureTimesClick() {
        toggleTimesSort();
    }

    @OnClick(R.id.view_lecture_filter)
    public void onLectureFilterClick() {
        onFilterClick();
    }

    @OnClick(R.id.view_article_time)
    public void onArticleTimeClick() {
        toggleTimeSort();
    }

    @OnClick(R.id.view_article_times)
    public void onArticleTimesClick() {
        toggleTimesSort();
    }

    @OnClick(R.id.view_article_filter)
    public void onArticleFilterClick() {
        onFilterClick();
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#ffffff", true);

        // 键盘搜索键
        viewSearchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // 热门标签
        tagLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Resources resources = getResources();
        int horizontalMargin = resources.getDimensionPixelSize(R.dimen.search_record_margin_horizontal);
        int verticalMargin = resources.getDimensionPixelSize(R.dimen.search_record_margin_vertical);
        // One LayoutParams instance is shared by every hot-search tag, giving each the same
        // horizontal and vertical margins.
        tagLayoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        // 课程列表
        GridLayoutManager lectureLayoutManager = new GridLayoutManager(this, 2);
        // Course results use a two-column vertical grid; articles below use a single vertical
        // list.
        lectureLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewLectureRecycler.setLayoutManager(lectureLayoutManager);
        lectureAdapter = new LectureDetailRecyclerAdapter();
        viewLectureRecycler.setAdapter(lectureAdapter);
        lectureAdapter.setOnItemClickListener(lecture -> onLectureSelected(lecture));

        // 资讯列表
        LinearLayoutManager articleLayoutManager = new LinearLayoutManager(this);
        articleLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewArticleRecycler.setLayoutManager(articleLayoutManager);
        articleAdapter = new CollegeArticleRecyclerAdapter();
        viewArticleRecycler.setAdapter(articleAdapter);
        articleAdapter.setShowBottomDivider(true);
        articleAdapter.setListener(article -> openArticle(article));

        // 加载更多
        viewLectureRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载分页
                if (loading) {
                    return;
                }
                // Requests page pageNo + 1 through refreshSearch. The loading guard keeps repeated
                // scroll events from stacking requests, and endReached stops paging once a
                // response comes back empty.
                if (!endReached) {
                    loading = true;
                    refreshSearch();
                }
            }
        });

        // 搜索前的状态
        searchType = 2;
        // Initial state: course mode, no sort, category 0, empty keyword and nothing loaded. The
        // result panels stay hidden until the first search.
        viewType.setText(R.string.course);
        viewTypeSelectorLayout.setVisibility(View.GONE);
        viewCourseLayout.setVisibility(View.GONE);
        viewNewsLayout.setVisibility(View.GONE);
        viewCancel.setVisibility(View.GONE);

        searchKeyword = "";
        categoryId = 0;
        sortType = 0;
        sortToggled = false;
        pageNo = 0;
        loading = false;
        endReached = false;

        // Unchecked cast of the extra written by launch under the same key. The list is only
        // stored here for openLecture.
        popularLectures = (List<VideoInfo>) getIntent().getSerializableExtra("popular_lectures");

        // 获取热门搜索
        loadPopularSearches();
    }

    public final void loadPopularSearches() {
        // Fetches the hot-search keywords once at start-up. The response is observed on
        // MAIN_SCHEDULER, so the tag views are created and added on the main thread.
        LectureApi.getInstance().getPopularSearch()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed request is only logged, and the tag area stays empty.
                        Logger.errorWithThrowable(TAG, "getPopularSearch error", t);
                    }

                    @Override
                    public void onNext(ApiStringResult result) {
                        Logger.debug(TAG, "getPopularSearch success");
                        try {
                            // result.result must be a JSON array in text form. Malformed text is
                            // caught below, and tags parsed before the error stay in the layout.
                            JSONArray jsonArray = new JSONArray(result.result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is read as text and becomes one clickable
                                // tag, appended to the flow layout in array order.
                                String searchTag = jsonArray.optString(i);
                                TextView tagView = createHistoryView(searchTag);
                                viewFlowLayout.addView(tagView, tagLayoutParams);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one single-line tag view with a fixed text style and padding taken from resources.
     * Its click listener captures the keyword, so a tap runs applyHistoryKeyword with exactly that
     * value.
     */
    public final TextView createHistoryView(final String value) {
        TextView tagView = new TextView(this);
        tagView.setTextSize(14);
        tagView.setTextColor(Color.parseColor("#656565"));
        tagView.setSingleLine();
        tagView.setBackgroundResource(R.drawable.search_record_background);
        Resources resources = getResources();
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.search_record_padding_horizontal);
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.search_record_padding_vertical);
        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tagView.setText(value);
        tagView.setOnClickListener(v -> applyHistoryKeyword(value, v));
        return tagView;
    }

    // 点击热门搜索关键词
    private void applyHistoryKeyword(String keyword, View v) {
        CommonUtils.hideKeyboard(viewSearchEdit);

        viewSearchEdit.setText(keyword);

        // Same reset as a keyboard search, but the keyword comes from the tag and is also written
        // into the edit box. The current searchType is kept, so a tag searches whichever mode is
        // selected.
        categoryId = 0;
        sortType = 0;
        sortToggled = false;
        pageNo = 0;
        loading = false;
        endReached = false;
        searchKeyword = keyword;
        reloadSearch();
        viewCancel.setVisibility(View.VISIBLE);
    }


    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // 点击键盘上的搜索键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(viewSearchEdit);

            // The raw box text is used, so an empty box still runs a search with an empty keyword.
            searchKeyword = viewSearchEdit.getText().toString();
            categoryId = 0;
            sortType = 0;
            sortToggled = false;
            pageNo = 0;
            loading = false;
            endReached = false;
            reloadSearch();
            viewCancel.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        return false;
    }

    // 重新搜索
    public final void refreshSearch() {
        // Resets nothing itself. With pageNo unchanged it requests the next page, which is how
        // onLoadMore pages.
        reloadSearch();
    }

    /// 点击按时间的排序
    public final void toggleTimeSort() {
        // Three-step cycle on one button. From any other sort it selects time order (sortType 2,
        // not toggled), a second tap sets sortToggled, and a third clears sorting: 0 → (2,false) →
        // (2,true) → (0,false).
        if (sortType == 2) {
            if (!sortToggled) {
                sortToggled = true;
            } else {
                sortType = 0;
                sortToggled = false;
            }
        } else {
            sortType = 2;
            sortToggled = false;
        }

        // Any sort change restarts from the first page, so the list is replaced rather than
        // extended.
        pageNo = 0;
        loading = false;
        endReached = false;
        reloadSearch();
    }

    /// 点击按浏览量的排序
    public final void toggleTimesSort() {
        // Same three-step cycle as toggleTimeSort, but for view-count order, sortType 1. Pressing
        // it while time order is active switches straight to (1,false).
        if (sortType == 1) {
            if (!sortToggled) {
                sortToggled = true;
            } else {
                sortType = 0;
                sortToggled = false;
            }
        } else {
            sortType = 1;
            sortToggled = false;
        }

        pageNo = 0;
        loading = false;
        endReached = false;
        reloadSearch();
    }

    // 重新获取搜索结果
    public final void reloadSearch() {
        // Shows only the panel for the current mode. A searchType other than 1 or 2 hides both
        // panels and sends no request.
        viewCourseLayout.setVisibility(searchType == 2 ? View.VISIBLE : View.GONE);
        viewNewsLayout.setVisibility(searchType == 1 ? View.VISIBLE : View.GONE);
        if (this.searchType == 2) {
            searchCourses();
        } else if (this.searchType == 1) {
            searchNews();
        }
    }

    public final void searchCourses() {
        // page is one-based because pageNo counts pages already loaded: pageNo 0 requests page 1,
        // and pageNo 3 requests page 4. Page size is fixed at 20.
        int page = pageNo + 1;
        // Incrementing the counter makes every earlier in-flight request stale. A sort change
        // during a slow load therefore cannot mix old results into the new list.
        final int generation = ++searchGeneration;
        loading = true;
        Logger.debug(TAG, "searchCourse - pageNo:" + page + ", pageSize:20");
        LectureApi.getInstance().searchCourse(searchKeyword, categoryId, sortType, sortToggled, page, 20)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<VideoInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.errorWithThrowable(TAG, "searchCourse error", t);
                        // A stale request's error is logged but leaves loading and the screen
                        // untouched, because a newer request now owns them.
                        if (generation != searchGeneration) {
                            return;
                        }
                        loading = false;
                        showError(t);
                    }

                    @Override
                    public void onNext(List<VideoInfo> list) {
                        Logger.debug(TAG, "searchCourse success");
                        if (generation != searchGeneration) {
                            return;
                        }
                        loading = false;
                        // pageNo is still 0 only for the first page of a fresh search, so that
                        // response replaces the list instead of extending it.
                        if (pageNo == 0) {
                            lectureList.clear();
                        }

                        appendLectures(list);
                    }
                });
    }

    public final void searchNews() {
        // Same generation, paging and page-size rules as searchCourses, applied to searchNews and
        // the article list.
        final int page = pageNo + 1;
        final int generation = ++searchGeneration;
        loading = true;
        Logger.debug(TAG, "searchNews - pageNo:" + page + ", pageSize:20");
        LectureApi.getInstance().searchNews(searchKeyword, categoryId, sortType, sortToggled, page, 20)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<Article>>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.errorWithThrowable(TAG, "searchNews error", t);
                        if (generation != searchGeneration) {
                            return;
                        }
                        loading = false;
                        showError(t);
                    }

                    @Override
                    public void onNext(List<Article> list) {
                        Logger.debug(TAG, "searchNews success");
                        if (generation != searchGeneration) {
                            return;
                        }
                        loading = false;
                        if (pageNo == 0) {
                            articleList.clear();
                        }
                        appendArticles(list);
                    }
                });

    }

    /**
     * A null or empty page marks the end and leaves pageNo unchanged. Otherwise pageNo advances by
     * one and the page is appended: pageNo 0 plus 20 articles gives pageNo 1 and 20 items. Both
     * branches pass the whole accumulated list to the adapter.
     */
    public final void appendArticles(List<Article> list) {
        if (list == null || list.isEmpty()) {
            // 不可能再有更多的搜索结果
            endReached = true;
        } else {
            pageNo++;
            articleList.addAll(list);
        }
        articleAdapter.setArticles(articleList);
    }

    /**
     * Course counterpart of appendArticles, with the same end-of-results and pageNo rules.
     */
    public final void appendLectures(List<VideoInfo> list) {
        if (list == null || list.isEmpty()) {
            // 不可能再有更多的搜索结果
            endReached = true;
        } else {
            pageNo++;
            lectureList.addAll(list);
        }

        lectureAdapter.setLectures(lectureList);
    }

    // 点击课程列表
    private void onLectureSelected(VideoInfo lecture) {
        openLecture(lecture);
    }

    /**
     * Chooses by fileType. Type 2 opens ClassroomActivity with the lecture id and the popular
     * list, type 3 fetches the full lecture to open its PDF in WebActivity, and any other value
     * does nothing.
     */
    public final void openLecture(VideoInfo lecture) {
        if (lecture.fileType == 2) {
            ClassroomActivity.start(this, lecture.id, popularLectures);
        } else if (lecture.fileType == 3) {
            LectureApi.getInstance().getLectureById(lecture.id)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<VideoInfo>() {
                        @Override
                        public void onError(Throwable t) {
                            Logger.errorWithThrowable(TAG, "getLecture error", t);
                            showError(t);
                        }

                        @Override
                        public void onNext(VideoInfo result) {
                            // 隐藏页 例如 1,2,3,4,6,8,10,44-50
                            String pageIndexes = "";

                            // Turns hidePages into the nums list. Each comma entry is a single
                            // page or a from-to range, and only its first page is written, lowered
                            // by one plus the count of pages hidden by earlier entries. For
                            // "3,7-9,12": 3 gives 2; 7-9 gives 7-2=5 and hides three pages; 12
                            // gives 12-5=7. nums becomes "2,5,7".
                            if (!TextUtils.isEmpty(result.hidePages)) {
                                String[] rangeArray = result.hidePages.split(",");
                                StringBuilder pageIndexBuilder = new StringBuilder();
                                int skip = 0;
                                for (int i = 0; i < rangeArray.length; i++) {
                                    String range = rangeArray[i];
                                    // 2-10
                                    String[] rangeFromArray = range.split("-");
                                    // Each entry must be a plain integer; parseInt throws on
                                    // anything else, surrounding spaces included.
                                    int rangeFrom = Integer.parseInt(rangeFromArray[0]);
                                    skip++;
                                    int rangeStart = rangeFrom - skip;
                                    pageIndexBuilder.append(rangeStart);
                                    if (i < rangeArray.length - 1) {
                                        pageIndexBuilder.append(",");
                                    }
                                    int rangeStop = rangeFrom;
                                    int rangeLast = rangeStop;
                                    if (rangeFromArray.length > 1) {
                                        rangeLast = Integer.parseInt(rangeFromArray[1]);
                                    }
                                    // Adds the extra pages of a range (to minus from), so later
                                    // entries shift by the whole range.
                                    skip += (rangeLast - rangeStop);
                                }
                                pageIndexes = pageIndexBuilder.toString();
                            }

                            String pdfUrl = result.pdfUrl;
                            try {
                                // The PDF address is percent-encoded so it fits inside the file
                                // query parameter. If encoding throws, the raw value is used.
                                pdfUrl = URLEncoder.encode(pdfUrl, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // The viewer page receives the computed list as nums and the encoded
                            // address as file. An empty hidePages gives an empty nums value.
                            String openWebUrl = String.format("http://college.example/pdf/web/viewer.html?nums=%s&file=%s", pageIndexes, pdfUrl);
                            WebActivity.start(CollegeSearchActivity.this, openWebUrl);
                        }
                    });
        }
    }

    public final void onFilterClick() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // 显示筛选器
        int shownIndex = 0;
        // Opens the filter screen with the current mode and category, and shownIndex 0.
        // onActivityResult accepts a category result under request code 0.
        CollegeSearchFilterActivity.start(this, searchType, categoryId, shownIndex);
    }

    // 文章详情
    private void openArticle(Article article) {
        CollegeArticleActivity.start(this, article);
    }


    /**
     * hotLectures must be a Serializable List such as ArrayList, because the cast happens before
     * putExtra. initViews reads the list back under the popular_lectures key.
     */
    public static void launch(Context context, List<VideoInfo> hotLectures) {
        Intent service = new Intent(context, CollegeSearchActivity.class);
        service.putExtra("popular_lectures", (Serializable) hotLectures);
        context.startActivity(service);
    }
}
