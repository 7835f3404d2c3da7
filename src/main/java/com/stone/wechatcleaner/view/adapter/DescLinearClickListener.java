/*
 * Toggles a linear section header when it is clicked. Both expansion and collapse are animated,
 * unlike the grid listener, which collapses without animation.
 */
package com.stone.wechatcleaner.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.wechatcleaner.data.entity.TimeItem;

final class DescLinearClickListener implements View.OnClickListener {
    private final DescLinearAdapter adapter;
    private final BaseViewHolder holder;
    private final TimeItem entity;

    private DescLinearClickListener(DescLinearAdapter adapter, BaseViewHolder holder, TimeItem entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    public static View.OnClickListener create(DescLinearAdapter adapter, BaseViewHolder holder, TimeItem entity) {
        return new DescLinearClickListener(adapter, holder, entity);
    }

    @Override
    public void onClick(View v) {
        // Taken when clicked, not when bound, because expanding or collapsing an earlier section
        // moves this header.
        int pos = holder.getAdapterPosition();
        if (entity.isExpanded()) {
            adapter.collapse(pos, true);
        } else {
            adapter.expand(pos, true);
        }
    }
}
