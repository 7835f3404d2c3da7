package com.stone.wechatcleaner.view.activity;

import android.content.DialogInterface;

/**
 * Forwards the positive click's dialog and button index unchanged to LauncherActivity.access$1300
 * for the held activity.
 */
final class LauncherPositiveClickListener implements DialogInterface.OnClickListener {
  private final LauncherActivity activity;

  private LauncherPositiveClickListener(LauncherActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(LauncherActivity activity
  ) {
    return new LauncherPositiveClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    LauncherActivity.access$1300(activity, dialog, which);
  }
}
