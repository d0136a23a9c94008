/*
 * Resolves a cache subdirectory for a given type. It prefers the external cache when storage is
 * mounted and otherwise uses internal cache.
 */
package com.brimetra.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/*
 * 文件目录工具
 */
public class FilePickerUtils {

    /*
     * 应用的外部缓存目录下名为 type 的子目录（如 "apk"），不存在时创建；
     * 外部存储不可用时退回到内部缓存目录
     */
    public static File getExternalCacheDirectory(Context context, String type) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even while storage is mounted, so internal cache
        // covers both cases.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = TextUtils.isEmpty(type) ? cacheDir : new File(cacheDir, type);
        // exists is checked again after a failed mkdirs because the folder may have appeared
        // meanwhile. If it is still missing, the base cache dir is returned. An empty type returns
        // the base dir itself.
        if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
            return cacheDir;
        }
        return dir;
    }
}
