package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketHelper;

final class ShareCleanClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareCleanClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareCleanClickListener(activity);
  }

  /**
   * Reads presenter and cleanDialog directly, so it only works for the dialog built in
   * showShareDialog, where cleanDialog is set.
   */
  @Override public void onClick(View v) {
    MarketHelper.initMarketLaunch();
    MarketHelper.setNeverShow(true);
    activity.presenter.reportRateUsClick();
    activity.cleanDialog.dismiss();
  }
}
