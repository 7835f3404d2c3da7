/*
 * Forwards each row click from a BaseQuickAdapter to DescActivity.onFileClick with the adapter
 * position; the clicked view and adapter arguments are not used.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row click: a file row opens in a viewer (DescActivity.onFileClick).
 */
final class DescItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final DescActivity activity;

  private DescItemClickListener(DescActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static BaseQuickAdapter.OnItemClickListener create(DescActivity activity) {
    return new DescItemClickListener(activity);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onFileClick(position);
  }
}
