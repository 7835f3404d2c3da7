/*
 * RxJava consumer that starts the given HomeToolBar's rotation when its source emits; it holds the
 * toolbar, not an activity.
 */
package com.stone.wechatcleaner.view.activity;

import com.stone.wechatcleaner.view.widget.HomeToolBar;

import io.reactivex.functions.Consumer;

final class HomeToolBarTimerListener implements Consumer {
  private final HomeToolBar toolBar;

  private HomeToolBarTimerListener(HomeToolBar toolBar) {
    this.toolBar = toolBar;
  }

  /**
   * Each call wraps the given toolbar in a new consumer.
   */
  public static Consumer create(HomeToolBar toolBar) {
    return new HomeToolBarTimerListener(toolBar);
  }

  /**
   * The emitted value is ignored.
   */
  @Override public void accept(Object value) {
    toolBar.startRotation();
  }
}
