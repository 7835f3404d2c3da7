/*
 * Quit listener for the share card that holds the ShareActivity directly, unlike the ad and exit
 * listeners that cast their fragment's activity; a click calls finishAllActivities.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.stone.wechatcleaner.view.activity.ShareActivity;

final class ShareQuitListener implements View.OnClickListener {
    private final ShareActivity activity;

    private ShareQuitListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new ShareQuitListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.finishAllActivities();
    }
}
