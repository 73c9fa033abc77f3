/*
 * Lists the articles of one category page by page, PAGE_SIZE at a time, appending each page to one
 * growing list that CollegeArticleRecyclerAdapter displays. initView requests the first page.
 * Later pages are requested when OnLoadMoreListener fires, gated by the loading and noMore flags
 * that fetchArticles and onArticlesLoaded update. pageNo counts pages already received, so each
 * request asks for pageNo + 1, and a null or empty page ends paging. Tapping a row opens
 * CollegeArticleActivity.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.CollegeArticleRecyclerAdapter;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.Article;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeArticlesActivity extends BaseActivity {

    public static final String TAG = CollegeArticlesActivity.class.getSimpleName();
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public CollegeArticleRecyclerAdapter adapter;

    /**
     * All articles received so far across pages; the adapter is handed this same list after every
     * response.
     */
    public List<Article> articles = new ArrayList<>();
    /**
     * Pages received so far; 0 before the first response, so the first request asks for page 1.
     */
    public int pageNo;
    /**
     * True while a request is in flight, so repeated scroll callbacks cannot start a second one.
     */
    public boolean loading;
    /**
     * Set once a page comes back null or empty; no further pages are requested after that.
     */
    public boolean noMore;

    public int categoryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_articles);
        ButterKnife.bind(this);
        initView();
    }

    private void onLeftClick(View view) {
        finish();
    }

    private void openArticle(Article article) {
        CollegeArticleActivity.start(this, article);
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#ffffff", true);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        viewTitleBar.setCenterText(title);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onLeftClick);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        CollegeArticleRecyclerAdapter adapter = new CollegeArticleRecyclerAdapter();
        this.adapter = adapter;
        viewRecycler.setAdapter(adapter);
        adapter.setShowTopDivider(true);
        adapter.setShowBottomDivider(true);
        adapter.setListener(this::openArticle);
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading || noMore) {
                    return;
                }
                // Set before requesting so a callback arriving before the response is dropped by
                // the guard above.
                loading = true;
                requestNextPage(CollegeArticlesActivity.this);
            }
        });

        pageNo = 0;
        // initView starts the first fetch itself, so loading is raised here to block a load-more
        // during it.
        loading = true;
        noMore = false;
        // A missing extra defaults to 0, which is still sent as the category to getArticles.
        categoryId = intent.getIntExtra("category_id", 0);
        fetchArticles();
    }

    public final void fetchArticles() {
        // The local copy asks for the next page without advancing the field; pageNo moves only in
        // onArticlesLoaded after a non-empty page, so a failed request retries the same page. With
        // 2 pages received this asks for page 3.
        int pageNo = this.pageNo + 1;
        Logger.info(TAG, "getArticles - pageNo:" + pageNo + ", pageSize:" + PAGE_SIZE);
        LectureApi.getInstance()
                .getArticles(categoryId, pageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<Article>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getArticles error", e);
                        // Clearing loading lets the next scroll retry; noMore is left as it was.
                        loading = false;
                        showError(e);
                    }

                    @Override
                    public void onNext(List<Article> list) {
                        Logger.info(TAG, "getArticles success");
                        loading = false;
                        appendArticles(CollegeArticlesActivity.this, list);
                    }
                });
    }

    public static void requestNextPage(CollegeArticlesActivity activity) {
        activity.loadNextPage();
    }

    public final void loadNextPage() {
        fetchArticles();
    }

    public static void appendArticles(CollegeArticlesActivity activity, List<Article> articles) {
        activity.onArticlesLoaded(articles);
    }

    public final void onArticlesLoaded(List<Article> articles) {
        // A null or empty page marks the end and does not advance pageNo.
        if (articles == null || articles.isEmpty()) {
            noMore = true;
        } else {
            pageNo++;
            this.articles.addAll(articles);
        }
        // Runs in both branches, so the adapter receives the list even when the very first page is
        // empty.
        adapter.setArticles(this.articles);
    }

    /**
     * Extra keys here must match those read in initView.
     */
    public static void start(Context context, int categoryId, String title) {
        Intent intent = new Intent(context, CollegeArticlesActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
