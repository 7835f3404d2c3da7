/*
 * Toggles a grid section header when it is clicked. Expansion is animated, and collapse runs
 * without animation.
 */
package com.stone.wechatcleaner.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.wechatcleaner.data.entity.TimeItem;

final class DescGridClickListener implements View.OnClickListener {
    private final DescGridAdapter adapter;
    private final BaseViewHolder holder;
    private final TimeItem entity;

    private DescGridClickListener(DescGridAdapter adapter, BaseViewHolder holder, TimeItem entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    public static View.OnClickListener create(DescGridAdapter adapter, BaseViewHolder holder, TimeItem entity) {
        return new DescGridClickListener(adapter, holder, entity);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than at bind time, because expanding or
        // collapsing an earlier section shifts this header's position.
        int pos = holder.getAdapterPosition();
        if (entity.isExpanded()) {
            adapter.collapse(pos, false);
        } else {
            adapter.expand(pos, true);
        }
    }
}
