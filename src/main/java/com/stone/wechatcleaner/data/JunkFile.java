/*
 * Copies four File properties into final public fields when constructed, and never reads the disk
 * again.
 */
package com.stone.wechatcleaner.data;

import java.io.File;

/**
 * One file found by the scan, as read when it was found.
 */
public class JunkFile {
    public final String name;
    public final String path;
    public final long size;
    public final long lastModified;

    public JunkFile(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
        // For a file already gone, length() and lastModified() return 0 rather than failing.
        size = file.length();
        lastModified = file.lastModified();
    }
}
