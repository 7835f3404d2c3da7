/*
 * Mutable Home row model. The constructor sets the display fields and the form type, while
 * category, size, count and selectedSize start at null or 0 until assigned.
 */
package com.stone.wechatcleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One category's row on Home: its files' total size and count, and how much of it is selected.
 * type picks the detail screen's form: 401 a list, 400 a grid.
 */
public class CacheGroup implements MultiItemEntity {
    public String title;
    public String desc;
    public int iconRes;
    public boolean selectedAll;
    public int type;
    public String category;
    public long size;
    public long count;
    public long selectedSize;

    public CacheGroup(String title, String desc, int iconRes, boolean selectedAll, int type) {
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
        this.selectedAll = selectedAll;
        this.type = type;
    }

    @Override
    public int getItemType() {
        // The fixed 101 is this row's adapter view type. It is separate from the type field, which
        // picks the detail form.
        return 101;
    }
}
