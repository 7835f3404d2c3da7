package com.stone.wechatcleaner.view.card;

import com.brilanor.androidlib.widget.InstallButton;

import io.reactivex.functions.Consumer;

/**
 * Ignores the emitted object; every emission starts the install button's glow animation.
 */
final class ShareInstallTickListener implements Consumer {
    private final InstallButton button;

    private ShareInstallTickListener(InstallButton button) {
        this.button = button;
    }

    public static Consumer create(InstallButton button) {
        return new ShareInstallTickListener(button);
    }

    @Override
    public void accept(Object o) {
        button.startGlowAnimation();
    }
}
