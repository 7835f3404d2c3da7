/*
 * Click listener that forwards install-button taps to the ad card fragment's onInstallClick, which
 * opens the store link; instances are built only through create.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

final class AdCardInstallListener implements View.OnClickListener {
    private final AdCardFragment fragment;

    private AdCardInstallListener(AdCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AdCardFragment fragment) {
        return new AdCardInstallListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onInstallClick();
    }
}
