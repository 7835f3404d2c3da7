package com.stone.wechatcleaner.view.activity;

import android.widget.CompoundButton;

final class DisplayCheckedListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Holds no state, so one shared instance can serve every CompoundButton.
   */
  private static final DisplayCheckedListener INSTANCE = new DisplayCheckedListener();

  private DisplayCheckedListener() {
  }

  public static CompoundButton.OnCheckedChangeListener get() {
    return INSTANCE;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    DisplayActivity.access$500(buttonView, isChecked);
  }
}
