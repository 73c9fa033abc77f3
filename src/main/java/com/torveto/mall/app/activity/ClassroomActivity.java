/*
 * Shows one video lecture with its player, like count, paged comments and a list of other
 * lectures. Data flows from the launching Intent into initView, which sets up the views and the
 * Aliyun player and then fires separate requests for the lecture, the first comment page and the
 * other-lecture list. When the lecture arrives, bindLecture fills the views and hands the video id
 * and play auth to the player; playback is only prepared when the user taps the large start
 * button. Player callbacks and MediaController actions share the flags prepared, completed and
 * previewOnly. updatePreviewState sets previewOnly, and while it is set playback stops at the
 * 60000 ms mark.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.torveto.mall.R;
import com.torveto.mall.app.adapter.ClassroomRecyclerAdapter;
import com.torveto.mall.app.dialog.AppDialog;
import com.torveto.mall.app.dialog.CommentEditDialog;
import com.torveto.mall.app.dialog.ShareDialog;
import com.torveto.mall.app.view.MediaController;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TitleBarView;

import app.UserManager;
import app.network.LectureApi;
import app.base.BaseActivity;
import app.model.ApiStringResult;
import app.model.TextTriple;
import app.model.UserInfo;
import app.model.VideoInfo;
import app.api.response.CommentPageParser;
import app.share.WeChatShare;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.network2.SimpleException;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClassroomActivity extends BaseActivity {
    public static final String TAG = ClassroomActivity.class.getSimpleName();

    /**
     * Opens the lecture screen. The list is cast to Serializable for the extra, so it must really
     * be a Serializable list at run time or the cast throws ClassCastException.
     */
    public static void start(Context from, int lectureId, List<VideoInfo> otherLectures) {
        Intent intent = new Intent(from, ClassroomActivity.class);
        intent.putExtra("lecture_id", lectureId);
        intent.putExtra("other_lectures", (Serializable) otherLectures);
        from.startActivity(intent);
    }

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_video_layout)
    public RelativeLayout viewVideoLayout;

    @BindView(R.id.view_surface)
    public SurfaceView viewSurface;

    @BindView(R.id.view_cover)
    public ImageView viewCover;

    @BindView(R.id.view_name)
    public TextView viewName;

    @BindView(R.id.view_video_info_layout)
    public LinearLayout viewVideoInfoLayout;

    @BindView(R.id.view_thumb)
    public ImageView viewThumb;

    @BindView(R.id.view_thumbs)
    public TextView viewThumbs;

    @BindView(R.id.view_video_time)
    public TextView viewVideoTime;

    @BindView(R.id.view_preview_tips)
    public TextView viewPreviewTips;

    @BindView(R.id.view_login_tips)
    public TextView viewLoginTips;

    @BindView(R.id.view_become_paying_customer)
    public TextView viewBecomePayingCustomer;

    @BindView(R.id.view_category)
    public TextView viewCategory;

    @BindView(R.id.view_upload_time)
    public TextView viewUploadTime;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    @BindView(R.id.view_start_large)
    public ImageView viewStartLarge;

    @BindView(R.id.view_comment_layout)
    public RelativeLayout viewCommentLayout;

    @BindView(R.id.view_comment_count)
    public TextView viewCommentCount;

    @BindView(R.id.view_preview_layout)
    public LinearLayout viewPreviewLayout;
    @BindView(R.id.view_media_controller)
    public MediaController viewMediaController;

    /**
     * Created in initView and released and nulled in onDestroy; every player call between those
     * two points assumes it is non-null.
     */
    public AliPlayer player;
    public ClassroomRecyclerAdapter adapter;
    public CommentEditDialog commentDialog;
    public AppDialog loginDialog;
    public ShareDialog shareDialog;

    /**
     * Null until the first getLectureById result reaches bindLecture, so any code reading
     * lecture.id before that point would fail.
     */
    public VideoInfo lecture;
    /**
     * The full list passed in by the caller. updateOtherLectures shows it without the current
     * lecture, and playOtherLecture passes it on unchanged to the next screen.
     */
    public List<VideoInfo> otherLectures;
    /**
     * All comment pages fetched so far, in order. submitComment clears it and onCommentsLoaded
     * appends to it.
     */
    public List<TextTriple> comments = new ArrayList<>();

    /**
     * Set only by onPlayerPrepared. onStartLargeClick uses it to decide between prepare() on the
     * first tap and start() on later taps.
     */
    public boolean prepared;
    /**
     * Number of non-empty comment pages loaded so far. loadComments asks for commentPage + 1, so 0
     * means page 1 comes next.
     */
    public int commentPage;
    /**
     * Guards the scroll listener so that only one load-more request runs at a time. It is cleared
     * in both the success and error callbacks.
     */
    public boolean loadingComments;
    /**
     * Set when a page comes back empty. After that, scrolling stops requesting more until
     * submitComment resets paging.
     */
    public boolean noMoreComments;
    public boolean previewOnly; // 只能试看标识
    public boolean completed; // 视频播放完成标识

    /**
     * Receives the on-screen controller's actions and passes them to the player, applying the
     * completion and preview rules along the way.
     */
    public MediaController.MediaControllerListener mediaControllerListener = new MediaController.MediaControllerListener() {

        @Override
        public void pause() {
            player.pause();
            viewStartLarge.setVisibility(View.VISIBLE);
        }

        @Override
        public void start() {
            // After playback has ended, play rewinds to 0 first, so a replay starts from the
            // beginning instead of the end position.
            if (completed){
                completed = false;
                player.seekTo(0);
            }
            player.start();
            viewStartLarge.setVisibility(View.GONE);
        }

        @Override
        public void seekTo(long position) {
            // 试看只允许播放前一分钟
            if (position>=60*1000 && previewOnly){
                // Example: a seek to 75000 ms during preview pauses at 60000 ms, moves the seek
                // bar there, shows the preview overlay and disables the controller. onResume
                // re-enables the controller once access is granted.
                player.pause();
                player.seekTo(60*1000);
                viewMediaController.setCurrentPosition(60*1000);
                viewMediaController.showPauseState();
                viewStartLarge.setVisibility(View.VISIBLE);
                viewPreviewLayout.setVisibility(View.VISIBLE);
                viewMediaController.setEnabled(false);
            }else{
                // A seek inside the allowed range also hides the preview overlay, which may still
                // be showing from an earlier blocked seek.
                player.seekTo(position);
                viewPreviewLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void toggleOrientation() {
            // Only the two known orientations are switched. Requesting a fixed orientation keeps
            // the screen in it until another request is made, and onBackPressed uses the same
            // approach to leave landscape.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };



    /**
     * The player listeners below forward to private methods so that the player logic stays in
     * named methods of the activity.
     */
    public IPlayer.OnPreparedListener preparedListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            onPlayerPrepared();
        }
    };

    public IPlayer.OnInfoListener infoListener = new IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean value) {
            onPlayerInfo(value);
        }
    };

    public IPlayer.OnSeekCompleteListener seekCompleteListener = new IPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };

    public IPlayer.OnCompletionListener completionListener = new IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            onPlayerCompletion();
        }
    };

    public IPlayer.OnStateChangedListener stateChangedListener = stateInt -> onPlayerStateChanged(stateInt);

    /**
     * Playback errors are only logged; no UI state changes here.
     */
    public IPlayer.OnErrorListener errorListener = info -> Logger.debug(TAG,
            "errCode:" + info.getCode() + ", errMsg:" + info.getMsg());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        // Views must be bound before initView, because it uses the bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass teardown. It is nulled afterwards, so a
        // late callback would fail instead of using a released player.
        player.release();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after LoginActivity, so
        // access rules are re-checked against the user who may have just logged in.
        updatePreviewState();
        // If the user now has full access, hide the overlay and re-enable the controller that the
        // one-minute limit disabled.
        if (viewPreviewLayout.getVisibility() == View.VISIBLE && !previewOnly){
            viewPreviewLayout.setVisibility(View.GONE);
            viewMediaController.setEnabled(true);
        }
        if (lecture != null) {
            // Fetches the lecture again to refresh like state, which may differ for a newly
            // logged-in user. It is skipped on the first resume because the lecture has not loaded
            // yet.
            reloadLecture();
        }
    }


    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes the video area and shows or hides the surrounding panels to match the new
        // orientation.
        applyOrientation(newConfig.orientation);
    }

    private void onPlayerPrepared() {
        // Runs after prepare() finishes, which is triggered from onStartLargeClick. From here on,
        // taps on the surface toggle the controller, and playback starts at once.
        prepared = true;
        viewSurface.setClickable(true);
        // update seek bar
        viewMediaController.setCurrentPosition(0);
        // The duration is narrowed to int for the seek bar, so it must fit within int
        // milliseconds.
        viewMediaController.setDuration((int)player.getDuration());
        player.start();
        // auto hide mediaController
        viewMediaController.showPlayState();
        // Shows the controller for 3000 ms and then lets it hide by itself.
        viewMediaController.show(3000);
    }

    private void onPlayerInfo(InfoBean info) {
        InfoCode infoCode = info.getCode();
        // Buffer and position reports both arrive here. Each report updates its part of the seek
        // bar.
        if (infoCode == InfoCode.BufferedPosition) {
            int buffer = (int) info.getExtraValue();
            viewMediaController.setBufferedPosition(buffer);
        } else if (infoCode == InfoCode.CurrentPosition) {
            int position = (int) info.getExtraValue();
            viewMediaController.setCurrentPosition(position);
            // This is the playback-side half of the one-minute preview limit; the seek-side half
            // is in mediaControllerListener.seekTo. Unlike the seek case, playback is not snapped
            // back to 60000 ms. It is paused at whatever position was reported at or past that
            // point.
            if (position>=60*1000 && previewOnly){
                player.pause();
                viewMediaController.showPauseState();
                viewStartLarge.setVisibility(View.VISIBLE);
                viewPreviewLayout.setVisibility(View.VISIBLE);
                viewMediaController.setEnabled(false);
            }
        }
    }

    private void onPlayerCompletion() {
        viewMediaController.showPauseState();
        viewStartLarge.setVisibility(View.VISIBLE);
        // The next start, from either the controller or the large button, reads this flag and
        // rewinds to 0 before playing.
        completed = true;
    }

    private void onPlayerStateChanged(int state) {
        // 3: 开始播放
        if (state == 3){
            // The cover image hides once playback actually begins, so it stays visible while the
            // video is only prepared or buffering.
            if (viewCover.getVisibility()==View.VISIBLE){
                viewCover.setVisibility(View.GONE);
            }
        }
    }

    private void onCommentSubmit(String comment) {
        submitComment(comment);
    }

    private void onTitleLeftClick(View v) {
        onBackPressed();
    }

    private void onTitleRightClick(View v) {
        showShareDialog();
    }

    /**
     * Sets previewOnly and the overlay texts from the lecture's flags and the current user. The
     * branches are checked in order and the first match wins. A paid-only lecture with no
     * logged-in user therefore takes the first branch, which shows both the pay button and the
     * login link, not the login-only branch.
     */
    public final void updatePreviewState() {
        if (lecture == null) {
            return;
        }
        UserInfo userInfo = UserManager.getCurrentUser();
        Resources resources = getResources();
        // A user without the paid flag gets the pay button. The login link is shown only when
        // nobody is logged in, because a logged-in user who has not paid gains nothing by logging
        // in.
        if (lecture.isVipOnly() && (userInfo == null || !userInfo.hasVip)) {
            // 付费可试看一分钟
            String desc = resources.getString(R.string.only_support_preview_one_minute);
            // The two Chinese labels fill the format placeholders: the audience ("non-paying
            // user") and the action ("become a paying customer").
            viewPreviewTips.setText(String.format(desc,"非付费用户","成为付费客户"));
            viewLoginTips.setText(R.string.already_paying_customer_please_login);
            viewBecomePayingCustomer.setVisibility(View.VISIBLE);
            viewLoginTips.setVisibility(userInfo == null ? View.VISIBLE : View.GONE);
            previewOnly = true;
        } else if (lecture.requiresLogin() && userInfo == null) {
            // 登录可试看一分钟
            String desc = resources.getString(R.string.only_support_preview_one_minute);
            viewPreviewTips.setText(String.format(desc,"游客","请登录"));
            viewLoginTips.setText(R.string.go_to_login);
            viewBecomePayingCustomer.setVisibility(View.GONE);
            viewLoginTips.setVisibility(View.VISIBLE);
            previewOnly = true;
        } else if (lecture.isVankeOnly() && (userInfo == null || !userInfo.isVanke)) {
            // 完整视频仅对部分用户开放
            if (userInfo == null) {
                viewPreviewTips.setText(resources.getString(R.string.the_full_video_is_only_available_to_vanke_users_please_login));
                viewLoginTips.setText(R.string.go_to_login);
                viewBecomePayingCustomer.setVisibility(View.GONE);
                viewLoginTips.setVisibility(View.VISIBLE);
            } else {
                viewPreviewTips.setText(resources.getString(R.string.the_full_video_is_only_available_to_vanke_users));
                viewBecomePayingCustomer.setVisibility(View.GONE);
                viewLoginTips.setVisibility(View.GONE);
            }
            previewOnly = true;
        } else{
            // Every restriction is cleared, so playback has no time limit.
            previewOnly = false;
        }
    }

    /**
     * Empty or null text is rejected locally with a toast and never reaches the server.
     */
    public final void submitComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(this, R.string.comment_can_not_be_null);
            return;
        }

        int lectureId = lecture.id;
        LectureApi.getInstance().addComment(lectureId, comment)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.errorWithThrowable(TAG, "comment error", throwable);
                showError(throwable);
                // A SimpleException is taken to mean the user must log in again, so the login
                // dialog opens in addition to the error message.
                if (throwable instanceof SimpleException) {
                    promptLogin();
                }
            }

            @Override
            public void onNext(ApiStringResult result) {
                // The dialog is cleared and closed only on success, so on failure the typed text
                // is kept for another try.
                commentDialog.clearText();
                commentDialog.dismiss();

                // reload comments
                commentPage = 0;
                noMoreComments = false;
                comments.clear();
                loadComments(lectureId);
            }
        });
    }

    public final void showShareDialog() {
        // Built once and reused. Its title, description and link are taken from the lecture when
        // the dialog is first opened.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setTitle(R.string.share_video);
            String title = lecture.name;
            String desc = lecture.desc;
            // The share link embeds the lecture id with %d. Locale.CHINA fixes the digit
            // formatting.
            String url = String.format(Locale.CHINA, "http://college.example/h5/play?id=%d", lecture.id);
            shareDialog.setListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onSessionShare() {
                    // Each share target first checks that its app is installed and shows a toast
                    // when it is missing.
                    if (!CommonUtils.isWeChatInstalled(ClassroomActivity.this)) {
                        ToastUtils.showToast(ClassroomActivity.this, R.string.wx_not_installed);
                        return;
                    }
                    WeChatShare.shareToFriend(ClassroomActivity.this, url, title, desc);
                }

                @Override
                public void onQQShare() {
                    if (!CommonUtils.isQqInstalled(ClassroomActivity.this)) {
                        ToastUtils.showToast(ClassroomActivity.this, R.string.qq_not_installed);
                        return;
                    }
                    getResources().getString(R.string.app_name);
                }

                @Override
                public void onTimelineShare() {
                    if (!CommonUtils.isWeChatInstalled(ClassroomActivity.this)) {
                        ToastUtils.showToast(ClassroomActivity.this, R.string.wx_not_installed);
                        return;
                    }
                    WeChatShare.shareToMoments(ClassroomActivity.this, url, title, desc);
                }

                @Override
                public void onWeiboShare() {
                    if (!CommonUtils.isWeiboInstalled(ClassroomActivity.this)) {
                        ToastUtils.showToast(ClassroomActivity.this, R.string.weibo_not_installed);
                    }
                }
            });
            // The QQ and Weibo entries are hidden, so only the two WeChat targets are offered.
            shareDialog.setQQVisible(false);
            shareDialog.setWeiboVisible(false);
        }
        shareDialog.show();
    }

    /**
     * Initial lecture load. Unlike reloadLecture, it rebinds the whole screen and shows errors to
     * the user.
     */
    public final void loadLecture(int lectureId) {
        Logger.debug(TAG, "getLecture - id:"+lectureId);
        LectureApi.getInstance().getLectureById(lectureId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<VideoInfo>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.errorWithThrowable(TAG, "getLecture error", throwable);
                showError(throwable);
            }

            @Override
            public void onNext(VideoInfo videoInfo) {
                bindLecture(videoInfo);
            }
        });
    }

    public final void loadComments(int lectureId) {
        // Page numbers start at 1 and there are 10 items per page. After two non-empty pages,
        // commentPage is 2 and the request is for page 3.
        int pageNo = commentPage+1;
        Logger.debug(TAG, "getComments - lectureId:"+lectureId+", pageNo:"+pageNo+", pageSize:10");
        LectureApi.getInstance().getComments(lectureId, pageNo, 10)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<CommentPageParser>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.errorWithThrowable(TAG, "getComments error", throwable);
                // The footer spinner is cleared on failure too, so the user can scroll to retry.
                loadingComments = false;
                adapter.setFooterState(false, false);
            }

            @Override
            public void onNext(CommentPageParser parser) {
                loadingComments = false;
                adapter.setFooterState(false, false);
                onCommentsLoaded(parser.comments);
                // The header count uses the server's total, not the number of items loaded so far.
                viewCommentCount.setText(parser.total + "条");
            }
        });
    }

    public final void onCommentsLoaded(List<TextTriple> comments) {
        // An empty or null page ends paging and switches the footer to its no-more-items state.
        // commentPage is not advanced, so the same page number would be requested again after a
        // reset.
        if (comments == null || comments.isEmpty()) {
            noMoreComments = true;
            adapter.setFooterState(false, true);
            return;
        }
        // The page counter advances only when a page brings items.
        commentPage++;
        this.comments.addAll(comments);
        // The adapter always receives the whole accumulated list, not just the new page.
        adapter.setComments(this.comments);
    }

    public final void bindLecture(VideoInfo lecture) {
        this.lecture = lecture;

        // Cover and start button are shown because nothing is prepared yet; the first tap on the
        // start button calls prepare().
        Glide.with(this).load(lecture.cover).into(viewCover);
        viewName.setText(lecture.name);
        showThumbState(lecture.isThumb, lecture.thumbs);
        // lecture.duration is multiplied by 1000 before formatting; for example, 90 becomes 90000.
        viewVideoTime.setText(CommonUtils.formatDuration(lecture.duration * 1000));

        viewCategory.setText(lecture.categoryName);
        viewUploadTime.setText(CommonUtils.formatDate(lecture.createTime, "yyyy-MM-dd"));
        viewCommentCount.setText(lecture.commentCount + "条");

        viewCover.setVisibility(View.VISIBLE);
        viewStartLarge.setVisibility(View.VISIBLE);

        // Reveals the info, comment and list panels. setControlsVisible does nothing in landscape,
        // and applyOrientation shows them later when the screen turns to portrait.
        setControlsVisible(true);
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(lecture.vid);
        vidAuth.setPlayAuth(lecture.playAuth);
        // Only the source is set here; preparing is deferred to onStartLargeClick.
        player.setDataSource(vidAuth);
        // Runs again now that lecture is known, because the call from onResume returns early while
        // lecture is null.
        updatePreviewState();
    }

    public final void showThumbState(boolean thumb, int thumbs) {
        viewThumb.setImageResource(thumb ? R.drawable.ic_thumb : R.drawable.ic_unthumb);
        // Liked lectures get the red count and the filled icon.
        viewThumbs.setTextColor(Color.parseColor(thumb ? "#FF523D" : "#FFFFFF"));

        String text;
        // Counts of 10000 and above are shown in units of 10000 with one truncated decimal. For
        // 12345: 12345 / 10000 = 1, (12345 % 10000) / 1000 = 2, which gives "1.2W".
        if (thumbs < 10000) {
            text = String.valueOf(thumbs);
        } else {
            text = thumbs / 10000 + "." + (thumbs % 10000) / 1000 + "W";
        }
        viewThumbs.setText(text);
    }

    /**
     * Logged-out users get the login dialog and no request is sent.
     */
    public final void thumbUp(int lectureId) {
        if (UserManager.getCurrentUser() == null) {
            promptLogin();
            return;
        }
        LectureApi.getInstance().thumbUp(lectureId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.errorWithThrowable(TAG, "thumb error", throwable);
                showError(throwable);
                if (throwable instanceof SimpleException) {
                    promptLogin();
                }
            }

            @Override
            public void onNext(ApiStringResult result) {
                // The local count is increased only after the server confirms, so the shown number
                // follows the server call's success, not the tap.
                lecture.isThumb = true;
                showThumbState(true, ++lecture.thumbs);
            }
        });
    }

    public final void thumbDown(int lectureId) {
        if (UserManager.getCurrentUser() == null) {
            promptLogin();
            return;
        }

        LectureApi.getInstance().thumbDown(lectureId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.errorWithThrowable(TAG, "unThumb error", throwable);
                showError(throwable);
                if (throwable instanceof SimpleException) {
                    promptLogin();
                }
            }

            @Override
            public void onNext(ApiStringResult result) {
                // Mirror of thumbUp: on success, clear the flag and decrease the shown count by
                // one.
                lecture.isThumb = false;
                showThumbState(false, --lecture.thumbs);
            }
        });
    }

    /**
     * 重新获取课程并更新点赞状态
     */
    public final void reloadLecture() {
        // Requires lecture to be set; onResume checks for that before calling.
        int lectureId = lecture.id;
        Logger.debug(TAG, "getLecture - id:" + lectureId);
        LectureApi.getInstance().getLectureById(lectureId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<VideoInfo>() {
            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged, because this refresh runs on every resume and a failure
                // should not disturb the user.
                Logger.errorWithThrowable(TAG, "getLecture error", throwable);
            }

            @Override
            public void onNext(VideoInfo videoInfo) {
                // The whole lecture object is replaced, but only the like state is redrawn; the
                // other views keep the values from bindLecture.
                lecture = videoInfo;
                showThumbState(videoInfo.isThumb, videoInfo.thumbs);
            }
        });
    }

    public final void updateOtherLectures(int lectureId) {
        List<VideoInfo> list = new ArrayList<>();
        // Builds a new list without the current lecture, so the screen never links to itself. The
        // caller's list is not changed.
        for (VideoInfo lecture : otherLectures) {
            if (lecture.id != lectureId) {
                list.add(lecture);
            }
        }
        adapter.setLectures(list);
    }

    public final void promptLogin() {
        // Created once and reused. Confirm leads to the login screen, while cancel only closes the
        // dialog.
        if (loginDialog == null) {
            loginDialog = new AppDialog(this);
            loginDialog.setTitle(R.string.you_are_not_signed_in);
            loginDialog.setConfirmText(R.string.go_to_login);
            loginDialog.setListener(new AppDialog.AppDialogListener() {
                @Override
                public void onConfirm() {
                    loginDialog.dismiss();
                    LoginActivity.start(ClassroomActivity.this, 0);
                }

                @Override
                public void onCancel() {
                    loginDialog.dismiss();
                }
            });
        }
        loginDialog.show();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#343434", false);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_white);
        viewTitleBar.setRightIcon(R.drawable.ic_more);
        viewTitleBar.setOnLeftClickListener(v -> onTitleLeftClick(v));
        viewTitleBar.setOnRightClickListener(v -> onTitleRightClick(v));

        // The video area must be sized before the lecture arrives, so the empty screen already has
        // the right 16:9 height.
        updateVideoLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        adapter = new ClassroomRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.setLectureListener(lectureId -> playOtherLecture(lectureId));

        // Load-more is blocked while a request is in flight or after an empty page was seen.
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loadingComments && !noMoreComments) {
                    loadingComments = true;
                    adapter.setFooterState(true, false);
                    refreshComments();
                }
            }
        });

        // The player and all its listeners are set up before any request is sent, because
        // bindLecture calls player.setDataSource as soon as the lecture arrives.
        player = AliPlayerFactory.createAliPlayer(this);
        player.enableLog(false);
        player.enableHardwareDecoder(true);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnCompletionListener(completionListener);
        player.setOnStateChangedListener(stateChangedListener);
        player.setOnErrorListener(errorListener);
        viewSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The player draws only while the surface exists. When the surface is destroyed,
                // the display is detached, and it is attached again on the next create.
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });
        viewMediaController.setMediaPlayer(mediaControllerListener);

        // The screen starts empty apart from the title bar; bindLecture shows the content once the
        // lecture loads.
        viewCover.setVisibility(View.GONE);
        viewStartLarge.setVisibility(View.GONE);
        viewMediaController.hide();
        viewSurface.setClickable(false);
        setControlsVisible(false);
        viewPreviewLayout.setVisibility(View.GONE);


        // The flags are reset even though their fields already start at defaults, so initView
        // leaves a consistent starting state on its own.
        prepared = false;
        commentPage = 0;
        loadingComments = false;
        noMoreComments = false;
        previewOnly = false;
        completed = false;

        Intent intent = getIntent();
        // A missing extra gives lecture id 0, which is still sent to all three requests.
        int lectureId = intent.getIntExtra("lecture_id", 0);
        otherLectures = (List<VideoInfo>) intent.getSerializableExtra("other_lectures");
        // These three calls start independent requests. Comments and the other-lecture list do not
        // wait for the lecture itself.
        loadLecture(lectureId);
        loadComments(lectureId);
        updateOtherLectures(lectureId);
    }

    public final void refreshComments() {
        // Reads lecture.id, so it depends on the lecture having loaded before the user scrolls to
        // the bottom.
        loadComments(lecture.id);
    }

    @OnClick(R.id.view_surface)
    public void onSurfaceClick() {
        // Tapping the video toggles the controller; when it is shown, it hides again after 3000
        // ms.
        if (viewMediaController.isShowing()) {
            viewMediaController.hide();
        } else {
            viewMediaController.show(3000);
        }
    }

    @OnClick(R.id.view_start_large)
    public void onStartLargeClick() {
        viewStartLarge.setVisibility(View.GONE);
        // The first tap only calls prepare(); onPlayerPrepared then starts playback. Later taps
        // resume directly, rewinding first if playback had finished.
        if (prepared) {
            if (completed) {
                completed = false;
                player.seekTo(0);
            }
            player.start();
            viewMediaController.showPlayState();
        } else {
            player.prepare();
        }
    }

    public final void applyOrientation(int orientation) {
        // The video area is resized first, then the panels around it are shown or hidden for the
        // new orientation.
        updateVideoLayout();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In portrait the panels come back only once a lecture is loaded, matching the hidden
            // state from initView.
            if (lecture != null) {
                viewTitleBar.setRightIconVisible(true);
                viewVideoInfoLayout.setVisibility(View.VISIBLE);
                viewRecycler.setVisibility(View.VISIBLE);
                viewCommentLayout.setVisibility(View.VISIBLE);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Landscape is full-screen video, so any open login or comment dialog is closed and
            // the info panels are hidden.
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            viewTitleBar.setRightIconVisible(false);
            viewVideoInfoLayout.setVisibility(View.GONE);
            viewRecycler.setVisibility(View.GONE);
            viewCommentLayout.setVisibility(View.GONE);
        }
    }

    public final void updateVideoLayout() {
        int screenWidth = CommonUtils.getScreenWidth(this);
        // The portrait height keeps a 16:9 frame with integer division. A width of 1080 px gives
        // 1080 * 9 / 16 = 607 px.
        int maxHeight = screenWidth * 9 / 16;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            viewVideoLayout.setLayoutParams(layoutParams);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the video area fills the parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewVideoLayout.setLayoutParams(layoutParams);
        }
    }

    public final void setControlsVisible(boolean visible) {
        if (visible) {
            // In landscape, a request to show the panels is ignored so the video stays
            // full-screen; applyOrientation shows them on return to portrait.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            viewTitleBar.setRightIconVisible(true);
        } else {
            viewTitleBar.setRightIconVisible(false);
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        viewVideoInfoLayout.setVisibility(visibility);
        viewRecycler.setVisibility(visibility);
        viewCommentLayout.setVisibility(visibility);
    }

    @OnClick(R.id.view_thumb_layout)
    public void onThumbClick() {
        // The current like state picks the action, so each tap toggles it. This needs the lecture
        // to be loaded already.
        VideoInfo item = lecture;
        int lectureId = item.id;
        if (item.isThumb) {
            thumbDown(lectureId);
        } else {
            thumbUp(lectureId);
        }
    }

    @OnClick(R.id.view_become_paying_customer)
    public void onBecomePayingCustomer() {
        WebActivity.start(this, "https://p.example/collect?from=college");
    }

    @OnClick(R.id.view_login_tips)
    public void onLoginTipsClick() {
        LoginActivity.start(this, 0);
    }

    @OnClick(R.id.view_comment_button)
    public void onCommentClick() {
        // Commenting needs a logged-in user; otherwise the login dialog opens instead.
        if (UserManager.getCurrentUser() == null) {
            promptLogin();
            return;
        }

        // The dialog is created once and cleared every time it opens, so text left from an earlier
        // session does not show up.
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(this);
            commentDialog.setOnSubmitListener(comment -> onCommentSubmit(comment));
        }
        commentDialog.clearText();
        commentDialog.show();
    }

    private void playOtherLecture(int lectureId) {
        // Pauses this lecture and shows its paused state, then opens the chosen lecture in a new
        // instance of this screen with the same list of other lectures.
        player.pause();
        viewMediaController.showPauseState();
        viewStartLarge.setVisibility(View.VISIBLE);
        ClassroomActivity.start(this, lectureId, otherLectures);
    }
}
