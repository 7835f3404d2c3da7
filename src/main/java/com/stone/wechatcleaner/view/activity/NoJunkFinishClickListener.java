package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to NoJunkActivity.access$700 for the held activity.
 */
final class NoJunkFinishClickListener implements View.OnClickListener {
  private final NoJunkActivity activity;

  private NoJunkFinishClickListener(NoJunkActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NoJunkActivity activity) {
    return new NoJunkFinishClickListener(activity);
  }

  @Override public void onClick(View v) {
    NoJunkActivity.access$700(activity, v);
  }
}
