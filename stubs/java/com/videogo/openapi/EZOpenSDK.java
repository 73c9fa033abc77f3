/*
 * Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZOpenSDK (the SDK is not served by Maven
 * Central and needs a camera). Keeps the app key and access token it is given and creates
 * stand-in EZPlayers; getInstance() is null until initLib has run, as in the SDK.
 */
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

public class EZOpenSDK {
    private static volatile EZOpenSDK instance;
    private static volatile boolean showLog;

    private final Application application;
    private final String appKey;
    private String accessToken;

    private EZOpenSDK(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK(application, appKey);
        log("initLib appKey=" + appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        log("createPlayer " + deviceSerial + "/" + cameraNo);
        return new EZPlayer(deviceSerial, cameraNo);
    }

    static void log(String message) {
        if (showLog) {
            Log.d("EZOpenSDK", message);
        }
    }
}
