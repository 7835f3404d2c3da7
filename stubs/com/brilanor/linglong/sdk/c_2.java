// Stand-in for the maker's config service client (not to be had): init only records the app id.
package com.brilanor.linglong.sdk;

import android.app.Application;

public class c_2 {
    static String appId;

    /** init */
    public static void a(Application application, String id) {
        appId = id;
    }
}
