/*
 * Forwards each row click from a BaseQuickAdapter to HomeActivity.onItemClick with the adapter
 * position only; the view and adapter arguments are not used.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row click on Home: HomeActivity.onItemClick opens the group's detail screen.
 */
final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final HomeActivity activity;

  private HomeItemClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static BaseQuickAdapter.OnItemClickListener create(HomeActivity activity) {
    return new HomeItemClickListener(activity);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(position);
  }
}
