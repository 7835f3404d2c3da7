package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * Holds the AdActivity and forwards each click, with the clicked view, to AdActivity.access$700.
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
    AdActivity.access$700(activity, v);
  }
}
