/*
 * Mutable file row. Every field is public and non-final, so selection and the other values can
 * change after construction.
 */
package com.stone.wechatcleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One found file, the child row of a TimeItem. video marks files shown with the video mark.
 */
public class FileItemEntity implements MultiItemEntity {
    public String name;
    public String path;
    public long size;
    public boolean selected;
    public boolean video;

    public FileItemEntity(String name, String path, long size, boolean selected, boolean video) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.selected = selected;
        this.video = video;
    }

    @Override
    public int getItemType() {
        // Always 201, whatever video holds. The video flag never changes the row type.
        return 201;
    }
}
