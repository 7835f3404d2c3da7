/*
 * Holds a header title and always reports view type 100, which keeps it apart from the other Home
 * rows.
 */
package com.stone.wechatcleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section header row on Home.
 */
public class HomeSectionEntity implements MultiItemEntity {
    public String title;

    public HomeSectionEntity(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 100;
    }
}
