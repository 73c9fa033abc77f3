/*
 * Wraps one EZPlayer for a single device channel and turns the messages it posts into calls on
 * three optional listener interfaces. The constructor gets the player from EZOpenSDK and attaches
 * a Handler built on messageCallback, so messages are handled on the constructing thread's Looper.
 * messageCallback also tracks state, 257 or 258, and consults paused before reporting the end of
 * playback. Play, stop, mute and surface calls go to the player while it exists; release detaches
 * and frees it and drops pending messages, after which those calls do nothing or return false.
 */
package app.cloud.sdk.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class VideoPlayer {
    /**
     * Set to null by release; each forwarding method checks for null, so calls made after release
     * return false or do nothing.
     */
    public EZPlayer ezPlayer;
    public PlayerEventListener eventListener;
    public PlayerListener playerListener;
    public RealPlayListener realPlayListener;
    /**
     * When true, message 115 still resets state to 257 but skips onRealPlayFinished.
     */
    public volatile boolean paused = false;
    // 257: 未播放, 258: 播放中
    public volatile int state = 257;
    public Handler handler;
    /**
     * Not assigned in this class; release clears its queue only when it has been set from outside.
     */
    public Handler secondaryHandler;
    @SuppressLint("HandlerLeak")
    public Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 113:
                    state = 258;
                    if (realPlayListener != null) {
                        realPlayListener.onRealPlaySuccess();
                    }
                    break;
                case 114:
                    // Code, module, description and solution are read from the ErrorInfo in
                    // msg.obj and forwarded in that order.
                    ErrorInfo failErrorInfo = (ErrorInfo) msg.obj;
                    int errorCode = failErrorInfo.errorCode;
                    String moduleCode = failErrorInfo.moduleCode;
                    String description = failErrorInfo.description;
                    String solution = failErrorInfo.sulution;
                    if (realPlayListener != null) {
                        realPlayListener.onRealPlayFailed(errorCode, moduleCode, description, solution);
                    }
                    break;
                case 115:
                    state = 257;

                    if (realPlayListener != null) {
                        if (!paused)
                            realPlayListener.onRealPlayFinished(); // 已暂停时不回调
                    }
                    break;

                case 134:
                    // msg.obj holds the size as "width:height" text, e.g. "1920:1080" gives width
                    // 1920 and height 1080, and each of the two listeners that is set receives it.
                    String videoSize = (String) msg.obj;
                    String[] size = videoSize.split(":");
                    int videoWidth = Integer.parseInt(size[0]);
                    int videoHeight = Integer.parseInt(size[1]);

                    if (eventListener != null) {
                        eventListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                    if (playerListener != null) {
                        playerListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                    break;
                case 103:
                    ErrorInfo exceptionErrorInfo = (ErrorInfo) msg.obj;
                    int exceptionErrorCode = exceptionErrorInfo.errorCode;
                    String exceptionModuleCode = exceptionErrorInfo.moduleCode;
                    String exceptionDescription = exceptionErrorInfo.description;
                    String exceptionSolution = exceptionErrorInfo.sulution;

                    if (eventListener != null) {
                        eventListener.onPlayException(exceptionErrorCode, exceptionModuleCode, exceptionDescription, exceptionSolution);
                    }

                    break;
                case 206:
                    // Same ErrorInfo unpacking as for 103, but this code goes to playerListener
                    // while 103 goes to eventListener.
                    ErrorInfo playErrorInfo = (ErrorInfo) msg.obj;
                    int playErrorCode = playErrorInfo.errorCode;
                    String playModuleCode = playErrorInfo.moduleCode;
                    String playDescription = playErrorInfo.description;
                    String playSolution = playErrorInfo.sulution;

                    if (playerListener != null) {
                        playerListener.onPlayError(playErrorCode, playModuleCode, playDescription, playSolution);
                    }

                    break;
                case 205:
                    if (playerListener != null) {
                        playerListener.onBufferStart();
                    }
                    break;
                case 133:
                    if (eventListener != null) {
                        eventListener.onDataStart();
                    }
                    break;
                case 102:
                    if (eventListener != null) {
                        eventListener.onPlayStart();
                    }
                    break;
                case 221:
                    if (playerListener != null) {
                        playerListener.onBufferEnd();
                    }
                    break;
            }
            Log.d("CloudVideoPlayer", "msg.what=" + msg.what + ",msg.arg1=" + msg.arg1);
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    };

    /**
     * 构造
     *
     * @param deviceSerial 设备
     * @param channelNum   通道
     */
    public VideoPlayer(String deviceSerial, int channelNum) {
        EZOpenSDK ezsdk = EZOpenSDK.getInstance();
        // A null SDK instance becomes an IllegalStateException before any player is created.
        if (ezsdk == null) {
            throw new IllegalStateException("请初始化CloudOpenSDK");
        }
        ezPlayer = ezsdk.createPlayer(deviceSerial, channelNum);
        // The Handler binds to the current thread's Looper, so the player has to be constructed on
        // a thread that has one, such as the main thread.
        handler = new Handler(messageCallback);
        ezPlayer.setHandler(handler);
    }

    /**
     * 设置SurfaceHolder
     *
     * @param holder SurfaceHolder
     */
    public void setSurfaceHolder(final SurfaceHolder holder) {
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(holder);
        }
    }

    /**
     * 静音
     */
    public boolean muteSound() {
        if (ezPlayer == null) {
            return false;
        }
        // Returns what closeSound reports, or false once the player has been released.
        return ezPlayer.closeSound();
    }

    /**
     * 设置播放事件监听器
     *
     * @param listener 事件监听
     */
    public void setEventListener(PlayerEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * 开始播放
     */
    public boolean startPlay() {
        if (ezPlayer != null) {
            return ezPlayer.startRealPlay();
        }
        return false;
    }

    /**
     * 停止播放
     */
    public boolean stopPlay() {
        if (ezPlayer != null) {
            return ezPlayer.stopRealPlay();
        }
        return false;
    }

    // 释放资源
    public void release() {
        if (ezPlayer != null) {
            // Surfaces and the handler are detached before the player is released, then the
            // reference is cleared so later calls see null.
            ezPlayer.setSurfaceEx(null);
            ezPlayer.setSurfaceHold(null);
            ezPlayer.setHandler(null);
            ezPlayer.release();
            ezPlayer = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback, so no queued player message
            // reaches a listener after release.
            handler.removeCallbacksAndMessages(null);
        }
        if (secondaryHandler != null) {
            secondaryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 播放监听器
     */
    public interface PlayerListener {
        void onBufferStart();

        void onBufferEnd();

        /**
         * PlayerListener is fed by messages 205, 221, 206 and 134.
         */
        void onPlayError(int errorCode, String moduleCode, String description, String solution);

        void onVideoSizeChanged(int width, int height);
    }


    /**
     * 实时播放监听器
     */
    public interface RealPlayListener {

        /**
         * RealPlayListener is fed by messages 114, 115 and 113, the only ones that change state.
         */
        void onRealPlayFailed(int errorCode, String moduleCode, String description, String solution);

        void onRealPlayFinished();

        void onRealPlaySuccess();
    }

    /**
     * 播放事件监听器
     */
    public interface PlayerEventListener {

        void onDataStart();

        void onPlayStart();

        /**
         * PlayerEventListener is fed by messages 133, 102, 103 and 134; message 134 reaches both
         * this interface and PlayerListener.
         */
        void onPlayException(int errorCode, String moduleCode, String description, String solution);

        void onVideoSizeChanged(int width, int height);

    }
}
