// Plain stand-in for the leak watcher (not rebuilt): it tells from the process name whether this
// is the watcher's own analyser process, and installs nothing.
package com.c.a;

import android.app.Application;
import android.content.Context;

public class a_2 {
    /** Whether this process is the analyser's. */
    public static boolean a(Context context) {
        String name = Application.getProcessName();
        return name != null && name.endsWith(":leakanalyzer");
    }

    /** Installs the watcher. */
    public static void a(Application application) {
    }
}
