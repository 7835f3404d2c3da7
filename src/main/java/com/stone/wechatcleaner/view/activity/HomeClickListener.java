package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to HomeActivity.access$1100 for the held activity.
 */
final class HomeClickListener implements View.OnClickListener {
  private final HomeActivity activity;

  private HomeClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeActivity activity) {
    return new HomeClickListener(activity);
  }

  @Override public void onClick(View v) {
    HomeActivity.access$1100(activity, v);
  }
}
