/*
 * Application subclass that, in onCreate, stores itself as a static context and then starts crash
 * reporting, analytics, main-thread block monitoring, leak detection and LinglongSdk. Helpers
 * across the app reach resources through getAppContext, which returns null until onCreate has run.
 */
package com.stone.wechatcleaner.base;

import android.app.Application;
import android.content.Context;

import com.brilanor.linglong.sdk.LinglongSdk;
import com.github.moduth.blockcanary.BlockCanary;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class App extends Application {
    private static App instance;

    public static Context getAppContext() {
        return instance;
    }

    private void initThirdPartySdks() {
        // Set before any SDK call, because the CrashReport line passes getAppContext() and would
        // get null otherwise.
        instance = this;

        CrashReport.initCrashReport(getAppContext(), "YOUR_BUGLY_APP_ID", false);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(
                this,
                "YOUR_ANALYTICS_APP_KEY",
                "portal"));

        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        // The install is skipped inside LeakCanary's own analyzer process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    private void initLinglongSdk() {
        LinglongSdk.init(this, "YOUR_LINGLONG_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initThirdPartySdks();
        initLinglongSdk();
    }
    
}
