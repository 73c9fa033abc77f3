/*
 * Fills the lecture overview: a lecturer card with cover image, name, company and resume, a
 * plain-text description, and an HTML course outline that may contain images. The constructor
 * binds the views and hides all three sections. bindOverview then writes every field and shows
 * each section only when the text that drives it is non-empty, so a section stays hidden until
 * data arrives.
 */
package com.torveto.mall.app.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import com.bumptech.glide.Glide;
import app.base.BaseActivity;
import com.torveto.mall.common.model.Lecture;
import app.util.HtmlImageGetter;

/**
 * @className: LectureCourseOverviewViewHolder
 * @description: 课程信息ViewHolder
 */
public class LectureCourseOverviewViewHolder {

    @BindView(R.id.view_lecturer_qualification_layout)
    public LinearLayout viewLecturerQualificationLayout;

    @BindView(R.id.view_docent_cover)
    public CircleImageView viewDocentCover;
    @BindView(R.id.view_docent_name)
    public TextView viewDocentName;
    @BindView(R.id.view_docent_company)
    public TextView viewDocentCompany;
    @BindView(R.id.view_docent_resume)
    public TextView viewDocentResume;

    @BindView(R.id.view_course_overview_layout)
    public LinearLayout viewCourseOverviewLayout;

    @BindView(R.id.view_desc)
    public TextView viewDesc;

    @BindView(R.id.view_course_outline_layout)
    public LinearLayout viewCourseOutlineLayout;

    @BindView(R.id.view_outline)
    public TextView viewOutline;

    public BaseActivity host;

    public LectureCourseOverviewViewHolder(BaseActivity host, View rootView) {
        ButterKnife.bind(this, rootView);
        this.host = host;
        hideSections();
    }

    /**
     * 隐藏各子栏目
     */
    public final void hideSections() {
        viewLecturerQualificationLayout.setVisibility(View.GONE);
        viewCourseOverviewLayout.setVisibility(View.GONE);
        viewCourseOutlineLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定数据，各子栏目若无数据则不显示
     * @param lecture 讲座
     */
    public void bindOverview(Lecture lecture) {

        // lecture must be non-null, since its fields are read directly. Glide loads the cover
        // asynchronously and ties the request to the host activity's lifecycle.
        Glide.with(host).load(lecture.extendDocentCover).into(viewDocentCover);
        viewDocentName.setText(lecture.extendDocentName);
        viewDocentCompany.setText(lecture.extendDocentCompany);
        viewDocentResume.setText(lecture.extendDocentResume);

        viewDesc.setText(lecture.extendDesc);


        // Html.fromHtml asks this getter for a drawable for each img tag it meets. A null outline
        // is parsed as an empty string instead.
        HtmlImageGetter imageGetter = new HtmlImageGetter(host, viewOutline);
        viewOutline.setText(
                Html.fromHtml(lecture.extendOutline == null ? "" : lecture.extendOutline, imageGetter, null)
        );


        // Only the resume decides whether the lecturer card shows, so a lecture with a name but a
        // null or empty resume still hides the whole card. TextUtils.isEmpty treats null and ""
        // alike.
        viewLecturerQualificationLayout.setVisibility(
                TextUtils.isEmpty(lecture.extendDocentResume) ? View.GONE : View.VISIBLE
        );

        viewCourseOverviewLayout.setVisibility(
                TextUtils.isEmpty(lecture.extendDesc) ? View.GONE : View.VISIBLE
        );

        viewCourseOutlineLayout.setVisibility(
                TextUtils.isEmpty(lecture.extendOutline) ? View.GONE : View.VISIBLE
        );

    }
}
