/*
 * Resolves the nine views of LectureCourseOverviewViewHolder by id within the source view and
 * assigns them to its public fields. Each view is checked against its declared class.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import butterknife.internal.Utils;

public class LectureCourseOverviewViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so the layout passed in must contain all nine ids, including the
   * three section containers. A missing id or a view of another class makes findRequiredViewAsType
   * throw with the quoted field description.
   */
  @UiThread
  public LectureCourseOverviewViewHolder_ViewBinding(LectureCourseOverviewViewHolder target,
      View source) {
    target.viewLecturerQualificationLayout = Utils.findRequiredViewAsType(source, R.id.view_lecturer_qualification_layout, "field 'viewLecturerQualificationLayout'", LinearLayout.class);
    // The cover is cast to the app's CircleImageView, so the layout must use that class for
    // view_docent_cover.
    target.viewDocentCover = Utils.findRequiredViewAsType(source, R.id.view_docent_cover, "field 'viewDocentCover'", CircleImageView.class);
    target.viewDocentName = Utils.findRequiredViewAsType(source, R.id.view_docent_name, "field 'viewDocentName'", TextView.class);
    target.viewDocentCompany = Utils.findRequiredViewAsType(source, R.id.view_docent_company, "field 'viewDocentCompany'", TextView.class);
    target.viewDocentResume = Utils.findRequiredViewAsType(source, R.id.view_docent_resume, "field 'viewDocentResume'", TextView.class);
    target.viewCourseOverviewLayout = Utils.findRequiredViewAsType(source, R.id.view_course_overview_layout, "field 'viewCourseOverviewLayout'", LinearLayout.class);
    target.viewDesc = Utils.findRequiredViewAsType(source, R.id.view_desc, "field 'viewDesc'", TextView.class);
    target.viewCourseOutlineLayout = Utils.findRequiredViewAsType(source, R.id.view_course_outline_layout, "field 'viewCourseOutlineLayout'", LinearLayout.class);
    target.viewOutline = Utils.findRequiredViewAsType(source, R.id.view_outline, "field 'viewOutline'", TextView.class);
  }

  /**
   * Releases nothing, so the target's fields stay assigned after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
