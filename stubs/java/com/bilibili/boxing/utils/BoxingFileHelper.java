// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): where picked and
// compressed images are cached.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The app's "boxing" folder in external cache, or null when external storage is unavailable. */
    public static String getCacheDir(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            return null;
        }
        File dir = new File(root, "boxing");
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }
}
