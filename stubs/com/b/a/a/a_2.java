// Small working replacement for the main-thread block watcher: b() times each main-looper message
// through Looper.setMessageLogging and logs those that block the main thread too long.
package com.b.a.a;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

public class a_2 {
    private static final long THRESHOLD_MS = 500;

    private long dispatchStart;

    private a_2() {
    }

    public static a_2 a(Context context, b_2 settings) {
        return new a_2();
    }

    /** Starts watching the main looper. */
    public void b() {
        Looper.getMainLooper().setMessageLogging(line -> {
            if (line.startsWith(">>>>> Dispatching")) {
                dispatchStart = SystemClock.uptimeMillis();
            } else if (line.startsWith("<<<<< Finished")) {
                long took = SystemClock.uptimeMillis() - dispatchStart;
                if (took > THRESHOLD_MS) {
                    Log.w("BlockWatcher", "main thread blocked " + took + " ms: " + line);
                }
            }
        });
    }
}
