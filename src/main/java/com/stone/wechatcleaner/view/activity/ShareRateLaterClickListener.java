/*
 * Handles the rating dialog's later button. It sets the current-version never-show flag, dismisses
 * the dialog, and then reports the choice.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketHelper;

final class ShareRateLaterClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareRateLaterClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareRateLaterClickListener(activity);
  }

  /**
   * Unlike the positive button, this marks only the current version. scoreDialog must already be
   * set by showShareDialog.
   */
  @Override public void onClick(View v) {
    MarketHelper.setCurrentVersionNeverShow(true);
    activity.scoreDialog.dismiss();
    // Here dismissal comes before the report, the reverse of the rate listener, so the dialog
    // closes even if reporting throws.
    activity.presenter.reportRateLater();
  }
}
