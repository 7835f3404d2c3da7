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
   * The cast expects a Long; any other emitted type throws ClassCastException.
   */
  @Override public void a(Object value) {
    LauncherActivity.access$700(activity, (Long) value);
  }
}
