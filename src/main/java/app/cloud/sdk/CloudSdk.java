/*
 * Starts a video SDK in two chained asynchronous HTTP steps and keeps the credentials it gets in
 * static fields and in shared preferences. init checks and stores the client id and secret, wipes
 * the four persisted token keys and calls requestOauthToken. That method posts a
 * client-credentials form and, on success, saves the OAuth token and type, then continues through
 * startInit to initEzSdk. initEzSdk sends that token in an Authorization header to fetch an access
 * token and app key, persists them, initialises EZOpenSDK with them and only then reports success
 * to the ResultCallback. Failures along the chain are reported through CallbackUtils and stop it
 * there.
 */
package app.cloud.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.ezviz.stream.JsonUtils;
import com.hikvision.cloud.sdk.data.EZAccountInfoResponse;
import com.hikvision.cloud.sdk.data.OauthTokenResponse;
import com.videogo.openapi.EZOpenSDK;

import app.cloud.sdk.constant.ApiConstants;
import app.cloud.sdk.constant.error.ErrorCode;
import app.cloud.sdk.http.FormRequest;
import app.cloud.sdk.http.GetRequest;
import app.cloud.sdk.http.HttpClient;
import app.cloud.sdk.http.PostRequest;
import app.cloud.sdk.http.core.DefaultGetRequest;
import app.cloud.sdk.http.core.DefaultPostRequest;
import app.cloud.sdk.http.core.HttpCallback;
import app.cloud.sdk.http.core.HttpResponse;
import app.cloud.sdk.util.CallbackUtils;
import app.cloud.sdk.util.LogUtils;
import app.cloud.sdk.util.NetworkUtils;
import app.cloud.sdk.util.SpUtils;
import app.cloud.sdk.player.ResultCallback;
import app.cloud.sdk.player.VideoPlayer;

import java.util.Objects;

/**
 * All credential fields are static, so they are shared by every caller, and a second init
 * overwrites whatever the first one stored.
 */
public class CloudSdk {
    @SuppressLint("StaticFieldLeak")
    public static CloudSdk instance;
    /**
     * Assigned by init and then read by both request methods for the network check and for the
     * preference writes, so those methods depend on init having run first.
     */
    public Application application;
    public static String clientId;
    public static String clientSecret;
    /**
     * Written only after a token response that contains both values; initEzSdk joins type and
     * token with one space, e.g. type "Bearer" and token "abc" give "Bearer abc".
     */
    public static String oauthToken;
    public static String oauthTokenType;

    /**
     * Filled by initEzSdk from the account-info response and then handed to EZOpenSDK.initLib and
     * setAccessToken.
     */
    public static String ezAccessToken;
    public static String ezAppKey;

    public static String getOauthToken() {
        return oauthToken;
    }

    /**
     * Like the other setters, it returns the value it stored, so a caller can assign and use it in
     * one expression.
     */
    public static String setOauthToken(String oauthToken) {
        CloudSdk.oauthToken = oauthToken;
        return oauthToken;
    }

    public static String getOauthTokenType() {
        return oauthTokenType;
    }

    public static String setOauthTokenType(String oauthTokenType) {
        CloudSdk.oauthTokenType = oauthTokenType;
        return oauthTokenType;
    }

    public static String getEzAccessToken() {
        return ezAccessToken;
    }

    public static String setEzAccessToken(String ezAccessToken) {
        CloudSdk.ezAccessToken = ezAccessToken;
        return ezAccessToken;
    }

    public static String getEzAppKey() {
        return ezAppKey;
    }

    public static String setEzAppKey(String ezAppKey) {
        CloudSdk.ezAppKey = ezAppKey;
        return ezAppKey;
    }

    /**
     * 单例
     *
     * @return SDK
     */
    public static CloudSdk getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CloudSdk.class) {
                if (instance == null) {
                    instance = new CloudSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 创建播放器
     *
     * @param deviceSerial 设备
     * @param channelNum   通道
     * @return 播放器
     */
    public VideoPlayer createPlayer(String deviceSerial, int channelNum) {
        // Each call makes a new player for one device and channel; the VideoPlayer constructor
        // throws IllegalStateException when EZOpenSDK.getInstance() returns null.
        return new VideoPlayer(deviceSerial, channelNum);
    }

    /**
     * 初始化SDK
     * 1.先通过clientId和clientSecret获得oauthToken和oauthTokenType；
     * 2.再通过oauthToken和oauthTokenType获得EZ的appKey和accessToken；
     * 3.初始EZSDK。
     *
     * @param application  Application上下文
     * @param clientId     客户ID
     * @param clientSecret 客户密钥
     * @return SDK
     */
    public CloudSdk init(Application application,
                         String clientId,
                         String clientSecret,
                         final ResultCallback callback) {

        // ApplicationContext上下文不能为空
        Objects.requireNonNull(application, "ApplicationContext上下文不能为空");
        // ClientId和clientSecret参数不能为空
        if (clientId == null || clientSecret == null) {
            // Both argument checks run before any field is assigned, so a rejected call leaves the
            // earlier credentials and preferences as they were.
            throw new NullPointerException("ClientId和clientSecret参数不能为空");
        }
        this.application = application;

        // 获得应用的客户ID及密钥
        CloudSdk.clientId = clientId;
        CloudSdk.clientSecret = clientSecret;

        // 清除认证令牌
        SpUtils.remove(this.application, "_sdk_ouath_token_val");
        // Persisted values are removed before the new request, so preferences hold no token from
        // an earlier run while this one is pending; the static fields keep their old values until
        // they are overwritten.
        SpUtils.remove(this.application, "_sdk_ouath_token_type");

        // 清除EZToken和AppKey
        SpUtils.remove(this.application, "_sdk_ez_access_token");
        SpUtils.remove(this.application, "_sdk_ez_app_key");

        // 获得OAuth令牌
        LogUtils.info("开始初始化SDK");
        // The request is asynchronous, so init returns before the outcome is known and the result
        // arrives only through callback.
        requestOauthToken(callback);

        return this;
    }

    /**
     * 获取 Access_Token
     *
     * @param callback 回调函数
     */
    public final void requestOauthToken(final ResultCallback callback) {
        // 判断网络是否可得
        if (!NetworkUtils.isNetworkAvailable(application) && callback != null) {
            callback.onFailure(new RuntimeException("网络不可得"));
            return;
        }

        // 表单请求参数
        FormRequest.Builder formBuilder = FormRequest.builder();
        // Client-credentials grant: the server exchanges the id and secret for an access token and
        // a token type.
        formBuilder.add("client_id", clientId);
        formBuilder.add("client_secret", clientSecret);
        formBuilder.add("grant_type", "client_credentials");
        FormRequest form = formBuilder.build();

        final String api = ApiConstants.OAUTH_TOKEN_URL;
        PostRequest.Builder request = HttpClient.post(api);
        request.body(form);
        ((DefaultPostRequest.Builder) request).execute(new HttpCallback<String>() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Transport failures are passed on as exceptions, whereas server-reported
                        // errors further down go through notifyError or notifyFailure.
                        CallbackUtils.notifyException(e, callback);
                        LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
                    }

                    @Override
                    public void onResponse(HttpResponse<String, String> response) {
                        HttpCallback.HttpCallbackResponse<String> r = HttpCallback.parse(response);
                        LogUtils.info(String.format("methodName:%s,\napi:%s,\ncode:%d",
                                "SDK.init", api, r.getCode()));
                        // Check order: an empty body or a null parse result gives
                        // SERVER_RETURN_DATA_ERROR, a parse exception gives SDK_INIT_ERROR, and a
                        // body without token or type gives SDK_INIT_ERROR with the server message
                        // appended.
                        if (r.isSuccess()) {
                            if (TextUtils.isEmpty(r.getData())) {
                                CallbackUtils.notifyError(ErrorCode.SERVER_RETURN_DATA_ERROR, callback);
                                return;
                            }
                            OauthTokenResponse res;
                            try {
                                res = JsonUtils.fromJson(r.getData(), OauthTokenResponse.class);
                            } catch (Exception e) {
                                CallbackUtils.notifyError(ErrorCode.SDK_INIT_ERROR, callback);
                                LogUtils.error(e.getMessage());
                                return;
                            }
                            if (res == null) {
                                CallbackUtils.notifyError(ErrorCode.SERVER_RETURN_DATA_ERROR, callback);
                                return;
                            }
                            if (res.getAccess_token() == null
                                    || res.getToken_type() == null) {

                                ErrorCode err = ErrorCode.SDK_INIT_ERROR;
                                String m = err.getMessage();
                                // Example: if the server message is "invalid client", the failure
                                // text becomes the SDK_INIT_ERROR message followed by ",invalid
                                // client".
                                if (res.getMessage() != null) {
                                    m = m + "," + res.getMessage();
                                }

                                CallbackUtils.notifyFailure(err.getCode(), m, callback);
                                return;
                            }

                            // The statics are set before the preference writes because those
                            // writes read the values back through the getters; the chain moves on
                            // to the account request only from this success path.
                            CloudSdk.setOauthToken(res.getAccess_token());
                            CloudSdk.setOauthTokenType(res.getToken_type());
                            SpUtils.putString(CloudSdk.this.application, "_sdk_ouath_token_val", getOauthToken());
                            SpUtils.putString(CloudSdk.this.application, "_sdk_ouath_token_type", getOauthTokenType());
                            startInit(CloudSdk.this, callback);
                            return;
                        }
                        // A non-success HTTP result ends the chain with the error parsed from the
                        // response.
                        CallbackUtils.notifyError(r.getError(), callback);
                    }
                });
    }

    /**
     * 初始化 OpenSDK
     */
    public static void startInit(CloudSdk sdk, final ResultCallback callback) {
        // Static entry point that only forwards to the given instance's initEzSdk.
        sdk.initEzSdk(callback);
    }

    /**
     * 初始化Ez SDK
     */
    @SuppressWarnings("static-access")
    public final void initEzSdk(final ResultCallback callback) {
        // 获得账户信息
        final String api = ApiConstants.ACCOUNT_INFO_URL;
        GetRequest.Builder request = HttpClient.get(api);
        // Uses the statics written by requestOauthToken; if both are still null, string
        // concatenation yields the header value "null null".
        request.header("Authorization", oauthTokenType + " " + oauthToken);
        ((DefaultGetRequest.Builder) request).execute(new HttpCallback<String>() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        CallbackUtils.notifyException(e, callback);
                        LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
                    }

                    @Override
                    public void onResponse(HttpResponse<String, String> response) {
                        HttpCallback.HttpCallbackResponse<String> r = HttpCallback.parse(response);
                        LogUtils.info(String.format("methodName:%s,\napi:%s,\ncode:%d",
                                "SDK.init", api, r.getCode()));

                        if (r.isSuccess()) {
                            if (TextUtils.isEmpty(r.getData())) {
                                CallbackUtils.notifyError(ErrorCode.SERVER_RETURN_DATA_ERROR, callback);
                                return;
                            }
                            EZAccountInfoResponse res;
                            try {
                                res = JsonUtils.fromJson(r.getData(), EZAccountInfoResponse.class);
                            } catch (Exception e) {
                                CallbackUtils.notifyError(ErrorCode.SDK_INIT_ERROR, callback);
                                LogUtils.error(String.format("method:%s,\nerror:%s", "SDK.init", e.getMessage()));
                                return;
                            }
                            if (res == null) {
                                CallbackUtils.notifyError(ErrorCode.SERVER_RETURN_DATA_ERROR, callback);
                                return;
                            }
                            // && binds tighter than ||, so this reads: code missing, or code
                            // neither 0 nor 200, or data missing; e.g. code 200 with data passes,
                            // while code 401 fails.
                            if (res.getCode() == null
                                    || res.getCode() != 0 && res.getCode() != 200
                                    || res.getData() == null) {

                                ErrorCode err = ErrorCode.SDK_INIT_ERROR;
                                String m = err.getMessage();
                                if (res.getMessage() != null) {
                                    m = m + "," + res.getMessage();
                                }

                                CallbackUtils.notifyFailure(err.getCode(), m, callback);
                                return;

                            }

                            // Both values are checked before they are written to the statics.
                            if (res.getData().getToken() == null
                                    || res.getData().getAppKey() == null) {
                                CallbackUtils.notifyError(ErrorCode.SERVER_RETURN_DATA_ERROR, callback);
                                return;
                            }
                            CloudSdk.setEzAccessToken(res.getData().getToken());
                            CloudSdk.setEzAppKey(res.getData().getAppKey());

                            // 持久化
                            SpUtils.putString(CloudSdk.this.application, "_sdk_ez_access_token", getEzAccessToken());
                            // Key and token are persisted under their own preference keys before
                            // EZOpenSDK is initialised with the same values.
                            SpUtils.putString(CloudSdk.this.application, "_sdk_ez_app_key", getEzAppKey());

                            // 初始化
                            EZOpenSDK.initLib(CloudSdk.this.application, getEzAppKey());

                            // 设置访问令牌
                            EZOpenSDK.getInstance().setAccessToken(getEzAccessToken());
                            // Success is logged and reported only after the app key and the access
                            // token have been handed to EZOpenSDK.
                            LogUtils.info("SDK初始化成功");

                            CallbackUtils.notifySuccess(callback);
                            return;
                        }
                        CallbackUtils.notifyError(r.getError(), callback);
                    }
                });
    }

    /**
     * 设置是否打印日志
     */
    public CloudSdk setLogEnabled(boolean enabled) {
        // Switches this SDK's logging and EZOpenSDK's logging together; it touches no token, so it
        // does not depend on init.
        LogUtils.setEnabled(enabled);
        EZOpenSDK.showSDKLog(enabled);
        return this;
    }
}
