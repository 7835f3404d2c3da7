/*
 * Turns a tap anywhere on the background into callOnClick on the held install view, so that view's
 * own listener decides what happens. If it has no listener, the tap does nothing.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the install ImageView, not an activity. A background tap replays the install view's click.
 */
final class NoJunkBackgroundClickListener implements View.OnClickListener {
  private final ImageView view;

  private NoJunkBackgroundClickListener(ImageView view) {
    this.view = view;
  }

  public static View.OnClickListener create(ImageView view) {
    return new NoJunkBackgroundClickListener(view);
  }

  @Override public void onClick(View v) {
    view.callOnClick();
  }
}
