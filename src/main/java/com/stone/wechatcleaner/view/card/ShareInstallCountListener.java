package com.stone.wechatcleaner.view.card;

import com.brilanor.androidlib.widget.InstallButton;

/**
 * Ignores the emitted object; every emission starts the install button's arrow animation.
 */
final class ShareInstallCountListener implements a.a.d.d {
    private final InstallButton button;

    private ShareInstallCountListener(InstallButton button) {
        this.button = button;
    }

    public static a.a.d.d create(InstallButton button) {
        return new ShareInstallCountListener(button);
    }

    @Override
    public void a(Object o) {
        button.startArrowAnimation();
    }
}
