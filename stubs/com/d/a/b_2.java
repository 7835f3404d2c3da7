// Plain stand-in for the analytics service (not rebuilt): it logs each event, with its values,
// under the tag "Analytics" instead of sending it.
package com.d.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b_2 {
    private static final String TAG = "Analytics";

    /** Sends an event with its values. */
    public static void a(Context context, String event, Map<String, String> values) {
        Log.i(TAG, event + " " + values);
    }

    /** Sends an event. */
    public static void a(Context context, String event) {
        Log.i(TAG, event);
    }

    /** A screen is paused. */
    public static void a(Context context) {
    }

    /** A screen is resumed. */
    public static void b(Context context) {
    }

    /** Starts the service. */
    public static void a(b_3 config) {
        Log.i(TAG, "start " + config.channel);
    }

    public static class b_3 {
        final String channel;

        public b_3(Context context, String appKey, String channel) {
            this.channel = channel;
        }
    }
}
