/*
 * Sets waitingPermission on the handler's activity when PermissionHelper reports a return from
 * settings. It only raises the flag and does not recheck anything itself, and it needs the
 * handler's activity field to be non-null.
 */
package com.stone.wechatcleaner.view.activity;

import com.stone.wechatcleaner.base.helper.PermissionHelper.SettingsCallback;

/**
 * Marks the launcher as waiting, so its onResume checks the permissions again on return from the
 * settings screen.
 */
final class LauncherSettingsCallback implements SettingsCallback {
    private final PermissionResultHandler owner;

    private LauncherSettingsCallback(PermissionResultHandler owner) {
        this.owner = owner;
    }

    public static SettingsCallback create(PermissionResultHandler owner) {
        return new LauncherSettingsCallback(owner);
    }

    @Override
    public void onSettingsReturned() {
        owner.activity.waitingPermission = true;
    }
}
