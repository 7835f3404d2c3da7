package com.stone.wechatcleaner.view.activity;

final class SweeperTimerListener implements a.a.d.d {
  private final SweeperActivity activity;

  private SweeperTimerListener(SweeperActivity activity) {
    this.activity = activity;
  }

  public static a.a.d.d create(SweeperActivity activity) {
    return new SweeperTimerListener(activity);
  }

  /**
   * The emitted value is ignored; any emission opens ShareActivity.
   */
  @Override public void a(Object value) {
    activity.openShareActivity();
  }
}
