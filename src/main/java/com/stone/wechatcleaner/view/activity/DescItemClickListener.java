package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, clicked view and position unchanged to DescActivity.access$1400 for the held
 * activity.
 */
final class DescItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final DescActivity activity;

  private DescItemClickListener(DescActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(DescActivity activity) {
    return new DescItemClickListener(activity);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    DescActivity.access$1400(activity, adapter, view, position);
  }
}
