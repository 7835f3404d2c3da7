package com.stone.wechatcleaner.base;

import android.app.Application;
import android.content.Context;

import com.brilanor.linglong.sdk.c_2;
import com.d.a.b_2;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    private static App instance;

    public static Context getAppContext() {
        return instance;
    }

    private void initThirdPartySdks() {
        // Set first: getAppContext() returns null until this line runs, and the crash report call
        // below, SharedPrefs, DensityUtil and FileSizeFormatter all read it.
        instance = this;

        String bugly_appid = "YOUR_BUGLY_APP_ID";
        CrashReport.initCrashReport(getAppContext(), bugly_appid, false);
        b_2.a(new b_2.b_3(
                this,
                "YOUR_ANALYTICS_APP_KEY",
                "portal"));

        com.b.a.a.a_2.a(this, new AppInitCallback()).b();

        if (!com.c.a.a_2.a((Context) this)) {
            com.c.a.a_2.a(this);
        }
    }

    private void initLinglongSdk() {
        c_2.a(this, "YOUR_LINGLONG_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything that calls getAppContext().
        initThirdPartySdks();
        initLinglongSdk();
    }
    
}
