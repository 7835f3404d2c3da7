/*
 * Quit listener for the exit card that calls finishAllActivities on the host. The fragment's
 * activity must be a ShareActivity at click time, or the cast throws ClassCastException.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.stone.wechatcleaner.view.activity.ShareActivity;

final class ExitCardQuitListener implements View.OnClickListener {
    private final ExitCardFragment fragment;

    private ExitCardQuitListener(ExitCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExitCardFragment fragment) {
        return new ExitCardQuitListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ((ShareActivity) fragment.getActivity()).finishAllActivities();
    }
}
