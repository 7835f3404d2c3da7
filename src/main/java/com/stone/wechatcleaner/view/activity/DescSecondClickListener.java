package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to DescActivity.access$900 for the held activity.
 */
final class DescSecondClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescSecondClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescSecondClickListener(activity);
  }

  @Override public void onClick(View v) {
    DescActivity.access$900(activity, v);
  }
}
