package com.stone.wechatcleaner.data.entity;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.tangdou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the scan results grouped by age. getInstance() always returns the same
 * object, and the nine item lists stay null until reset() has been called.
 */
public class TimeGroups {

    public List<MultiItemEntity> items = new ArrayList<>();

    public CacheGroup justNowGroup;
    public CacheGroup oneHourGroup;
    public CacheGroup twoHoursGroup;
    public CacheGroup fourHoursGroup;
    public CacheGroup eightHoursGroup;
    public CacheGroup sixteenHoursGroup;
    public CacheGroup oneDayGroup;
    public CacheGroup twoDaysGroup;
    public CacheGroup threeDaysGroup;

    public long totalSize;
    public long totalCount;

    public List<MultiItemEntity> justNowItems;
    public List<MultiItemEntity> oneHourItems;
    public List<MultiItemEntity> twoHoursItems;
    public List<MultiItemEntity> fourHoursItems;
    public List<MultiItemEntity> eightHoursItems;
    public List<MultiItemEntity> sixteenHoursItems;
    public List<MultiItemEntity> oneDayItems;
    public List<MultiItemEntity> twoDaysItems;
    public List<MultiItemEntity> threeDaysItems;

    private TimeGroups() {
    }

    /**
     * Appends the 13 age rows in a fixed order, newest ("just now") to oldest ("long ago"). Every
     * row starts with the same checked state.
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

    public static TimeGroups getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Clears the totals, the selection and every group, then gives each of the nine lists its own
     * fresh set of 13 rows. The items field is left as it is.
     */
    public void reset() {
        totalSize = 0;
        totalCount = 0;
        selectedPath = null;
        justNowGroup = null;
        oneHourGroup = null;
        twoHoursGroup = null;
        fourHoursGroup = null;
        eightHoursGroup = null;
        sixteenHoursGroup = null;
        oneDayGroup = null;
        twoDaysGroup = null;
        threeDaysGroup = null;

        justNowItems = new ArrayList<>();
        oneHourItems = new ArrayList<>();
        twoHoursItems = new ArrayList<>();
        fourHoursItems = new ArrayList<>();
        eightHoursItems = new ArrayList<>();
        sixteenHoursItems = new ArrayList<>();
        oneDayItems = new ArrayList<>();
        twoDaysItems = new ArrayList<>();
        threeDaysItems = new ArrayList<>();

        // Only the two-day and three-day lists start with their rows checked. The other seven
        // start unchecked.
        addTimeItems(justNowItems, false);
        addTimeItems(oneHourItems, false);
        addTimeItems(twoHoursItems, false);
        addTimeItems(fourHoursItems, false);
        addTimeItems(eightHoursItems, false);
        addTimeItems(sixteenHoursItems, false);
        addTimeItems(oneDayItems, false);
        addTimeItems(twoDaysItems, true);
        addTimeItems(threeDaysItems, true);
    }

    public String selectedPath;

    /**
     * The nested holder means the instance is created only on the first getInstance() call.
     */
    private static class Holder {
        private static final TimeGroups INSTANCE = new TimeGroups();
    }
}
