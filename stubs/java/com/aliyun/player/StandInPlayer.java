/*
 * The working stand-in behind AliPlayer (the Aliyun VOD player SDK is not served by Maven Central,
 * and no real decoder or media can be had here). It keeps the source, surface and settings it is
 * given and plays a media of fixed length (MEDIA_DURATION_MS) by its own clock on the main thread:
 * prepare() reports onPrepared (or onError when the source has no vid or play auth), start/pause/
 * seekTo move the clock, and while playing it reports the SDK's info events CurrentPosition and
 * BufferedPosition every 500 ms, then onCompletion at the end. State changes go to the
 * OnStateChangedListener with the SDK's codes (IPlayer.started = 3 ...). Nothing is drawn.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;

class StandInPlayer implements AliPlayer {
    /** Length of the stand-in media: ten minutes. */
    static final long MEDIA_DURATION_MS = 10 * 60 * 1000;
    /** How far ahead of the play position the stand-in reports its buffer. */
    static final long BUFFER_AHEAD_MS = 15 * 1000;
    static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    private VidAuth source;
    private SurfaceHolder display;
    private boolean logEnabled;
    private boolean hardwareDecoder;
    private ScaleMode scaleMode;

    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnCompletionListener completionListener;
    private OnStateChangedListener stateChangedListener;
    private OnErrorListener errorListener;

    private int state = idle;
    private long duration;
    // Position while not playing; while playing the position is the clock minus startedAt.
    private long position;
    private long startedAt;

    StandInPlayer(Context context) {
    }

    @Override
    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void redraw() {
        // Nothing is drawn.
    }

    @Override
    public void setDataSource(VidAuth vidAuth) {
        handler.removeCallbacks(tick);
        source = vidAuth;
        duration = 0;
        position = 0;
        setState(initalized);
    }

    @Override
    public void prepare() {
        if (source == null || TextUtils.isEmpty(source.getVid()) || TextUtils.isEmpty(source.getPlayAuth())) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(source == null || TextUtils.isEmpty(source.getVid())
                    ? ErrorCode.ERROR_SERVER_VOD_INVALIDATE_VID : ErrorCode.ERROR_SERVER_VOD_INVALIDATE_AUTH);
            info.setMsg("no vid or play auth");
            setState(error);
            handler.post(() -> {
                if (errorListener != null) errorListener.onError(info);
            });
            return;
        }
        // Preparing is asynchronous in the SDK: the listener hears of it after prepare() returns.
        handler.post(() -> {
            duration = MEDIA_DURATION_MS;
            position = 0;
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
        });
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) position = 0;
        startedAt = SystemClock.uptimeMillis() - position;
        setState(started);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state != started) return;
        position = currentPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    @Override
    public void seekTo(long target) {
        if (duration == 0) return;
        position = Math.max(0, Math.min(target, duration));
        startedAt = SystemClock.uptimeMillis() - position;
        handler.post(() -> {
            reportInfo(InfoCode.CurrentPosition, position());
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        display = null;
        duration = 0;
        position = 0;
        state = idle;
        preparedListener = null;
        infoListener = null;
        seekCompleteListener = null;
        completionListener = null;
        stateChangedListener = null;
        errorListener = null;
    }

    private long currentPosition() {
        return Math.min(SystemClock.uptimeMillis() - startedAt, duration);
    }

    private long position() {
        return state == started ? currentPosition() : position;
    }

    private void onTick() {
        if (state != started) return;
        long now = currentPosition();
        if (now >= duration) {
            position = duration;
            reportInfo(InfoCode.CurrentPosition, duration);
            setState(completion);
            if (completionListener != null) completionListener.onCompletion();
            return;
        }
        reportInfo(InfoCode.CurrentPosition, now);
        reportInfo(InfoCode.BufferedPosition, Math.min(now + BUFFER_AHEAD_MS, duration));
        handler.postDelayed(tick, TICK_MS);
    }

    private void reportInfo(InfoCode code, long value) {
        if (infoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        infoListener.onInfo(bean);
    }

    private void setState(int newState) {
        state = newState;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(newState);
    }
}
