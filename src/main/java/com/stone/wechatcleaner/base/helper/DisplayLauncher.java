/*
 * Starts DisplayActivity with the given type in the display_type extra. It skips the launch when
 * the type is -1 and passes any other value through, negatives included.
 */
package com.stone.wechatcleaner.base.helper;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.stone.wechatcleaner.view.activity.DisplayActivity;

public class DisplayLauncher {
    /**
     * 导航到显示选择的activity
     * 参数展示形式 {@link DisplayActivity}
     */
    public static void openDisplay(AppCompatActivity activity, int displayType) {
        if (displayType != -1) {
            Intent intent = new Intent(activity, DisplayActivity.class);
            intent.putExtra("display_type", displayType);
            activity.startActivity(intent);
        }
    }
}
