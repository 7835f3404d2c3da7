// Stand-in for Glide's DiskCacheStrategy under the short name the project calls.
package com.a.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class h {
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
}
