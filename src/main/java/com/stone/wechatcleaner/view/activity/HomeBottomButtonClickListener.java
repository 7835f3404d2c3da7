/*
 * Forwards each tap to the held HomeActivity's onBottomButtonClick without the view. Which action
 * runs depends on the activity's state at tap time, not on this listener.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The bottom button: HomeActivity.onBottomButtonClick stops the scan or starts the clean.
 */
final class HomeBottomButtonClickListener implements View.OnClickListener {
  private final HomeActivity activity;

  private HomeBottomButtonClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(HomeActivity activity) {
    return new HomeBottomButtonClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBottomButtonClick();
  }
}
