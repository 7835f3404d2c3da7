/*
 * Shared cancel listener for the permission settings dialog that forwards the event to the
 * CancelCallback PermissionHelper currently holds. That dialog is not cancelable, so this fires
 * when the negative button calls cancel().
 */
package com.stone.wechatcleaner.base.helper;

import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnCancelListener {

    private static final PermissionCancelListener INSTANCE = new PermissionCancelListener();

    private PermissionCancelListener() {
    }

    public static DialogInterface.OnCancelListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The callback is null until setCancelCallback stores one and again after reset(). In that
        // case nothing happens.
        if (PermissionHelper.cancelCallback != null) {
            PermissionHelper.cancelCallback.onCancelled(dialog);
        }
    }
}
