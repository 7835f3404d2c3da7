/*
 * Saves a compound button's checked state to SharedPrefs, inverted, through one shared stateless
 * instance.
 */
package com.stone.wechatcleaner.view.activity;

import android.widget.CompoundButton;

import com.stone.wechatcleaner.base.helper.SharedPrefs;

final class DisplayCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private static final DisplayCheckedListener INSTANCE = new DisplayCheckedListener();

  private DisplayCheckedListener() {
  }

  public static CompoundButton.OnCheckedChangeListener get() {
    return INSTANCE;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Stored inverted: checking the button writes false to is_ux_off, and clearing it writes true.
    SharedPrefs.putBoolean("is_ux_off", !isChecked);
  }
}
