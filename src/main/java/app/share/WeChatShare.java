/*
 * Shares a webpage link to WeChat through its open SDK, either to a chat or to Moments, with the
 * launcher icon as a 150 by 150 PNG thumbnail. shareToFriend and shareToMoments differ only in the
 * scene they pass to sendWebpage, which builds the message, sets a fresh transaction id and sends
 * it with a newly created, registered API object.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torveto.mall.R;

public class WeChatShare {

    public static String generateTransaction(String type) {
        // Yields the type followed by the current time in milliseconds, so "webpage" plus the
        // millis; a null type gives the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareToFriend(Activity context, String url, String title, String description) {
        sendWebpage(context, url, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToMoments(Activity context, String url, String title, String description) {
        sendWebpage(context, url, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void sendWebpage(Activity context, String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The full-size icon is dropped once the scaled copy exists; compressToPng with release
        // true then recycles the copy too.
        bitmap.recycle();
        message.thumbData = BitmapUtils.compressToPng(small, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("webpage");
        req.message = message;
        req.scene = scene;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

}
