/*
 * Lets a tap on a container act as a tap on an InstallButton: callOnClick runs that button's own
 * click listener directly, without touch feedback.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.brilanor.androidlib.widget.InstallButton;

final class CardInstallClickListener implements View.OnClickListener {
    private final InstallButton button;

    private CardInstallClickListener(InstallButton button) {
        this.button = button;
    }

    public static View.OnClickListener create(InstallButton button) {
        return new CardInstallClickListener(button);
    }

    @Override
    public void onClick(View view) {
        button.callOnClick();
    }
}
