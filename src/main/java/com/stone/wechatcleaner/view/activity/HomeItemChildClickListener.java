package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, clicked child view and position unchanged to HomeActivity.access$700 for the
 * held activity.
 */
final class HomeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final HomeActivity activity;

  private HomeItemChildClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(
      HomeActivity activity) {
    return new HomeItemChildClickListener(activity);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    HomeActivity.access$700(activity, adapter, view, position);
  }
}
