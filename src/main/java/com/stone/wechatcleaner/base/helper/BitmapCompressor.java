/*
 * Encodes a Bitmap as PNG into an in-memory byte array, and can recycle the bitmap once its pixels
 * are written.
 */
package com.stone.wechatcleaner.base.helper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    /**
     * 压缩Bitmap至PNG格式
     */
    public static byte[] compressToPng(Bitmap bitmap, boolean recycleImmediate) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // After recycling, the caller must not draw or compress this bitmap again.
        if (recycleImmediate) {
            bitmap.recycle();
        }
        byte[] compressed = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressed;
    }
}
