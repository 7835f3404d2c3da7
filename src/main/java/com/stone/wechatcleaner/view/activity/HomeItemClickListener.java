package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, clicked view and position unchanged to HomeActivity.access$1300 for the held
 * activity.
 */
final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final HomeActivity activity;

  private HomeItemClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(HomeActivity activity) {
    return new HomeItemClickListener(activity);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    HomeActivity.access$1300(activity, adapter, view, position);
  }
}
