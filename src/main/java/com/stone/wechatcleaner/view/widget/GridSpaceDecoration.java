/*
 * Gives every cell half the spacing on all four sides, so two neighbouring cells leave one full
 * space between them while the outer edges get only half. It reads row types from the list passed
 * in, which must match the adapter's positions.
 */
package com.stone.wechatcleaner.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Spacing between the cells of the three-column grid; section rows (type 200) get none.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final List<MultiItemEntity> entities;

    public GridSpaceDecoration(int space, List<MultiItemEntity> entities) {
        this.space = space;
        this.entities = entities;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position is -1 for a view that is not bound, and such views, along with positions past
        // the list's end, keep a zero offset. With space 9, integer division gives 4 per side, so
        // neighbouring cells end up 8 apart.
        if (position >= 0 && position < entities.size() && entities.get(position).getItemType() != 200) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
