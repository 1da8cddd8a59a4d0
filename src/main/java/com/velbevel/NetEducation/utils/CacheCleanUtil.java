/*
 * Sums the sizes of the internal and external cache folders by walking them recursively, then
 * labels the total in binary units. Clearing deletes everything inside both folders, deepest
 * entries first, but keeps the folders themselves.
 */
package com.velbevel.NetEducation.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders (internal and external).
 */
public class CacheCleanUtil {
    /** The size of the cache folders as a label, e.g. "0B", "12.50KB", "1.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can be null when external storage is unavailable; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // E.g. 12800 bytes gives 12800 / 1024.0 = 12.50KB; Locale.US keeps the dot as the
            // decimal separator.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before its own delete, because File.delete fails on a folder
            // that still holds files.
            deleteContents(child);
            child.delete();
        }
    }
}
