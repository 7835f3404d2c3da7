/*
 * Turns a byte count into a number string plus a localized unit string, dividing by 1024 up to
 * three times and picking decimal places by size. formatSize returns only the combined text built
 * from the fileSizeSuffix resource, while format also returns the number and unit separately.
 */
package com.stone.wechatcleaner.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.tangdou.R;

public class FileSizeFormatter {

    /**
     * 字节大小字符串
     */
    public static String formatSize(long bytes) {
        return format(bytes).display;
    }

    /**
     * 字节大小和字节大小单位
     */
    @SuppressLint("DefaultLocale")
    public static FormattedSize format(long value) {
        float resultBytes = value;

        int displayUnitsRes = R.string.byteShort;
        // The step-up threshold is 900, not 1024, so 950 bytes becomes 950 / 1024 = 0.93 in the
        // kilobyte unit rather than 950 bytes.
        if (resultBytes > 900) {
            resultBytes /= 1024;
            displayUnitsRes = R.string.kilobyteShort;
        }
        if (resultBytes > 900) {
            resultBytes /= 1024;
            displayUnitsRes = R.string.megabyteShort;
        }
        // Gigabytes are the last unit: 2,000,000,000,000 bytes stays in gigabytes as about 1863,
        // printed with no decimals.
        if (resultBytes > 900) {
            resultBytes /= 1024;
            displayUnitsRes = R.string.gigabyteShort;
        }
        String result;
        // Decimal places shrink as the number grows: 5,000,000 bytes gives 4.77 (MB), 90,000 gives
        // 87.9 (KB), 215,000 gives 210 (KB). Negative input never passes 900 and lands here in
        // bytes. String.format uses the default locale, so the decimal separator may be a comma.
        if (resultBytes < 1) {
            result = String.format("%.2f", resultBytes);
        } else if (resultBytes < 10) {
            result = String.format("%.2f", resultBytes);
        } else if (resultBytes < 100) {
            result = String.format("%.1f", resultBytes);
        } else {
            result = String.format("%.0f", resultBytes);
        }

        // Needs App.onCreate to have run, because this context is the static App instance.
        Context context = App.getAppContext();
        FormattedSize formatted = new FormattedSize();
        formatted.number = result;
        formatted.unit = context.getString(displayUnitsRes);
        formatted.display = context.getResources().getString(R.string.fileSizeSuffix, result, context.getString(displayUnitsRes));

        return formatted;
    }

    public static class FormattedSize {

        /**
         * String value of the size data, for display purpose only
         */
        public String display;

        /**
         * Quotient value format
         */
        public String number;

        public String unit;
    }
}
