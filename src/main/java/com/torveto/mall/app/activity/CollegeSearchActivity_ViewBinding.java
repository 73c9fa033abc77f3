/*
 * ButterKnife binding for CollegeSearchActivity. The constructor finds each required view in the
 * source hierarchy and stores it in the activity's fields. It also attaches debouncing click
 * listeners that forward to the activity's @OnClick handlers. Views that only carry a click
 * handler are kept in private fields here so unbind can detach their listeners. unbind works once:
 * it nulls the activity's view fields, removes every listener it installed, and throws if called
 * again.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.FlowLayout;

public class CollegeSearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private CollegeSearchActivity target;

    /**
     * Views holding listeners installed by this binding, kept only so unbind can clear them.
     */
    private View viewCancel;
    private View viewCourse;
    private View viewNews;
    private View viewTypeLayout;
    private View viewLectureTime;
    private View viewLectureTimes;
    private View viewLectureFilter;
    private View viewArticleTime;
    private View viewArticleTimes;
    private View viewArticleFilter;

    @UiThread
    public CollegeSearchActivity_ViewBinding(final CollegeSearchActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The description string only appears in that exception message.
        target.viewType = Utils.findRequiredViewAsType(source, R.id.view_type, "field 'viewType'", TextView.class);
        target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        // A view that is both a field and a click target is fetched once, cast into the activity
        // field, and kept locally for unbind.
        View view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
        target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
        viewCancel = view;
        // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a
        // fast double tap runs onCancelClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        target.viewTypeSelectorLayout = Utils.findRequiredViewAsType(source, R.id.view_type_selector_layout, "field 'viewTypeSelectorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_course, "field 'viewCourse' and method 'onCourseClick'");
        target.viewCourse = Utils.castView(view, R.id.view_course, "field 'viewCourse'", TextView.class);
        viewCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCourseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_news, "field 'viewNews' and method 'onNewsClick'");
        target.viewNews = Utils.castView(view, R.id.view_news, "field 'viewNews'", TextView.class);
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsClick();
            }
        });
        target.viewFlowLayout = Utils.findRequiredViewAsType(source, R.id.view_flow_layout, "field 'viewFlowLayout'", FlowLayout.class);
        target.viewCourseLayout = Utils.findRequiredViewAsType(source, R.id.view_course_layout, "field 'viewCourseLayout'", LinearLayout.class);
        target.viewNewsLayout = Utils.findRequiredViewAsType(source, R.id.view_news_layout, "field 'viewNewsLayout'", LinearLayout.class);
        target.viewLectureRecycler = Utils.findRequiredViewAsType(source, R.id.view_lecture_recycler, "field 'viewLectureRecycler'", RecyclerView.class);
        target.viewArticleRecycler = Utils.findRequiredViewAsType(source, R.id.view_article_recycler, "field 'viewArticleRecycler'", RecyclerView.class);
        // view_type_layout and the sort and filter buttons are only click targets with no activity
        // field, so their description names just the method.
        view = Utils.findRequiredView(source, R.id.view_type_layout, "method 'onTypeLayoutClick'");
        viewTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_time, "method 'onLectureTimeClick'");
        viewLectureTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_times, "method 'onLectureTimesClick'");
        viewLectureTimes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureTimesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_filter, "method 'onLectureFilterClick'");
        viewLectureFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_time, "method 'onArticleTimeClick'");
        viewArticleTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_times, "method 'onArticleTimesClick'");
        viewArticleTimes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleTimesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_filter, "method 'onArticleFilterClick'");
        viewArticleFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleFilterClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken before this.target is nulled. The rest of the method can still
        // reach the activity, while a repeat call fails the null check.
        CollegeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewType = null;
        target.viewSearchEdit = null;
        target.viewCancel = null;
        target.viewTypeSelectorLayout = null;
        target.viewCourse = null;
        target.viewNews = null;
        target.viewFlowLayout = null;
        target.viewCourseLayout = null;
        target.viewNewsLayout = null;
        target.viewLectureRecycler = null;
        target.viewArticleRecycler = null;

        // Each stored view has its listener removed before the reference is dropped, so no click
        // reaches the activity after unbind.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewCourse.setOnClickListener(null);
        viewCourse = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewTypeLayout.setOnClickListener(null);
        viewTypeLayout = null;
        viewLectureTime.setOnClickListener(null);
        viewLectureTime = null;
        viewLectureTimes.setOnClickListener(null);
        viewLectureTimes = null;
        viewLectureFilter.setOnClickListener(null);
        viewLectureFilter = null;
        viewArticleTime.setOnClickListener(null);
        viewArticleTime = null;
        viewArticleTimes.setOnClickListener(null);
        viewArticleTimes = null;
        viewArticleFilter.setOnClickListener(null);
        viewArticleFilter = null;
    }

}
