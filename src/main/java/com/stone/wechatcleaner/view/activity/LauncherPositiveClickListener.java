/*
 * Dialog click listener that passes the clicked dialog to LauncherActivity.onGrantClick; the
 * which-button argument is ignored.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.DialogInterface;

/**
 * The permission dialog's grant button: LauncherActivity.onGrantClick asks the system.
 */
final class LauncherPositiveClickListener implements DialogInterface.OnClickListener {
  private final LauncherActivity activity;

  private LauncherPositiveClickListener(LauncherActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static DialogInterface.OnClickListener create(LauncherActivity activity
  ) {
    return new LauncherPositiveClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onGrantClick(dialog);
  }
}
