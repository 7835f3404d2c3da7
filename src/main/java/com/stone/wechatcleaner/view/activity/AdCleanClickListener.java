package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to AdActivity.access$600 for the held activity.
 */
final class AdCleanClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdCleanClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdCleanClickListener(activity);
  }

  @Override public void onClick(View v) {
    AdActivity.access$600(activity, v);
  }
}
