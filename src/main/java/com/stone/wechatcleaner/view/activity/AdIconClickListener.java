package com.stone.wechatcleaner.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds an ImageView. Clicks go to the static AdActivity.access$500 with both views.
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
    AdActivity.access$500(view, v);
  }
}
