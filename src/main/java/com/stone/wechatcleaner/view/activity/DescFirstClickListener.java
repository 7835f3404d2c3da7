package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to DescActivity.access$1300 for the held activity.
 */
final class DescFirstClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescFirstClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescFirstClickListener(activity);
  }

  @Override public void onClick(View v) {
    DescActivity.access$1300(activity, v);
  }
}
