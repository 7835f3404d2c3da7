/*
 * Forwards each child-view click from a BaseQuickAdapter to DescActivity, passing the clicked view
 * and adapter position unchanged; the adapter argument is not used.
 */
package com.stone.wechatcleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The section and file check boxes of either list form (DescActivity.onCheckBoxClick).
 */
final class DescItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final DescActivity activity;

  private DescItemChildClickListener(DescActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(
      DescActivity activity) {
    return new DescItemChildClickListener(activity);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onCheckBoxClick(view, position);
  }
}
