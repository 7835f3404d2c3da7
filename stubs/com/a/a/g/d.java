// Stand-in for Glide's RequestOptions under the short name the project calls; hands on to it.
package com.a.a.g;

import com.a.a.g_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class d {
    public RequestOptions options = new RequestOptions();

    /** centerCrop */
    public d f() {
        options = options.centerCrop();
        return this;
    }

    /** error */
    public d a(int errorRes) {
        options = options.error(errorRes);
        return this;
    }

    /** priority */
    public d a(g_2 priority) {
        options = options.priority(priority.priority);
        return this;
    }

    /** diskCacheStrategy */
    public d b(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }
}
