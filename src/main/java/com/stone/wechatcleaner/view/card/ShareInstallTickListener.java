package com.stone.wechatcleaner.view.card;

import com.brilanor.androidlib.widget.InstallButton;

/**
 * Ignores the emitted object; every emission starts the install button's glow animation.
 */
final class ShareInstallTickListener implements a.a.d.d {
    private final InstallButton button;

    private ShareInstallTickListener(InstallButton button) {
        this.button = button;
    }

    public static a.a.d.d create(InstallButton button) {
        return new ShareInstallTickListener(button);
    }

    @Override
    public void a(Object o) {
        button.startGlowAnimation();
    }
}
