package com.stone.wechatcleaner.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the install ImageView. A background tap goes to AdActivity.performInstallClick.
 */
final class AdIconClickListener implements View.OnClickListener {
  private final ImageView view;

  private AdIconClickListener(ImageView view) {
    this.view = view;
  }

  public static View.OnClickListener create(ImageView view) {
    return new AdIconClickListener(view);
  }

  @Override public void onClick(View v) {
    AdActivity.performInstallClick(view, v);
  }
}
