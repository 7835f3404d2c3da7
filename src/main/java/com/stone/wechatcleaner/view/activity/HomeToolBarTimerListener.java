package com.stone.wechatcleaner.view.activity;

import com.stone.wechatcleaner.view.widget.HomeToolBar;

final class HomeToolBarTimerListener implements a.a.d.d {
  private final HomeToolBar toolBar;

  private HomeToolBarTimerListener(HomeToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public static a.a.d.d create(HomeToolBar toolBar) {
    return new HomeToolBarTimerListener(toolBar);
  }

  /**
   * The emitted value is ignored.
   */
  @Override public void a(Object value) {
    toolBar.startRotation();
  }
}
