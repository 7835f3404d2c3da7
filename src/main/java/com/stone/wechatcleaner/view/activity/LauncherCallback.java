package com.stone.wechatcleaner.view.activity;

import com.stone.wechatcleaner.base.helper.PermissionHelper.SettingsCallback;

/**
 * Re-runs the owner's permission check when the user comes back from the settings screen.
 */
final class LauncherCallback implements SettingsCallback {
    private final PermissionResultHandler owner;

    private LauncherCallback(PermissionResultHandler owner) {
        this.owner = owner;
    }

    public static SettingsCallback create(PermissionResultHandler owner) {
        return new LauncherCallback(owner);
    }

    @Override
    public void onSettingsReturned() {
        owner.checkForPermission();
    }
}
