package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The install button: AdActivity.onInstallClick reports the click and opens the market page.
 */
final class AdCleanClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdCleanClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdCleanClickListener(activity);
  }

  @Override public void onClick(View v) {
    AdActivity.onInstallClick(activity, v);
  }
}
