/*
 * Holds its DescActivity and only calls finish() on tap. Confirming performs no saving or other
 * step of its own before the screen closes.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The confirm button: closes the detail screen.
 */
final class DescConfirmClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescConfirmClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescConfirmClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
