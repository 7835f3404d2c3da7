// Stand-in for Glide's entry point and request chain under the short names the project calls:
// c_2.a(activity) / c_2.b(context) is Glide.with, then .a(model) load, .a(options) apply and
// .a(imageView) into, each handed on to Glide.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 a(Activity activity) {
        return new c_2(Glide.with(activity));
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.with(context));
    }

    /** load */
    public c_2 a(Object model) {
        request = manager.load(model);
        return this;
    }

    /** apply */
    public c_2 a(com.a.a.g.d options) {
        request = request.apply(options.options);
        return this;
    }

    /** into */
    public void a(ImageView view) {
        request.into(view);
    }
}
