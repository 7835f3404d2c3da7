/*
 * A selectable, expandable time-bracket row with FileItemEntity children, reported to the adapter
 * as item type 200 at level 0.
 */
package com.stone.wechatcleaner.data.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeItem extends AbstractExpandableItem<FileItemEntity> implements MultiItemEntity {


    /**
     * size and selectedSize start at zero.
     */
    public TimeItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String title;

    public boolean selected;
    public long size;
    public long selectedSize;

    @Override
    public int getItemType() {
        return 200;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
