package com.stone.wechatcleaner.view.activity;

final class LauncherTimerListener implements a.a.d.d {
  private final LauncherActivity activity;

  private LauncherTimerListener(LauncherActivity activity) {
    this.activity = activity;
  }

  public static a.a.d.d create(LauncherActivity activity) {
    return new LauncherTimerListener(activity);
  }

  /**
   * The emitted value is ignored.
   */
  @Override public void a(Object value) {
    activity.openNextScreen();
  }
}
