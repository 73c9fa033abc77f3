/*
 * Shows one article: its title, creation date and HTML body, taken from the Article that start
 * puts into the intent. bindArticle fills the views from that object. When the article arrives
 * without content, it fetches the article by id through LectureApi and renders the returned body
 * with setContent on the main scheduler. The request is composed with bindToLifecycle(), the same
 * way as every other request in these screens.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.Article;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.AppFormatUtils;
import app.util.HtmlImageGetter;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.CommonUtils;

public class CollegeArticleActivity extends BaseActivity {

    public static final String TAG = CollegeArticleActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_title)
    public TextView viewTitle;

    @BindView(R.id.view_created_at)
    public TextView viewCreatedAt;

    @BindView(R.id.view_content)
    public TextView viewContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_article);
        // Must run before initView, which dereferences the bound view fields; without it they
        // would still be null.
        ButterKnife.bind(this);
        initView();
    }

    private void onLeftClick(View view) {
        finish();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onLeftClick);

        Intent intent = getIntent();
        // A missing extra yields null, which bindArticle skips, so the screen stays blank with no
        // request made.
        Article article = (Article) intent.getSerializableExtra("article");
        bindArticle(article);
    }

    public final void bindArticle(Article article) {
        if (article != null) {
            viewTitle.setText(AppFormatUtils.toDisplayText(article.title));
            // createdAt goes through CommonUtils with a year, month and day pattern, so the time
            // of day is not shown.
            viewCreatedAt.setText(CommonUtils.formatDate(article.createdAt, "yyyy年MM月dd日"));

            String content = article.content;
            // Called before the null check so any body that came with the extra shows at once;
            // setContent itself ignores null.
            setContent(content);

            if (content == null) {
                // Only a null body triggers the fetch; an empty string is rendered as is and never
                // refetched.
                loadArticle(article.id);
            }
        }
    }

    public final void loadArticle(int id) {
        LectureApi.getInstance()
                .getArticle(id)
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<Article>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getArticle error", e);
                        showError(e);
                    }

                    @Override
                    public void onNext(Article article) {
                        Logger.info(TAG, "getArticle success");
                        // A null response leaves the title and date from the extra on screen with
                        // no body.
                        if (article != null) {
                            showContent(CollegeArticleActivity.this, article.content);
                        }
                    }
                });
    }

    public final void setContent(String content) {
        if (content != null) {
            // The HtmlImageGetter is bound to viewContent so inline images in the HTML are fetched
            // through it; the null tag handler leaves unknown tags unhandled.
            viewContent.setText(Html.fromHtml(content, new HtmlImageGetter(this, viewContent), null));
        }
    }

    /**
     * Static forwarder so the anonymous observer can reach setContent on the outer instance.
     */
    public static void showContent(CollegeArticleActivity activity, String content) {
        activity.setContent(content);
    }

    /**
     * The key "article" must match the one initView reads back with getSerializableExtra.
     */
    public static void start(Context context, Article article) {
        Intent intent = new Intent(context, CollegeArticleActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }
}
