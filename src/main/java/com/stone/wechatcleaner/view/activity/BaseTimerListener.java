package com.stone.wechatcleaner.view.activity;

final class BaseTimerListener implements a.a.d.d {
  private final BaseActivity activity;

  private BaseTimerListener(BaseActivity activity) {
    this.activity = activity;
  }

  public static a.a.d.d create(BaseActivity activity) {
    return new BaseTimerListener(activity);
  }

  /**
   * Resets the count, so the next back press starts a new three-second window.
   */
  @Override public void a(Object value) {
    activity.backPressCount = 0;
  }
}
