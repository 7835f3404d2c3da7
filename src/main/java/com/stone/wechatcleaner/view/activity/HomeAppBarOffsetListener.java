package com.stone.wechatcleaner.view.activity;

import android.support.design.widget.AppBarLayout;

/**
 * Captures the action bar at creation, so every offset change is forwarded with it, the activity
 * and the layout to HomeActivity.access$500.
 */
final class HomeAppBarOffsetListener implements AppBarLayout.b_2 {
  private final HomeActivity activity;
  private final android.support.v7.a.a_2 actionBar;

  private HomeAppBarOffsetListener(HomeActivity activity, android.support.v7.a.a_2 actionBar) {
    this.activity = activity;
    this.actionBar = actionBar;
  }

  public static AppBarLayout.b_2 create(HomeActivity activity,
      android.support.v7.a.a_2 actionBar) {
    return new HomeAppBarOffsetListener(activity, actionBar);
  }

  @Override public void a(AppBarLayout appBarLayout, int verticalOffset) {
    HomeActivity.access$500(activity, actionBar, appBarLayout, verticalOffset);
  }
}
