package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to NoJunkActivity.access$600 for the held activity.
 */
final class NoJunkCleanClickListener implements View.OnClickListener {
  private final NoJunkActivity activity;

  private NoJunkCleanClickListener(NoJunkActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NoJunkActivity activity) {
    return new NoJunkCleanClickListener(activity);
  }

  @Override public void onClick(View v) {
    NoJunkActivity.access$600(activity, v);
  }
}
