/*
 * Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZPlayer (the SDK is not served by Maven
 * Central, and there is no camera to stream from). It keeps the surface, handler and sound
 * setting it is given; startRealPlay/stopRealPlay switch it between stopped and playing, and
 * starting reports to the registered handler what the SDK reports when a stream starts:
 * data start (133), then play start (102). No video is drawn.
 */
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {
    private static final int MSG_PLAY_START = 102;
    private static final int MSG_DATA_START = 133;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    private boolean soundOn = true;
    private boolean playing;
    private boolean released;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    public void setSurfaceEx(SurfaceTexture texture) {
        this.surfaceTexture = texture;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    public synchronized boolean startRealPlay() {
        if (released || playing) {
            return false;
        }
        playing = true;
        EZOpenSDK.log("startRealPlay " + deviceSerial + "/" + cameraNo);
        send(MSG_DATA_START);
        send(MSG_PLAY_START);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (!playing) {
            return false;
        }
        playing = false;
        EZOpenSDK.log("stopRealPlay " + deviceSerial + "/" + cameraNo);
        return true;
    }

    /** Whether a stream runs (what the camera's viewer would see); for the host, not in the SDK. */
    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void release() {
        stopRealPlay();
        handler = null;
        surfaceHolder = null;
        surfaceTexture = null;
        released = true;
    }

    private void send(int what) {
        Handler target = handler;
        if (target != null) {
            target.sendMessage(target.obtainMessage(what));
        }
    }
}
