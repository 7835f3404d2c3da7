/*
 * Ends BaseActivity's double-back window: when the exit timer fires, the emitted value is ignored
 * and backPressCount returns to 0.
 */
package com.stone.wechatcleaner.view.activity;

import io.reactivex.functions.Consumer;

final class BaseTimerListener implements Consumer {
  private final BaseActivity activity;

  private BaseTimerListener(BaseActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BaseActivity activity) {
    return new BaseTimerListener(activity);
  }

  @Override public void accept(Object value) {
    activity.backPressCount = 0;
  }
}
