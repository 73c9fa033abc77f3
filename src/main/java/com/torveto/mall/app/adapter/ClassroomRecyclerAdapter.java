/*
 * Builds the classroom screen as one RecyclerView with a horizontal strip of other lectures, a
 * comment title, the comments and a loading or no-more footer. getItemCount and getItemViewType
 * derive the row layout from the lecture list, the comment list and the two footer flags.
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder fills only the strip
 * and comment rows. The setters replace state and redraw everything, and lecture clicks in the
 * nested strip reach lectureListener through OtherViewHolder.
 */
package com.torveto.mall.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import com.bumptech.glide.Glide;

import app.model.TextTriple;
import app.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassroomRecyclerAdapter extends RecyclerView.Adapter {
    public List<VideoInfo> lectures;
    public List<TextTriple> comments;
    public OtherLectureRecyclerAdapter.OnLectureSelectedListener lectureListener;
    public boolean showFooterLoading;
    public boolean showFooterNoMore;

    public ClassroomRecyclerAdapter() {
        this.lectures = new ArrayList<>();
        this.comments = new ArrayList<>();
    }

    public void setComments(List<TextTriple> comments) {
        if (comments != null) {
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    /**
     * Both flags are stored as given, and nothing here stops both from being true.
     */
    public void setFooterState(boolean showLoading, boolean showNoMore) {
        this.showFooterLoading = showLoading;
        this.showFooterNoMore = showNoMore;
        notifyDataSetChanged();
    }

    public void setLectures(List<VideoInfo> lectures) {
        if (lectures != null) {
            this.lectures = lectures;
            notifyDataSetChanged();
        }
    }

    public void setLectureListener(OtherLectureRecyclerAdapter.OnLectureSelectedListener listener) {
        this.lectureListener = listener;
    }

    /**
     * Counts one row for the strip if there are any lectures, then a title plus one row per
     * comment if there are any comments, then one row for each true footer flag. For example, 2
     * lectures, 3 comments and loading on give 1 + 4 + 1 = 6 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (!lectures.isEmpty()) {
            count++;
        }
        if (!comments.isEmpty()) {
            count += comments.size() + 1;
        }
        if (showFooterLoading) {
            count += 1;
        }
        if (showFooterNoMore) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Without lectures the position shifts up by one, so one index table serves both cases: 0
        // is the strip, 1 the title, 2 to size+1 the comments and size+2 the footer.
        if (lectures.isEmpty()) {
            position += 1;
        }
        if (position == 0) {
            return TYPE_OTHER;
        } else {
            if (!comments.isEmpty()) {
                if (position == 1) {
                    return TYPE_COMMENT_TITLE;
                } else if (position > 1 && position < comments.size() + 2) {
                    return TYPE_COMMENT;
                } else if (position == comments.size() + 2) {
                    if (showFooterLoading) {
                        return TYPE_LOADING;
                    } else if (showFooterNoMore) {
                        return TYPE_NO_MORE;
                    }
                }
            }
            // Positions outside the table map to the empty row. With both footer flags true, the
            // second counted footer row gets TYPE_EMPTY. With no comments the comment block is
            // skipped, so any counted footer rows also get TYPE_EMPTY.
            return TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position; only strip and comment rows carry data, and
        // the rest are static layouts left unbound.
        int type = getItemViewType(position);
        if (type == TYPE_OTHER) {
            OtherViewHolder vh = (OtherViewHolder) holder;
            vh.setLectures(lectures);
        } else if (type == TYPE_COMMENT) {
            CommentViewHolder vh = (CommentViewHolder) holder;
            // Comments begin after the strip, if present, and the title. With lectures, position 2
            // gives 2 - 1 - 1 = 0, the first comment; without lectures, position 1 gives 1 - 0 - 1
            // = 0.
            int comment_first = lectures.isEmpty() ? 0 : 1;
            int selected = position - comment_first - 1;
            vh.bind(comments.get(selected));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        Context context = parent.getContext();
        if (viewType == TYPE_OTHER) {
            View itemView = View.inflate(context, R.layout.view_classroom_other_item, null);
            return new OtherViewHolder(itemView);
        } else if (viewType == TYPE_COMMENT_TITLE) {
            View itemView = View.inflate(context, R.layout.view_classroom_comment_title_item, null);
            return new TitleViewHolder(itemView);
        } else if (viewType == TYPE_COMMENT) {
            View itemView = View.inflate(context, R.layout.view_classroom_comment_item, null);
            return new CommentViewHolder(itemView);
        } else if (viewType == TYPE_LOADING) {
            View itemView = View.inflate(context, R.layout.view_loading_item, null);
            // Loading and no-more share one holder class; only the inflated layout differs.
            return new FooterViewHolder(itemView);
        } else if (viewType == TYPE_NO_MORE) {
            View itemView = View.inflate(context, R.layout.view_no_more_item, null);
            return new FooterViewHolder(itemView);
        } else {
            View itemView = View.inflate(context, R.layout.view_empty_item, null);
            return new EmptyViewHolder(itemView);
        }
    }

    /**
     * Not static, so it can read the adapter's current lectureListener on each click.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_recycler)
        public RecyclerView viewRecycler;

        public OtherLectureRecyclerAdapter lectureAdapter;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            // The lectures scroll horizontally inside this one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewRecycler.setLayoutManager(layoutManager);
            lectureAdapter = new OtherLectureRecyclerAdapter();
            viewRecycler.setAdapter(lectureAdapter);
            // Clicks from the nested adapter are forwarded with their position. The outer listener
            // is looked up at click time, so a listener set later still receives them.
            lectureAdapter.setOnLectureSelectedListener(this::onLectureClicked);
        }

        private void onLectureClicked(int position) {
            if (lectureListener != null) {
                lectureListener.onLectureSelected(position);
            }
        }

        public void setLectures(List<VideoInfo> items) {
            // Each bind hands the adapter's current lecture list to the nested adapter.
            lectureAdapter.setLectures(items);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_commentator_head)
        public CircleImageView viewCommentatorHead;
        @BindView(R.id.view_commentator_name)
        public TextView viewCommentatorName;
        @BindView(R.id.view_content)
        public TextView viewContent;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TextTriple item) {
            Glide.with(itemView.getContext()).load(item.first)
                    .placeholder(R.color.colorPlaceholder)
                    .into(viewCommentatorHead);
            viewCommentatorName.setText(item.second);
            viewContent.setText(item.third);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * These values are the view types returned to RecyclerView, and onCreateViewHolder picks the
     * layout by them, so they must stay distinct.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_COMMENT_TITLE = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_LOADING = 3;
    public static final int TYPE_NO_MORE = 4;
    public static final int TYPE_EMPTY = 5;
}
