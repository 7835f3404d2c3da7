/*
 * Opens a store details page for the package name hard-coded below, restricted through setPackage
 * to a single store app. If starting that activity fails, it opens the matching web page in
 * whatever app handles the URL.
 */
package com.stone.wechatcleaner.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher {
    /**
     * 启动给当前应用市场评分
     */
    public static void openMarketPage(Context context) {
        String packageName = "com.cleanerforqq";
        final String marketHost = "market://details?id=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketHost));
        intent.setPackage("com.coolapk.market");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when that store app is not installed,
        // which sends control to the web fallback.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openWebPage(context, false);
        }
    }

    /**
     * The only call passes false, which selects the second URL.
     */
    private static void openWebPage(Context context, boolean isGlobal) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = isGlobal ? "https://play.google.com/store/apps/details?id=com.cleanerforqq" :
                "https://www.coolapk.com/apk/com.cleanerforqq";
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
