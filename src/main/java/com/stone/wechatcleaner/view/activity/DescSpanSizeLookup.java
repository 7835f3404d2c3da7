package com.stone.wechatcleaner.view.activity;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The int returned by DescActivity.access$500 becomes this position's span size in the grid
 * layout.
 */
final class DescSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
  private final DescActivity activity;

  private DescSpanSizeLookup(DescActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.SpanSizeLookup create(DescActivity activity) {
    return new DescSpanSizeLookup(activity);
  }

  @Override public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
    return DescActivity.access$500(activity, gridLayoutManager, position);
  }
}
