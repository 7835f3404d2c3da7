package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The back area: closes the detail screen.
 */
final class DescFirstClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescFirstClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescFirstClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
