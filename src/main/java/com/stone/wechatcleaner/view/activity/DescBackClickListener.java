/*
 * Holds its DescActivity and calls finish() on every tap. This is the same action as the confirm
 * listener, so both buttons simply close the screen.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The back area: closes the detail screen.
 */
final class DescBackClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescBackClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescBackClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
