/*
 * Carries no data. Only its fixed view type 102 marks it as a spacer row.
 */
package com.stone.wechatcleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An empty spacer row on Home.
 */
public class SpaceItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 102;
    }
}
