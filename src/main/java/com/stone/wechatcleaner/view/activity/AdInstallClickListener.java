/*
 * Holds an AdActivity and forwards each tap, with the tapped view, to the static onInstallClick.
 * The listener adds no checks of its own, so repeated taps each reach the handler.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The install button: AdActivity.onInstallClick reports the click and opens the market page.
 */
final class AdInstallClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdInstallClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdInstallClickListener(activity);
  }

  @Override public void onClick(View v) {
    AdActivity.onInstallClick(activity, v);
  }
}
