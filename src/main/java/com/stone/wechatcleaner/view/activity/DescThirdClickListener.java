package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to DescActivity.access$600 for the held activity.
 */
final class DescThirdClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescThirdClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescThirdClickListener(activity);
  }

  @Override public void onClick(View v) {
    DescActivity.access$600(activity, v);
  }
}
