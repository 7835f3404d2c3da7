/*
 * Maps a file's extension to a MIME type through Android's MimeTypeMap, with a wildcard fallback.
 */
package com.stone.wechatcleaner.base.helper;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MimeUtils {
    /**
     * The MIME type for the file's extension, or any type when the extension is missing or unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        // Without a dot, lastIndexOf gives -1, so the whole name is looked up. "photo.JPG" becomes
        // "jpg".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
