package com.business.zhi20.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A small string cache kept as files in the app's cache folder, so values survive a restart
 * (until the system clears the cache). One file per key.
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * One instance per folder, so every caller of get() shares the same lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores value under key, replacing any earlier value.
     */
    public synchronized void put(String key, String value) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            MLog.e("ACache", "cannot create " + cacheDir);
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            MLog.e(e);
        } finally {
            close(out);
        }
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            MLog.e(e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Drops the value stored under key; true when there was one.
     */
    public synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    /**
     * Keys may hold any characters, so the file is named after the key's bytes in hex: "ab" gives
     * "k6162". Distinct keys always get distinct files.
     */
    private File fileFor(String key) {
        String hex = FileTool.byteArrayToHexString(key.getBytes(UTF_8));
        return new File(cacheDir, "k" + (hex == null ? "" : hex));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
