/*
 * Links the permission helper's result to LauncherActivity. A grant starts the countdown. A denial
 * shows the settings dialog and registers cancel and settings callbacks built from this handler.
 */
package com.stone.wechatcleaner.view.activity;

import com.stone.wechatcleaner.base.helper.PermissionHelper;

class PermissionResultHandler implements PermissionHelper.PermissionCallback {
    final LauncherActivity activity;

    PermissionResultHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startCountdown();
    }

    @Override
    public void onDenied() {
        // Uses the activity's stored context so the dialog is shown on the launcher screen.
        PermissionHelper.showSettingsDialog(activity.context);
        PermissionHelper.setCancelCallback(LauncherCancelCallback.create(this));
        // Permissions are checked again in onResume after returning from the settings screen
        PermissionHelper.setSettingsCallback(LauncherSettingsCallback.create(this));
    }
}
