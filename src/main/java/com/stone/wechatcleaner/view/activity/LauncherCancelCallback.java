/*
 * Implements PermissionHelper's cancel callback by finishing the activity held in the handler's
 * activity field. That field is dereferenced without a check, so it must be non-null by the time
 * the dialog is cancelled.
 */
package com.stone.wechatcleaner.view.activity;

import android.content.DialogInterface;

import com.stone.wechatcleaner.base.helper.PermissionHelper;

/**
 * The held object is a PermissionResultHandler, not a LauncherActivity. Cancelling the settings
 * dialog closes the launcher.
 */
final class LauncherCancelCallback implements PermissionHelper.CancelCallback {
  private final PermissionResultHandler activity;

  private LauncherCancelCallback(PermissionResultHandler activity) {
    this.activity = activity;
  }

  public static PermissionHelper.CancelCallback create(
      PermissionResultHandler activity) {
    return new LauncherCancelCallback(activity);
  }

  @Override public void onCancelled(DialogInterface dialog) {
    activity.activity.finish();
  }
}
