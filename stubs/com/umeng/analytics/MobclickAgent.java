// Plain stand-in for the analytics service (not rebuilt): it logs each event, with its values,
// under the tag "Analytics" instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "Analytics";

    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.i(TAG, event + " " + values);
    }

    public static void onEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    /**
     * Both are empty here, whereas Umeng uses onPause and onResume to track session and page time.
     */
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.i(TAG, "start " + config.mChannelId);
    }

    public static class UMAnalyticsConfig {
        final String mChannelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.mChannelId = channelId;
        }
    }
}
