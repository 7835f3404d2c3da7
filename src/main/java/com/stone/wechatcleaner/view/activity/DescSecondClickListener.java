package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The confirm button: closes the detail screen.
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
    activity.finish();
  }
}
