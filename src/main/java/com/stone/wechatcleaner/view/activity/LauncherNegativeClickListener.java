package com.stone.wechatcleaner.view.activity;

import android.content.DialogInterface;

/**
 * Forwards the negative click's dialog and button index unchanged to LauncherActivity.access$600
 * for the held activity.
 */
final class LauncherNegativeClickListener implements DialogInterface.OnClickListener {
  private final LauncherActivity activity;

  private LauncherNegativeClickListener(LauncherActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(LauncherActivity activity
  ) {
    return new LauncherNegativeClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    LauncherActivity.access$600(activity, dialog, which);
  }
}
