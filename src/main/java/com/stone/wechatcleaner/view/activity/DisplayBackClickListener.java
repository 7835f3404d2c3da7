/*
 * Sends the arrow tap to onBackPressed rather than finish(), so any back handling the activity
 * overrides applies to the arrow as well.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The back arrow: goes back as the back key does.
 */
final class DisplayBackClickListener implements View.OnClickListener {
  private final DisplayActivity activity;

  private DisplayBackClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DisplayActivity activity) {
    return new DisplayBackClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
