/*
 * Forwards each child-view click from a BaseQuickAdapter to HomeActivity.onCheckBoxClick with the
 * clicked view and adapter position; the adapter argument is not used.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A group's check box on Home: HomeActivity.onCheckBoxClick selects or clears the group.
 */
final class HomeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final HomeActivity activity;

  private HomeItemChildClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(
      HomeActivity activity) {
    return new HomeItemChildClickListener(activity);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCheckBoxClick(view, position);
  }
}
