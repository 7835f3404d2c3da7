package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The exit button shown when the QQ cleaner is installed: closes every activity.
 */
final class NoJunkClickListener implements View.OnClickListener {
    private final NoJunkActivity activity;

    private NoJunkClickListener(NoJunkActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NoJunkActivity activity) {
        return new NoJunkClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.finishAll();
    }
}
