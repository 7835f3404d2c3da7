/*
 * RxJava consumer that calls SweeperActivity.openShareActivity when the sweeper timer emits,
 * ignoring the emitted value.
 */
package com.stone.wechatcleaner.view.activity;

import io.reactivex.functions.Consumer;

final class SweeperTimerListener implements Consumer {
  private final SweeperActivity activity;

  private SweeperTimerListener(SweeperActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new consumer bound to the given activity.
   */
  public static Consumer create(SweeperActivity activity) {
    return new SweeperTimerListener(activity);
  }

  @Override public void accept(Object value) {
    activity.openShareActivity();
  }
}
