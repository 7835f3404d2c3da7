package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketHelper;

final class ShareToggleClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareToggleClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareToggleClickListener(activity);
  }

  /**
   * Unlike the positive button, this marks only the current version. cleanDialog must already be
   * set by showShareDialog.
   */
  @Override public void onClick(View v) {
    MarketHelper.setCurrentVersionNeverShow(true);
    activity.cleanDialog.dismiss();
    activity.presenter.reportRateLater();
  }
}
