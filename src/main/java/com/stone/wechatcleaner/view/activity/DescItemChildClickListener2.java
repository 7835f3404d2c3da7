package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, clicked child view and position unchanged to DescActivity.access$700, a
 * different handler from DescItemChildClickListener.
 */
final class DescItemChildClickListener2 implements BaseQuickAdapter.OnItemChildClickListener {
  private final DescActivity activity;

  private DescItemChildClickListener2(DescActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemChildClickListener create(
      DescActivity activity) {
    return new DescItemChildClickListener2(activity);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    DescActivity.access$700(activity, adapter, view, position);
  }
}
