/*
 * Holds one process-wide set of scan results: nine CacheGroup slots, nine row lists, running
 * totals and a share config string. Callers reach it through getInstance. The nine lists start
 * null and are filled by reset, which gives every category the same 13 time-bracket TimeItem rows.
 * The items list is created once with the object and is never cleared by reset.
 */
package com.stone.wechatcleaner.data.entity;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.tangdou.R;

import java.util.ArrayList;
import java.util.List;

public class TimeGroups {

    /**
     * Created once with the instance; reset leaves it untouched, so whatever it holds carries over
     * between scans.
     */
    public List<MultiItemEntity> items = new ArrayList<>();

    /**
     * All nine start null and are set back to null by reset.
     */
    public CacheGroup emojiGroup;
    public CacheGroup saveFileGroup;
    public CacheGroup saveImageGroup;
    public CacheGroup saveVideoGroup;
    public CacheGroup chatVideoGroup;
    public CacheGroup chatAudioGroup;
    public CacheGroup chatImageGroup;
    public CacheGroup wechatCacheGroup;
    public CacheGroup wechatJunkGroup;

    /**
     * Zeroed by reset; nothing in this class adds to them.
     */
    public long totalSize;
    public long totalCount;

    /**
     * Null until reset first runs; after that each holds its own 13-row list, so changing rows in
     * one list does not affect another.
     */
    public List<MultiItemEntity> emojiItems;
    public List<MultiItemEntity> saveFileItems;
    public List<MultiItemEntity> saveImageItems;
    public List<MultiItemEntity> saveVideoItems;
    public List<MultiItemEntity> chatVideoItems;
    public List<MultiItemEntity> chatAudioItems;
    public List<MultiItemEntity> chatImageItems;
    public List<MultiItemEntity> wechatCacheItems;
    public List<MultiItemEntity> wechatJunkItems;

    private TimeGroups() {
    }

    /**
     * Appends 13 rows in a fixed order, every row sharing the given checked flag, with titles read
     * from string resources through the application context. A list that already had rows would
     * end up with duplicates, which reset avoids by always passing fresh lists.
     */
    private void addTimeItems(List<MultiItemEntity> list, boolean checked) {
        Context context = App.getAppContext();
        list.add(new TimeItem(context.getString(R.string.just_now), checked));
        list.add(new TimeItem(context.getString(R.string.before_one_hour), checked));
        list.add(new TimeItem(context.getString(R.string.before_two_hours), checked));
        list.add(new TimeItem(context.getString(R.string.before_four_hours), checked));
        list.add(new TimeItem(context.getString(R.string.before_eight_hours), checked));
        list.add(new TimeItem(context.getString(R.string.before_sixteen_hours), checked));
        list.add(new TimeItem(context.getString(R.string.before_one_day), checked));
        list.add(new TimeItem(context.getString(R.string.before_two_days), checked));
        list.add(new TimeItem(context.getString(R.string.before_three_days), checked));
        list.add(new TimeItem(context.getString(R.string.before_seven_days), checked));
        list.add(new TimeItem(context.getString(R.string.before_fifteen_days), checked));
        list.add(new TimeItem(context.getString(R.string.before_thirty_days), checked));
        list.add(new TimeItem(context.getString(R.string.before_long), checked));
    }

    /**
     * The instance is built when Holder is first loaded, which happens on the first call here, and
     * the same object is returned afterwards.
     */
    public static TimeGroups getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Clears the totals, the share config and every group, then gives each of the nine lists its
     * own fresh set of 13 rows. The items field is left as it is.
     */
    public void reset() {
        totalSize = 0;
        totalCount = 0;
        shareConfigJson = null;
        emojiGroup = null;
        saveFileGroup = null;
        saveImageGroup = null;
        saveVideoGroup = null;
        chatVideoGroup = null;
        chatAudioGroup = null;
        chatImageGroup = null;
        wechatCacheGroup = null;
        wechatJunkGroup = null;

        emojiItems = new ArrayList<>();
        saveFileItems = new ArrayList<>();
        saveImageItems = new ArrayList<>();
        saveVideoItems = new ArrayList<>();
        chatVideoItems = new ArrayList<>();
        chatAudioItems = new ArrayList<>();
        chatImageItems = new ArrayList<>();
        wechatCacheItems = new ArrayList<>();
        wechatJunkItems = new ArrayList<>();

        addTimeItems(emojiItems, false);
        addTimeItems(saveFileItems, false);
        addTimeItems(saveImageItems, false);
        addTimeItems(saveVideoItems, false);
        addTimeItems(chatVideoItems, false);
        addTimeItems(chatAudioItems, false);
        addTimeItems(chatImageItems, false);
        // The last two categories start with every row checked, the other seven with every row
        // unchecked.
        addTimeItems(wechatCacheItems, true);
        addTimeItems(wechatJunkItems, true);
    }

    /**
     * Within this class only reset touches it, clearing it to null.
     */
    public String shareConfigJson;

    private static class Holder {
        private static final TimeGroups INSTANCE = new TimeGroups();
    }
}
