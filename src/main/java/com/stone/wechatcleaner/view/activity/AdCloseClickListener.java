/*
 * Holds an AdActivity and forwards each tap, with the tapped view, to the static onCloseClick. It
 * keeps that activity reachable for as long as the listener lives.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The close button: AdActivity.onCloseClick closes the ad.
 */
final class AdCloseClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdCloseClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdCloseClickListener(activity);
  }

  @Override public void onClick(View v) {
    AdActivity.onCloseClick(activity, v);
  }
}
