/*
 * Forwards each tap to the held HomeActivity's onShareEntryClick without the view. The listener
 * keeps no state, so every tap starts the share again.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The toolbar's share entry: HomeActivity.onShareEntryClick shares to WeChat and reports it.
 */
final class HomeShareClickListener implements View.OnClickListener {
  private final HomeActivity activity;

  private HomeShareClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeActivity activity) {
    return new HomeShareClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onShareEntryClick();
  }
}
