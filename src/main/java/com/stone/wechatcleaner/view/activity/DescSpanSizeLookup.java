/*
 * Gives grid span sizes from DescActivity.entities.
 */
package com.stone.wechatcleaner.view.activity;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Section rows span the whole three-column grid; file cells take one column.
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
    // Item type 200 spans 3 columns and any other type spans 1; entities must be indexed the same
    // as the adapter's data, or the type of a different row is read.
    return activity.entities.get(position).getItemType() == 200 ? 3 : 1;
  }
}
