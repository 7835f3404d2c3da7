/*
 * View click listener that calls finishAll on the NoJunkActivity it holds.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The exit button of either no-junk layout: closes every activity.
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
    // finishAll comes from BaseActivity and finishes every activity in the shared list, not only
    // this one.
    activity.finishAll();
  }
}
