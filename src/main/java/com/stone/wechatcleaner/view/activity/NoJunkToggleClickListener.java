package com.stone.wechatcleaner.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds an ImageView, not an activity. Clicks go to the static NoJunkActivity.access$500 with both
 * views.
 */
final class NoJunkToggleClickListener implements View.OnClickListener {
  private final ImageView view;

  private NoJunkToggleClickListener(ImageView view) {
    this.view = view;
  }

  public static View.OnClickListener create(ImageView view) {
    return new NoJunkToggleClickListener(view);
  }

  @Override public void onClick(View v) {
    NoJunkActivity.access$500(view, v);
  }
}
