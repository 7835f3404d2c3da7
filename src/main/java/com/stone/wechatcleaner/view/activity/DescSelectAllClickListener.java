/*
 * Forwards each tap to the held DescActivity's onSelectAllClick, passing the tapped view
 * unchanged. The listener itself keeps no selection state.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

/**
 * The select-all box: DescActivity.onSelectAllClick applies its new state to the whole group.
 */
final class DescSelectAllClickListener implements View.OnClickListener {
  private final DescActivity activity;

  private DescSelectAllClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DescActivity activity) {
    return new DescSelectAllClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onSelectAllClick(v);
  }
}
