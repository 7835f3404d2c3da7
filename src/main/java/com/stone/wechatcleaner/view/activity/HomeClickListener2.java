package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to HomeActivity.access$600 for the held activity.
 */
final class HomeClickListener2 implements View.OnClickListener {
  private final HomeActivity activity;

  private HomeClickListener2(HomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeActivity activity) {
    return new HomeClickListener2(activity);
  }

  @Override public void onClick(View v) {
    HomeActivity.access$600(activity, v);
  }
}
