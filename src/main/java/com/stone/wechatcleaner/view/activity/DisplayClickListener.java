package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The back arrow: goes back as the back key does.
 */
final class DisplayClickListener implements View.OnClickListener {
  private final DisplayActivity activity;

  private DisplayClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DisplayActivity activity) {
    return new DisplayClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
