// Stand-in for the maker's config service client (not to be had): init needs nothing here.
package com.brilanor.linglong.sdk;

import android.app.Application;

public class LinglongSdk {
    public static void init(Application application, String appId) {
    }
}
