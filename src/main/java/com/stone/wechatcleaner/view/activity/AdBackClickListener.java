package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The close button: AdActivity.onCloseClick closes the ad.
 */
final class AdBackClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdBackClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdBackClickListener(activity);
  }

  @Override public void onClick(View v) {
    AdActivity.onCloseClick(activity, v);
  }
}
