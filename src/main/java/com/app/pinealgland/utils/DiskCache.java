package com.app.pinealgland.utils;

import android.content.Context;

import com.base.pinealagland.util.file.CacheDirUtils;
import com.base.pinealagland.util.hash.HashUtils;
import com.google.protobuf.MessageLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps the last answers of the backend in files under the cache folder, one file per key.
 */
public class DiskCache {

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(CacheDirUtils.getDiskCacheDir(context, "DiskCache"));
    }

    public File file(String key) {
        return new File(dir, HashUtils.hash(key));
    }

    public void putByte(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protobuf messages are kept as their bytes, other values as their text.
     */
    public void put(String key, Object value) {
        putByte(key, value instanceof MessageLite ? ((MessageLite) value).toByteArray()
                : String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getByte(String key) {
        try {
            return file(key).exists() ? Files.readAllBytes(file(key).toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
