/*
 * Converts dp to pixels with the application context's density, rounding half up: 9 dp at density
 * 1.5 gives 13.5 + 0.5, cast to 14.
 */
package com.stone.wechatcleaner.base.helper;

import com.stone.wechatcleaner.base.App;

public class DensityUtil {

    /**
     * 将dp值转换成像素值
     */
    public static int dpToPx(float dp) {
        final float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
