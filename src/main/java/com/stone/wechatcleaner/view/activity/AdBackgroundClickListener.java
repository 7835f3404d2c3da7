/*
 * Binds one ImageView at creation. On each tap it passes that view, together with the tapped view,
 * to AdActivity's static handler, and keeps no other state.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the install ImageView. A background tap goes to AdActivity.performInstallClick.
 */
final class AdBackgroundClickListener implements View.OnClickListener {
  private final ImageView view;

  private AdBackgroundClickListener(ImageView view) {
    this.view = view;
  }

  public static View.OnClickListener create(ImageView view) {
    return new AdBackgroundClickListener(view);
  }

  @Override public void onClick(View v) {
    AdActivity.performInstallClick(view, v);
  }
}
