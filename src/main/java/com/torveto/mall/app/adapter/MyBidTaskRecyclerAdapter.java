/*
 * Draws a vertical timeline of Milestone tasks. Each node shows an end date, a name, a status
 * indicator, connecting lines, an expandable file list and an optional red dot. State lives in
 * three places: the tasks list, each Milestone's checked flag for expansion, and selectedId for
 * the task marked with the dot. Tapping a completed node toggles its checked flag and, when its
 * files are null, reports the task id and position to OnTaskExpandListener. Tapping the selected
 * node clears selectedId. Any change redraws all rows, because line visibility depends on position
 * and list size.
 */
package com.torveto.mall.app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import app.model.Milestone;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBidTaskRecyclerAdapter
    extends RecyclerView.Adapter {

  public List<Milestone>         tasks = new ArrayList<>();
  /**
   * The id of the task that shows the red dot; null or empty means no task is marked.
   */
  public String                        selectedId;
  public OnTaskExpandListener expandListener;

  public MyBidTaskRecyclerAdapter() {

  }

  public void setTasks(List<Milestone> tasks) {
    if (tasks != null) {
      this.tasks = tasks;
      notifyDataSetChanged();
    }
  }

  /**
   * A null list ignores both arguments, leaving the previous selection in place.
   */
  public void setTasksWithSelection(List<Milestone> tasks, String selectedId) {
    if (tasks != null) {
      this.tasks = tasks;
      this.selectedId = selectedId;
      notifyDataSetChanged();
    }
  }

  public void setOnTaskExpandListener(MyBidTaskRecyclerAdapter.OnTaskExpandListener clickListener) {
    this.expandListener = clickListener;

  }

  /**
   * Example: a status 2 task with null files and checked false calls the listener, sets checked to
   * true and redraws. The same task tapped again with files loaded just flips checked back to
   * false.
   */
  private void onNodeClicked(Milestone task, int position, View view) {
    boolean changed = false;
    if (task.status == 2) {
      // Only a null list calls the listener. An empty list counts as present, so the listener is
      // not called again.
      if (task.files == null) {
        if (expandListener != null) {
          expandListener.onTaskExpand(task.id, position);
        }
      }
      // The flag flips straight away, whether or not the listener was called.
      tasks.get(position).checked = !task.checked;
      changed = true;
    }
    // Tapping the marked task clears the mark whatever its status. The empty string reads as no
    // selection through TextUtils.isEmpty, the same as null.
    if (!TextUtils.isEmpty(selectedId) && selectedId.equals(task.id)) {
      selectedId = "";
      changed = true;
    }

    // Tapping a node that is neither completed nor selected changes nothing and skips the redraw.
    if (changed) {
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return tasks.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    MyBidTaskRecyclerAdapter.MyBidTaskViewHolder viewHolder =
        (MyBidTaskViewHolder) holder;
    Milestone task = tasks.get(position);

    viewHolder.bind(task, position);

    // The click handler captures the task and position bound at this moment.
    viewHolder.viewNodeLayout.setOnClickListener((view) -> {
      onNodeClicked(task, position, view);
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View itemView = View.inflate(parent.getContext(),
        R.layout.view_my_bid_task_item, null);
    return new MyBidTaskRecyclerAdapter.MyBidTaskViewHolder(itemView);
  }


  /**
   * This is an inner, non-static class so that bind can read the outer tasks list and selectedId.
   */
  public class MyBidTaskViewHolder
      extends RecyclerView.ViewHolder {

    @BindView(R.id.view_indicator) public View     viewIndicator;
    @BindView(R.id.view_top_line) public View    viewTopLine;
    @BindView(R.id.view_bottom_line) public View            viewBottomLine;
    @BindView(R.id.view_date) public TextView     viewDate;
    @BindView(R.id.view_name) public TextView             viewName;
    @BindView(R.id.view_next) public ImageView            viewNext;
    @BindView(R.id.view_node_layout) public LinearLayout viewNodeLayout;
    @BindView(R.id.view_files_layout) public LinearLayout              viewFilesLayout;
    @BindView(R.id.view_files) public TextView              viewFiles;

    @BindView(R.id.view_red_dot) public View viewRedDot;


    public MyBidTaskViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The files area starts hidden; bind shows it only for checked tasks.
      viewFilesLayout.setVisibility(View.GONE);
    }

    public void bind(Milestone task, int position) {
      // An endAt of 0 is shown as a dash instead of a formatted date.
      viewDate.setText(task.endAt == 0 ? "-"
          : CommonUtils.formatDate(task.endAt, "yyyy-MM-dd"));
      viewName.setText(task.name);
      Resources res = itemView.getResources();
      Drawable indicator = null;
      int textColor = Color.BLACK;
      // Status 2 gets the complete indicator and status 1 the ongoing one, both with black text.
      // Any other value gets the unstarted indicator with grey #888888 text.
      if (task.status == 2) {
        indicator = res.getDrawable(R.drawable.bid_task_indicator_complete);
      }
      else if (task.status == 1) {
        indicator = res.getDrawable(R.drawable.bid_task_indicator_ongoing);
      }
      else {
        indicator = res.getDrawable(R.drawable.bid_task_indicator_unstart);
        textColor = Color.parseColor("#888888");
      }
      viewDate.setTextColor(textColor);
      viewName.setTextColor(textColor);

      viewIndicator.setBackground(indicator);
      // The chevron appears only on completed nodes, which are the only ones a tap can expand.
      viewNext.setVisibility(task.status == 2 ? View.VISIBLE : View.GONE);

      // Example: files ["a.pdf", "b.pdf"] produce 文件1：a.pdf, a newline, then 文件2：b.pdf, with no
      // trailing newline.
      List<String> files = task.files;
      if (files != null && !files.isEmpty()) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
          sb.append("文件" + (i + 1) + "：" + files.get(i));
          if (i < files.size() - 1) {
            sb.append("\n");
          }
        }
        viewFiles.setText(sb.toString());
        viewFiles.setVisibility(View.VISIBLE);
      }
      else {
        viewFiles.setVisibility(View.GONE);
      }

      // checked controls the chevron icon, the grey row background and the files area together.
      // viewFiles itself still shows only when the list is non-empty.
      if (task.checked) {
        viewNext.setImageResource(R.drawable.ic_open);
        viewNodeLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));
        viewFilesLayout.setVisibility(View.VISIBLE);
      }
      else {
        viewNext.setImageResource(R.drawable.ic_next);
        viewNodeLayout.setBackgroundColor(Color.TRANSPARENT);
        viewFilesLayout.setVisibility(View.GONE);
      }

      // The top line is hidden on the first node. The bottom line is hidden only on the last node
      // while it is collapsed, so an expanded last node draws its line past the files. With 3
      // tasks, position 2 unchecked hides the line and checked shows it; INVISIBLE keeps the
      // spacing.
      viewTopLine.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
      viewBottomLine.setVisibility(
          position >= tasks.size() - 1 && !task.checked ? View.INVISIBLE : View.VISIBLE);

      // The dot marks the node whose id equals selectedId; every other node keeps the dot's space
      // but hides it.
      if (!TextUtils.isEmpty(selectedId) && selectedId.equals(task.id)) {
        viewRedDot.setVisibility(View.VISIBLE);
      }
      else {
        viewRedDot.setVisibility(View.INVISIBLE);
      }
    }
  }


  /**
   * Called only for completed tasks whose files are null, with the task's id and its adapter
   * position.
   */
  public interface OnTaskExpandListener {

    void onTaskExpand(String taskId, int position);
  }
}
