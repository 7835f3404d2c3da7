package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards every click, with its View, to the activity so one method handles all the wired views.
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
