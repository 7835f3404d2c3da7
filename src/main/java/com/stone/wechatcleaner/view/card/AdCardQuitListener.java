/*
 * Quit listener for the ad card that calls finishAllActivities on the host. The fragment's
 * activity must be a ShareActivity at click time, or the cast throws ClassCastException.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.stone.wechatcleaner.view.activity.ShareActivity;

final class AdCardQuitListener implements View.OnClickListener {
    private final AdCardFragment fragment;

    private AdCardQuitListener(AdCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AdCardFragment fragment) {
        return new AdCardQuitListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ((ShareActivity) fragment.getActivity()).finishAllActivities();
    }
}
