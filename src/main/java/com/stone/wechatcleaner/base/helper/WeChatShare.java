/*
 * Shares a fixed article link to WeChat Moments with the launcher icon as thumbnail, then logs a
 * share event with MobclickAgent. shareArticle creates the API object and registers the app id,
 * then sendWebpage builds the message, sends it and records the event.
 */
package com.stone.wechatcleaner.base.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.tangdou.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WeChatShare {

    /**
     * 获取被分享的文章的链接
     */
    private static String getShareUrl() {
        String shareUrl = "http://qzs.qq.com/open/yyb/red_flower/html/detail.html#articleId=1139347677199958016";

        return shareUrl;
    }

    public static void shareArticle(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // The app id is registered before sendReq on every share.
        api.registerApp("YOUR_WECHAT_APP_ID");
        sendWebpage(api, true);
    }

    private static void sendWebpage(IWXAPI api, boolean shareToTimeline) {
        Context context = App.getAppContext();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.share_title);
        msg.description = context.getString(R.string.share_content);
        // compressToPng recycles this bitmap, so it is not used after the next line.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapCompressor.compressToPng(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp followed by a scene suffix gives each share its own
        // transaction id.
        long timestamp = System.currentTimeMillis();
        if (shareToTimeline) {
            req.transaction = timestamp + "moments";
        } else {
            req.transaction = timestamp + "wechat";
        }
        req.message = msg;
        // shareArticle passes true, so the timeline scene is the one used.
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        // The event is logged right after sendReq, whatever happens in WeChat afterwards.
        reportShare(shareToTimeline);
    }

    private static void reportShare(boolean shareToTimeline) {
        Context context = App.getAppContext();
        Map<String, String> eventMaps = new HashMap<>();
        eventMaps.put("click", "1");
        // The event id depends on the scene, and the map always records click as 1.
        if (shareToTimeline) {
            MobclickAgent.onEvent(context, "cw_share_pengyouquan", eventMaps);
        } else {
            MobclickAgent.onEvent(context, "cw_share_weixin", eventMaps);
        }
    }

}
