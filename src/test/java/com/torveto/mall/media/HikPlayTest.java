/*
 * Drives a camera view under Robolectric. In the first test, a web page's JavaScript bridge passes
 * a device serial and a channel. The player activity it starts signs in through the cloud SDK once
 * its surface exists, and playback follows that surface as it is created, destroyed and created
 * again. The second test calls the SDK directly with a bad client secret and then a forged OAuth
 * token, and checks that each refusal reaches the callback's onFailure as a "code:text,reason"
 * message.
 */
package com.torveto.mall.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;

import app.cloud.sdk.CloudSdk;
import app.cloud.sdk.player.ResultCallback;

import com.torveto.mall.Host;
import com.torveto.mall.app.activity.HikPlayActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.web.JsBridge;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/** A web page opens HikPlayActivity through JsBridge; the cloud SDK signs in at the server and the stream plays. */
@RunWith(RobolectricTestRunner.class)
public class HikPlayTest {

    @Test
    public void aWebPageOpensTheCameraWhichSignsInPlaysAndStops() {
        Application app = Host.device();
        // The "url" extra points the web view at the camera page on the test server, whose base
        // URL comes from Host.server.url().
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", Host.server.url() + "h5/camera")).setup().get();
        // This is the object the activity registered under the JavaScript name "android", the same
        // object a page reaches as window.android.
        JsBridge page = (JsBridge) shadowOf(web.viewWeb).getJavascriptInterface("android");
        // The channel crosses the bridge as the string "2"; the assertion below shows the activity
        // keeps it as the int 2.
        page.toHikPlay("D7731", "2"); // window.android.toHikPlay(...) from the page

        HikPlayActivity hik = Host.next(web, HikPlayActivity.class);
        assertEquals("D7731", hik.deviceSerial);
        assertEquals(2, hik.channelNo);
        // No real window shows the surface here, so the test calls the callbacks registered on
        // Robolectric's fake holder by hand, in the order a window would.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(hik.viewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // the window shows the surface
        }
        // The player exists only after the SDK has signed in at the server, which happens off the
        // test thread, so the test polls instead of asserting at once.
        Host.waitFor(() -> hik.player != null);
        assertEquals("ez-app-key-0001", CloudSdk.getEzAppKey()); // the account of the server's camera client
        // The first EZPlayer is kept so it can still be checked after destruction, because
        // hik.player points at a new one once the surface returns.
        EZPlayer stream = hik.player.ezPlayer;
        assertTrue(stream.isPlaying());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertFalse(stream.isPlaying());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // shown again: a new player
        }
        EZPlayer again = hik.player.ezPlayer;
        assertTrue(again.isPlaying());
        ErrorInfo error = new ErrorInfo();
        error.errorCode = 380355;
        error.description = "device offline";
        // The ErrorInfo goes through the player's own handler as message 103, so it is handled on
        // that handler's looper; hence the wait on the next line.
        hik.player.handler.obtainMessage(103, error).sendToTarget(); // the SDK reports a stream failure
        Host.waitFor(() -> !again.isPlaying());
        // ShadowLog captures android.util.Log output, so the failure's code must appear in a line
        // logged under HikPlayActivity.TAG.
        assertTrue(ShadowLog.getLogsForTag(HikPlayActivity.TAG).stream().anyMatch(l -> l.msg.contains("380355")));
    }

    @Test
    public void theCloudRefusesABadClientAndAWrongToken() {
        Application app = Host.device();
        // A one-element array lets the anonymous callback write a result; null means no answer
        // yet.
        String[] failure = new String[1];
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess() {
                failure[0] = "success";
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e.getMessage();
            }
        };
        CloudSdk.getInstance().init(app, "YOUR_APP_KEY", "wrong-secret", callback);
        Host.waitFor(() -> failure[0] != null);
        assertEquals("10001:SDK初始化失败,invalid_client", failure[0]);

        // The slot is reset so the next wait sees only the token check's answer, not the earlier
        // refusal.
        failure[0] = null;
        // Token type and token are set statically before initEzSdk, which reads them instead of
        // signing in with a client key.
        CloudSdk.setOauthTokenType("bearer");
        CloudSdk.setOauthToken("forged");
        CloudSdk.getInstance().initEzSdk(callback);
        Host.waitFor(() -> failure[0] != null);
        assertEquals("10001:SDK初始化失败,invalid_token", failure[0]);
    }
}
