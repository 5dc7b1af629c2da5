package com.base.pinealagland.util.file;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheDirUtils {

    /**
     * A folder of the given name in the app's cache, made if missing.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The first length bytes of data in chunks of chunkSize; the last chunk holds the rest.
     */
    public static List<byte[]> splitBytes(byte[] data, int length, int chunkSize) {
        List<byte[]> chunks = new ArrayList<>();
        for (int start = 0; start < length; start += chunkSize) {
            chunks.add(Arrays.copyOfRange(data, start, Math.min(length, start + chunkSize)));
        }
        return chunks;
    }
}
