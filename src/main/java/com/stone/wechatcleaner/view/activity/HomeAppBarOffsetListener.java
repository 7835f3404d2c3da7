package com.stone.wechatcleaner.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;

/**
 * Captures the action bar at creation, so every offset change is handed with it and the layout to
 * HomeActivity.onAppBarOffsetChanged.
 */
final class HomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  private final HomeActivity activity;
  private final ActionBar actionBar;

  private HomeAppBarOffsetListener(HomeActivity activity, ActionBar actionBar) {
    this.activity = activity;
    this.actionBar = actionBar;
  }

  public static AppBarLayout.OnOffsetChangedListener create(HomeActivity activity,
      ActionBar actionBar) {
    return new HomeAppBarOffsetListener(activity, actionBar);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    activity.onAppBarOffsetChanged(actionBar, appBarLayout, verticalOffset);
  }
}
