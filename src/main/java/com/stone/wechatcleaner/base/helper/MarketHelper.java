/*
 * Sends the user to this app's store listing and tracks whether a store prompt should be shown.
 * openMarketOrWeb walks a fixed list of store package names in order, opens a market details URI
 * in the first one installed, and opens a web page if none is found. The prompt flags and a stored
 * version code live in SharedPrefs, and resetIfVersionChanged clears per-version state whenever
 * the stored code is not 1208.
 */
package com.stone.wechatcleaner.base.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.stone.wechatcleaner.base.App;

import java.util.ArrayList;
import java.util.List;

public class MarketHelper {
    /**
     * List order is the priority: the first installed package found wins.
     */
    private static List<String> marketPackages = new ArrayList<>();
    private static Context context;

    static {
        // Runs on first use of the class, so App.onCreate must already have stored the instance.
        // Because this is the application context, the intents below add FLAG_ACTIVITY_NEW_TASK.
        context = App.getAppContext();
        marketPackages.add("com.huawei.appmarket");
        marketPackages.add("com.baidu.appsearch");
        marketPackages.add("com.tencent.android.qqdownloader");
        marketPackages.add("com.qihoo.appstore");
        marketPackages.add("com.xiaomi.market");
        marketPackages.add("com.oppo.market");
        marketPackages.add("com.bbk.appstore");
        marketPackages.add("com.wandoujia.phoenix2");
        marketPackages.add("cn.goapk.market");
        marketPackages.add("com.pp.assistant");
        marketPackages.add("com.lenovo.leos.appstore");
        marketPackages.add("com.sogou.appmall");
        marketPackages.add("com.mumayi.market.ui");
        marketPackages.add("com.coolapk.market");
    }

    private static PackageInfo findMarketPackage(PackageManager packageManager) {
        for (String pkg : marketPackages) {
            PackageInfo packageInfo = getPackageInfoOrNull(packageManager, pkg);
            if (packageInfo != null) {
                return packageInfo;
            }
        }
        return null;
    }

    /**
     * getPackageInfo throws when the package is not installed. Any exception becomes null, so the
     * search moves on to the next package.
     */
    private static PackageInfo getPackageInfoOrNull(PackageManager manager, String packageName) {
        PackageInfo info;
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    public static void initMarketLaunch() {
        openMarketOrWeb();
    }

    private static void startViewActivity(Context mContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static void openMarketPackage(Context mContext, String pkgName, String appPackageName) {
        // setPackage restricts the intent to the store that was found, so it resolves only there.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.setPackage(pkgName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static final String KEY_NEVER_SHOW = "key_never_show";
    private static final String KEY_CURRENT_VERSION_NEVER_SHOW = "key_current_version_never_show";
    private static final String KEY_APP_VERSION_CODE = "key_app_version_code";

    public static void setNeverShow(boolean neverShow) {
        SharedPrefs.putBoolean(KEY_NEVER_SHOW, neverShow);
    }

    public static void setCurrentVersionNeverShow(boolean neverShow) {
        SharedPrefs.putBoolean(KEY_CURRENT_VERSION_NEVER_SHOW, neverShow);
    }

    /**
     * Both flags read false when never written, so the prompt shows by default. Either flag set to
     * true hides it.
     */
    public static boolean shouldShow() {
        Boolean neverShow = SharedPrefs.getBoolean(KEY_NEVER_SHOW);
        Boolean currentVersionNeverShow = SharedPrefs.getBoolean(KEY_CURRENT_VERSION_NEVER_SHOW);
        return !neverShow && !currentVersionNeverShow;
    }

    /**
     * On a first run the stored code reads 0, so this runs then too. It zeroes open_time and
     * first_clean_finish_time, records 1208, and clears only the per-version flag, leaving the
     * permanent never-show flag as it was.
     */
    public static void resetIfVersionChanged() {
        if (isVersionOutdated()) {
            SharedPrefs.putInt("open_time", 0);
            SharedPrefs.putLong("first_clean_finish_time", 0);
            SharedPrefs.putInt(KEY_APP_VERSION_CODE, 1208);
            SharedPrefs.putBoolean(KEY_CURRENT_VERSION_NEVER_SHOW, false);
        }
    }

    private static void openMarketOrWeb() {
        PackageInfo packageInfo = findMarketPackage(context.getPackageManager());
        if (packageInfo != null) {
            openMarketPackage(context, packageInfo.packageName, context.getPackageName());
        } else {
            // The fallback URL ends with this app's own package name, taken from the stored
            // context.
            startViewActivity(context, "http://android.myapp.com/myapp/detail.htm?apkName=" + context.getPackageName());
        }
    }

    private static boolean isVersionOutdated() {
        int currentVersionCode = SharedPrefs.getInt(KEY_APP_VERSION_CODE);
        return currentVersionCode != 1208;
    }
}
