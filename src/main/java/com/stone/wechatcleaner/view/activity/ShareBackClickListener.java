/*
 * A listener bound to one ShareActivity. Its tap calls finish(), which returns to whatever
 * activity sits below it in the task.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

final class ShareBackClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareBackClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareBackClickListener(activity);
  }

  /**
   * Finishes only this ShareActivity, not the other activities in activityStack.
   */
  @Override public void onClick(View v) {
    activity.finish();
  }
}
