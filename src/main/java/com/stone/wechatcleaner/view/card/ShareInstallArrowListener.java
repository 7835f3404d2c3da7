/*
 * Wraps one InstallButton as a raw RxJava Consumer, so it can subscribe to a stream of any element
 * type. How often the arrow animation restarts is set entirely by that stream's emissions.
 */
package com.stone.wechatcleaner.view.card;

import com.brilanor.androidlib.widget.InstallButton;

import io.reactivex.functions.Consumer;

/**
 * Ignores the emitted object; every emission starts the install button's arrow animation.
 */
final class ShareInstallArrowListener implements Consumer {
    private final InstallButton button;

    private ShareInstallArrowListener(InstallButton button) {
        this.button = button;
    }

    public static Consumer create(InstallButton button) {
        return new ShareInstallArrowListener(button);
    }

    @Override
    public void accept(Object o) {
        button.startArrowAnimation();
    }
}
