package com.stone.wechatcleaner.view.activity;

import android.view.View;

final class ShareFinishClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareFinishClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareFinishClickListener(activity);
  }

  /**
   * Finishes only this ShareActivity, not the other activities in activityStack.
   */
  @Override public void onClick(View v) {
    activity.finish();
  }
}
