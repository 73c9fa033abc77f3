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

/**
 * ButterKnife.bind finds this class by its TargetName_ViewBinding name. Ids, field names and
 * method names here must match the annotations on CollegeSearchActivity.
 */
public class CollegeSearchActivity_ViewBinding implements Unbinder {
    @UiThread
    public CollegeSearchActivity_ViewBinding(final CollegeSearchActivity target, View source) {
        target.viewType = Utils.findRequiredViewAsType(source, R.id.view_type, "field 'viewType'", TextView.class);
        target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        // view_cancel is both a bound field and a click target, so the view is looked up once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
        target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being dispatched, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        target.viewTypeSelectorLayout = Utils.findRequiredViewAsType(source, R.id.view_type_selector_layout, "field 'viewTypeSelectorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_course, "field 'viewCourse' and method 'onCourseClick'");
        target.viewCourse = Utils.castView(view, R.id.view_course, "field 'viewCourse'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCourseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_news, "field 'viewNews' and method 'onNewsClick'");
        target.viewNews = Utils.castView(view, R.id.view_news, "field 'viewNews'", TextView.class);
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
        // view_type_layout has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.view_type_layout, "method 'onTypeLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_time, "method 'onLectureTimeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_times, "method 'onLectureTimesClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureTimesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_lecture_filter, "method 'onLectureFilterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLectureFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_time, "method 'onArticleTimeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_times, "method 'onArticleTimesClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleTimesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_article_filter, "method 'onArticleFilterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArticleFilterClick();
            }
        });
    }

    /**
     * Nothing is released here. The fields and listeners set above stay in place after unbind.
     */
    @Override
    public void unbind() {
    }

}
