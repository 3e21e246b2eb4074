// Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store; the served AAR holds only native code).
// Each store is a properties file under <files dir>/mmkv, read and written on every call, so a value
// outlives the process and every instance of one id sees the same data. A key may carry an expiry time.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;

    private final File file;
    /** Seconds a key lives when written without its own expiry; 0 = forever. */
    private int defaultExpireSeconds;

    private MMKV(String id) {
        file = new File(rootDir, id);
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    /**
     * The crypt key is ignored here, so the store is written as a plain properties file, unlike
     * MMKV, which encrypts a store opened with a crypt key.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID("mmkv.default", mode);
    }

    /**
     * The mode is ignored here; the only lock is the class lock inside this process, while MMKV's
     * multi-process mode also locks the store across processes.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(id);
    }

    public boolean enableAutoKeyExpire(int expireDurationInSecond) {
        defaultExpireSeconds = expireDurationInSecond;
        return true;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, int value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, long value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, value, defaultExpireSeconds);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return (int) decodeLong(key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return get(key);
    }

    public void remove(String key) {
        synchronized (MMKV.class) {
            Properties props = load();
            if (props.remove(key) != null) {
                save(props);
            }
        }
    }

    // stored form: "<expiry time in ms, 0 = never>|<value>"
    private boolean put(String key, String value, int expireSeconds) {
        long expireAt = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0L;
        synchronized (MMKV.class) {
            Properties props = load();
            props.setProperty(key, expireAt + "|" + value);
            return save(props);
        }
    }

    private String get(String key) {
        String stored;
        synchronized (MMKV.class) {
            stored = load().getProperty(key);
        }
        if (stored == null) {
            return null;
        }
        int bar = stored.indexOf('|');
        long expireAt = Long.parseLong(stored.substring(0, bar));
        if (expireAt != 0L && expireAt <= System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        return stored.substring(bar + 1);
    }

    private Properties load() {
        Properties props = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException ignored) {
                // an unreadable store reads as empty
            }
        }
        return props;
    }

    private boolean save(Properties props) {
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
