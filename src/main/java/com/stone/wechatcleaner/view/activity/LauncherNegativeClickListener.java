/*
 * Dialog click listener that finishes the LauncherActivity it was created with; the dialog and
 * which-button arguments are ignored.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.DialogInterface;

/**
 * The permission dialog's cancel button: closes the launcher.
 */
final class LauncherNegativeClickListener implements DialogInterface.OnClickListener {
  private final LauncherActivity activity;

  private LauncherNegativeClickListener(LauncherActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static DialogInterface.OnClickListener create(LauncherActivity activity
  ) {
    return new LauncherNegativeClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
