/*
 * Shows an expert's profile (cover, name, position, achievement) and their lectures, loaded by the
 * id passed in the intent. A lecture tap is dispatched on fileType. Type 2 opens ClassroomActivity
 * with the popular-lecture list from the intent. Type 3 fetches the full lecture, turns its
 * hidePages ranges into a list of page numbers, and opens a PDF viewer page in WebActivity. Other
 * types do nothing.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torveto.mall.R;
import com.torveto.mall.app.adapter.ExpertLectureRecyclerAdapter;
import com.torveto.mall.app.view.CircleImageView;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.Expert;
import app.model.VideoInfo;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CollegeExpertActivity extends BaseActivity {

    public static final String TAG = CollegeExpertActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_cover)
    public CircleImageView viewCover;

    @BindView(R.id.view_name)
    public TextView viewName;

    @BindView(R.id.view_position)
    public TextView viewPosition;

    @BindView(R.id.view_achievement)
    public TextView viewAchievement;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public ExpertLectureRecyclerAdapter adapter;

    /**
     * The popular-lecture list from the intent, not the expert's own lectures; only passed on to
     * ClassroomActivity.
     */
    public List<VideoInfo> lectures;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_expert);
        ButterKnife.bind(this);
        initView();
    }

    private void onLeftClick(View view) {
        finish();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.expert_lecturer);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onLeftClick);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        ExpertLectureRecyclerAdapter adapter = new ExpertLectureRecyclerAdapter();
        this.adapter = adapter;
        viewRecycler.setAdapter(adapter);
        adapter.setListener(this::onLectureClick);

        Intent intent = getIntent();
        // A missing id defaults to 0 and is still sent to getExpert.
        int id = intent.getIntExtra("id", 0);
        // Unchecked cast of the serialized extra; null when start was not used or no list was
        // given.
        lectures = (List<VideoInfo>) intent.getSerializableExtra("popular_lectures");

        fetchExpert(id);
    }

    private void onLectureClick(VideoInfo lecture) {
        openLecture(lecture);
    }

    public final void openLecture(VideoInfo lecture) {
        if (lecture.fileType == 2) {
            // Hands over the intent's list, not expert.lectures shown in this screen's adapter.
            ClassroomActivity.start(this, lecture.id, lectures);
        } else if (lecture.fileType == 3) {
            LectureApi.getInstance()
                    .getLectureById(lecture.id)
                    .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<VideoInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.errorWithThrowable(TAG, "getLecture error", e);
                            showError(e);
                        }

                        @Override
                        public void onNext(VideoInfo lecture) {
                            // With no hidden pages nums stays empty, so the viewer URL carries an
                            // empty nums parameter.
                            String nums = "";
                            if (!TextUtils.isEmpty(lecture.hidePages)) {
                                // hidePages is comma-separated, each entry either a single page
                                // such as "7" or a range such as "3-5".
                                String[] hidePagesArr = lecture.hidePages.split(",");
                                StringBuilder numsBuilder = new StringBuilder();
                                // Each hidden range is listed at its start page, shifted back by the pages hidden before it
                                int hiddenCount = 0;
                                // For "3-5,9": start 3, hiddenCount 1, appends 2, then the range
                                // adds 5-3 so hiddenCount is 3; next, start 9, hiddenCount 4,
                                // appends 5. nums ends as "2,5".
                                for (int i = 0; i < hidePagesArr.length; i++) {
                                    String[] part = hidePagesArr[i].split("-");
                                    // Entries that are not plain integers, including ones with
                                    // spaces around them, throw NumberFormatException here.
                                    int startPage = Integer.parseInt(part[0]);
                                    hiddenCount++;
                                    numsBuilder.append(startPage - hiddenCount);
                                    // Commas go only between entries, so no trailing comma is
                                    // produced.
                                    if (i < hidePagesArr.length - 1) {
                                        numsBuilder.append(",");
                                    }
                                    if (part.length > 1) {
                                        hiddenCount += Integer.parseInt(part[1]) - startPage;
                                    }
                                }
                                nums = numsBuilder.toString();
                            }

                            String file = lecture.pdfUrl;
                            try {
                                // Percent-encoding lets the PDF URL travel as the value of the
                                // file query parameter without its own ? and & splitting the outer
                                // URL.
                                file = URLEncoder.encode(file, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String url = String.format("http://college.example/pdf/web/viewer.html?nums=%s&file=%s", nums, file);
                            WebActivity.start(CollegeExpertActivity.this, url);
                        }
                    });
        }
    }

    public final void fetchExpert(int id) {
        LectureApi.getInstance()
                .getExpert(id)
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<Expert>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getExpert error", e);
                        showError(e);
                    }

                    @Override
                    public void onNext(Expert expert) {
                        Logger.info(TAG, "getExpert success");
                        showExpert(CollegeExpertActivity.this, expert);
                    }
                });
    }

    public final void bindExpert(Expert expert) {
        // expert is dereferenced without a check, so a null response fails here.
        Glide.with(this).load(expert.cover).into(viewCover);
        viewName.setText(expert.name);
        viewPosition.setText(expert.position);
        viewAchievement.setText(expert.achievement);
        // The adapter lists the expert's own lectures; taps on them reach openLecture through
        // onLectureClick.
        adapter.setLectures(expert.lectures);
    }

    public static void showExpert(CollegeExpertActivity activity, Expert expert) {
        activity.bindExpert(expert);
    }

    public static void start(Context context, int id, List<VideoInfo> popularLectures) {
        Intent intent = new Intent(context, CollegeExpertActivity.class);
        intent.putExtra("id", id);
        // The cast lets the list go through putExtra as Serializable; the list passed in must
        // really be serializable or this throws.
        intent.putExtra("popular_lectures", (Serializable) popularLectures);
        context.startActivity(intent);
    }
}
