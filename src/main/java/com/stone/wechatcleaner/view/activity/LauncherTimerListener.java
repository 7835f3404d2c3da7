/*
 * RxJava consumer that calls LauncherActivity.openNextScreen on the activity given to create each
 * time its source emits.
 */
package com.stone.wechatcleaner.view.activity;

import io.reactivex.functions.Consumer;

final class LauncherTimerListener implements Consumer {
  private final LauncherActivity activity;

  private LauncherTimerListener(LauncherActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new consumer bound to the given activity.
   */
  public static Consumer create(LauncherActivity activity) {
    return new LauncherTimerListener(activity);
  }

  /**
   * The emitted value is ignored.
   */
  @Override public void accept(Object value) {
    activity.openNextScreen();
  }
}
