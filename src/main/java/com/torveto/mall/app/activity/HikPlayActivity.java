/*
 * Plays a live video stream from one device channel onto a surface view. The device serial and
 * channel number come from intent extras, and the cloud SDK is initialized asynchronously while
 * the surface is being created. Each of those two callbacks sets its own ready flag and calls
 * tryStartPlay, so playback begins only after both have fired, in either order. A stream error or
 * a destroyed surface stops playback. The player is released only when a new one is created or the
 * activity is destroyed, and the surface is resized to a 16:9 frame at startup and on each
 * configuration change.
 */
package com.torveto.mall.app.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.cloud.sdk.CloudSdk;
import app.cloud.sdk.player.ResultCallback;
import app.cloud.sdk.player.VideoPlayer;
import app.base.BaseActivity;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.Locale;

// 海康威视视频播放界面
public class HikPlayActivity extends BaseActivity {

    /**
     * Log tag used by every log call in this activity.
     */
    public static final String TAG = HikPlayActivity.class.getSimpleName();

    @BindView(R.id.view_surface)
    public SurfaceView viewSurface;

    /**
     * Read once from the launch intent in initHikSdk and passed to createPlayer on every start.
     */
    public String deviceSerial;
    /**
     * Defaults to 0 when the launch intent has no channel extra.
     */
    public int channelNo;
    /**
     * Set only by the SDK init success callback; together with surfaceReady it gates tryStartPlay.
     */
    public boolean hikInitialized;
    public boolean surfaceReady;

    /**
     * Null until startPlay first creates a player; startPlay replaces it, stopPlayer stops it and
     * onDestroy releases it.
     */
    public VideoPlayer player;

    /**
     * A stream error stops playback but keeps the player instance. onDestroy releases it, or
     * startPlay does when it creates a new player.
     */
    public VideoPlayer.PlayerEventListener playCallback = new VideoPlayer.PlayerEventListener() {

        @Override
        public void onDataStart() {
            // ignore
        }

        @Override
        public void onPlayStart() {
            // ignore
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // ignore
        }

        @Override
        public void onPlayException(int code, String description, String msg, String deviceSerial) {
            // The description argument is not logged, only the code and msg.
            Logger.debug(TAG, String.format(Locale.CHINA, "errorCode：%d, %s", code, msg));
            stopPlayer();
        }
    };

    /**
     * The extra keys written here must match the ones initHikSdk reads, "device_serial" and
     * "chanel_no".
     */
    public static void start(Context context, String deviceSerial, int channelNo) {
        Intent intent = new Intent(context, HikPlayActivity.class);
        intent.putExtra("device_serial", deviceSerial);
        intent.putExtra("chanel_no", channelNo);
        context.startActivity(intent);
    }

    public final void initHikSdk() {
        StatusBarUtil.setStatusBarColor(this, "#000000", false);
        // Sizes the surface for the current orientation before any playback starts.
        adjustSurfaceLayout();

        Intent intent = getIntent();
        deviceSerial = intent.getStringExtra("device_serial");
        channelNo = intent.getIntExtra("chanel_no", 0);

        Application application = getApplication();
        CloudSdk sdk = CloudSdk.getInstance();
        sdk.setLogEnabled(false);
        // The outcome arrives in the callback; on failure hikInitialized stays false, so
        // tryStartPlay never starts a stream.
        sdk.init(application, "YOUR_APP_KEY", "YOUR_APP_SECRET", new ResultCallback() {
            @Override
            public void onSuccess() {
                Logger.debug(TAG, "hik init success");
                hikInitialized = true;
                // If the surface already exists this call starts playback; otherwise the later
                // surfaceCreated call will.
                tryStartPlay();
            }

            @Override
            public void onFailure(Exception e) {
                Logger.errorWithThrowable(TAG, "hik init failed", e);
            }
        });
        // The player renders into this surface's holder, so playback has to wait for
        // surfaceCreated.
        viewSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.debug(TAG, "surface created");
                surfaceReady = true;
                tryStartPlay();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // ignore
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player stops rendering into the vanished surface, but its instance is kept
                // until release.
                stopPlayer();
            }
        });
    }

    /**
     * Portrait uses full width with a 16:9 height; landscape goes full screen and fits a 16:9
     * frame by width or height. Any other orientation leaves the layout unchanged.
     */
    public final void adjustSurfaceLayout() {
        int screenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = CommonUtils.getScreenHeight(this);

        int orientation = getResources().getConfiguration().orientation;
        // Integer math truncates: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            int height = screenWidth * 9 / 16;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            viewSurface.setLayoutParams(params);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏

            // 设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Both candidate sizes are computed up front, and the ratio test below picks one.
            int surfaceWidth = screenHeight * 16 / 9;
            int surfaceHeight = screenWidth * 9 / 16;

            float screenRatio = (float) screenWidth / screenHeight;
            // Wider than 16:9, such as 2400x1080 (ratio 2.22), uses full height and a width of
            // 1080 * 16 / 9 = 1920. Otherwise, such as 1920x1200 (ratio 1.6), it uses full width
            // and a height of 1920 * 9 / 16 = 1080.
            LinearLayout.LayoutParams params = (screenRatio > 16f / 9) ? new LinearLayout.LayoutParams(surfaceWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT) : new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, surfaceHeight);
            viewSurface.setLayoutParams(params);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on rotation only when the activity handles configuration changes itself instead of
        // being recreated.
        adjustSurfaceLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hik_play);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initHikSdk uses viewSurface.
        initHikSdk();
    }

    @Override
    public void onDestroy() {
        // The only release on teardown, since stopPlayer keeps the instance.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    public final void tryStartPlay() {
        // Needs both the SDK and the surface to be ready; if both are already set, a repeat call
        // restarts the stream with a fresh player.
        if (hikInitialized && surfaceReady) {
            startPlay();
        }
    }

    private void startPlay() {
        try {
            // Releasing first keeps a single player rendering onto the surface.
            if (player != null) {
                player.release();
                player = null;
            }
            player = CloudSdk.getInstance().createPlayer(deviceSerial, channelNo);
            player.setSurfaceHolder(viewSurface.getHolder());
            player.setEventListener(playCallback);
            player.startPlay();

        } catch (Exception ex) {
            Logger.errorWithThrowable(TAG, "startPlay error", ex);
        }
    }

    /**
     * Mutes and then stops, without releasing, so the same instance can still be released later.
     */
    public final void stopPlayer() {
        if (player != null) {
            player.muteSound();
            player.stopPlay();
        }
    }
}
