/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.IPlayer (the SDK is not served by Maven
 * Central, and no real player/decoder can be had here). It declares only the members the app's
 * ClassroomActivity uses: the player calls, the listener interfaces, ScaleMode and the state codes.
 * The working stand-in behind it is StandInPlayer (made by AliPlayerFactory).
 */
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    /** State codes passed to OnStateChangedListener, as the SDK numbers them. */
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void enableHardwareDecoder(boolean enable);

    void setScaleMode(ScaleMode scaleMode);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void prepare();

    void start();

    void pause();

    /** Position in milliseconds. */
    void seekTo(long position);

    /** Length of the media in milliseconds, 0 before it is prepared. */
    long getDuration();

    void release();
}
