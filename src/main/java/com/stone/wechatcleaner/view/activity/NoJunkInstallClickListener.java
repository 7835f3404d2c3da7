/*
 * Holds a NoJunkActivity and calls its openInstall on every tap, ignoring the tapped view. Because
 * the background listener replays this view's click, this path runs for both areas.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The promotion's install image: NoJunkActivity.openInstall reports the click and opens the market
 * page.
 */
final class NoJunkInstallClickListener implements View.OnClickListener {
  private final NoJunkActivity activity;

  private NoJunkInstallClickListener(NoJunkActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NoJunkActivity activity) {
    return new NoJunkInstallClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.openInstall();
  }
}
