package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to DisplayActivity.access$600 for the held activity.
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
    DisplayActivity.access$600(activity, v);
  }
}
