/*
 * Stateless singleton button listener that cancels its dialog. Cancelling also fires the dialog's
 * OnCancelListener, so in showSettingsDialog the negative button reaches PermissionCancelListener.
 */
package com.stone.wechatcleaner.base.helper;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {

    private static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

    private CancelOnClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
