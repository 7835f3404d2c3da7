// Stand-in for the maker's config service client (not to be had): init needs nothing here.
package com.brilanor.linglong.sdk;

import android.app.Application;

public class c_2 {
    /** init */
    public static void a(Application application, String appId) {
    }
}
