/*
 * Wraps one private SharedPreferences file with static getters and setters for primitives and
 * strings, plus storage for Serializable lists, maps and objects. Those objects are written with
 * Java serialization, Base64-encoded and saved through putString; the matching getters read the
 * string back with getString and deserialize it. Every write calls commit, so it completes
 * synchronously before returning. The preferences instance is fetched from the first Context
 * passed in and then reused by all later calls.
 */
package com.business.zhi20.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SpUtils {

    public static final String UPLOAD_FILE_TIME = "uploadfiletime";
    public static final String USER_ID = "userid";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String IS_USER = "isuser";
    public static final String IS_PREESS = "ispreess";
    /**
     * Cached after the first getSp call; later Context arguments do not change which preferences
     * object is used.
     */
    private static SharedPreferences sp;

    /**
     * 删除
     */
    public static void delete(Context context, String key) {
        SharedPreferences preferences = getSp(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        // commit writes synchronously and returns a success flag, which is discarded here.
        edit.commit();
    }

    /**
     * 读取Base64保存的序列化对象
     */
    private static Object get(Context context, String key) throws IOException, ClassNotFoundException {
        // getString returns an empty string for an absent key, so a missing entry gives null
        // instead of a decoding error.
        String base64String = getString(context, key);
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        // Decoding with Base64.DEFAULT matches the flag used when encoding in put.
        byte[] result = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(result);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;
    }

    /**
     * 读取
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preferences = getSp(context);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 读取
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preferences = getSp(context);
        return preferences.getInt(key, defValue);
    }

    /**
     * 获取保存的List对象
     *
     * @param context
     * @param key
     * @return
     */
    public static <E extends Serializable> List<E> getList(Context context, String key) {

        List<E> list = null;

        try {
            // The cast checks only that the stored object is a List. A different stored type
            // throws inside the try block and gives null, and element types are not checked here.
            list = (List<E>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 读取
     */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences preferences = getSp(context);
        return preferences.getLong(key, defValue);
    }

    /**
     * 获取保存Map对象
     *
     * @param context
     * @param key
     * @return
     */
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key) {

        Map<K, V> map = null;
        try {
            map = (Map<K, V>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取保存的Object对象
     *
     * @param context
     * @param key
     * @return
     */
    public static <T extends Serializable> T getObject(Context context, String key) {
        T t = null;
        try {
            // T is erased at runtime, so this cast checks only against Serializable. A mismatch
            // with the caller's expected type appears later, where the caller uses the result.
            t = (T) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Opens the "SpUtil" file in private mode on the first call; every later call returns that
     * same instance.
     */
    private static SharedPreferences getSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * 读取
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 读取
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences preferences = getSp(context);
        return preferences.getString(key, defValue);
    }

    /**
     * 序列化对象并以Base64字符串保存
     * <p>
     * |读取时要使用与保存时相同的类型
     */
    private static void put(Context context, String key, Object object) throws IOException {
        // A null object is ignored, so any earlier value stored under the key stays in place.
        if (object == null)
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        // Base64.DEFAULT may insert line breaks into the text, and decoding with the same flag
        // accepts them.
        String result = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        // Serialized objects share the key space with plain strings, so getString on such a key
        // returns the Base64 text.
        putString(context, key, result);
    }

    /**
     * 保存
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getSp(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 保存
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = getSp(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * 保存List对象
     */
    public static void putList(Context context, String key, List<? extends Serializable> list) {
        try {
            // A failure here is only logged; unlike putMap and putObject, the key is not deleted.
            put(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences preferences = getSp(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * 保存Map对象
     *
     * @param context
     * @param key
     * @param map
     */
    public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> map) {
        try {
            put(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
            // When serialization fails, for example because the map holds a value that cannot be
            // serialized, the key is removed. A later getMap then returns null instead of an older
            // value.
            delete(context, key);
        }
    }

    /**
     * 保存单个泛型对象
     *
     * @param context
     * @param key
     */
    public static <T extends Serializable> void putObject(Context context, String key, T object) {
        try {
            put(context, key, object);
        } catch (Exception e) {
            e.printStackTrace();
            delete(context, key);
        }
    }

    /**
     * 保存
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = getSp(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

}
