// Plain stand-in for the crash-report client, whose real one reports to a remote server: it does
// nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * This body is empty, so no crash is captured, whereas Bugly's init starts catching crashes
     * and uploading them.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
