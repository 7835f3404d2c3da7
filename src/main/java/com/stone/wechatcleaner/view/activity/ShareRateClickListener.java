/*
 * Handles the rating dialog's positive button. It calls MarketHelper.initMarketLaunch, sets the
 * never-show flag, reports the click through the presenter, and then dismisses the dialog.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketHelper;

final class ShareRateClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareRateClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareRateClickListener(activity);
  }

  /**
   * Reads presenter and scoreDialog directly, so it only works for the dialog built in
   * showShareDialog, where scoreDialog is set.
   */
  @Override public void onClick(View v) {
    MarketHelper.initMarketLaunch();
    MarketHelper.setNeverShow(true);
    activity.presenter.reportRateUsClick();
    // Dismissal comes last, so a throw from the market launch or the report leaves the dialog
    // showing.
    activity.scoreDialog.dismiss();
  }
}
