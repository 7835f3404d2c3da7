package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, clicked child view and position unchanged to DescActivity.access$1100 for
 * the held activity.
 */
final class DescItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final DescActivity activity;

  private DescItemChildClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(
      DescActivity activity) {
    return new DescItemChildClickListener(activity);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    DescActivity.access$1100(activity, adapter, view, position);
  }
}
