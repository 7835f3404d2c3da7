package com.stone.wechatcleaner.view.activity;

import android.support.design.widget.AppBarLayout;

/**
 * Captures the action bar at creation, so every offset change is handed with it and the layout to
 * HomeActivity.onAppBarOffsetChanged.
 */
final class HomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  private final HomeActivity activity;
  private final android.support.v7.a.a_2 actionBar;

  private HomeAppBarOffsetListener(HomeActivity activity, android.support.v7.a.a_2 actionBar) {
    this.activity = activity;
    this.actionBar = actionBar;
  }

  public static AppBarLayout.OnOffsetChangedListener create(HomeActivity activity,
      android.support.v7.a.a_2 actionBar) {
    return new HomeAppBarOffsetListener(activity, actionBar);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    activity.onAppBarOffsetChanged(actionBar, appBarLayout, verticalOffset);
  }
}
