package com.business.zhi20.httplib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name: the caller names the preferences file on every call (the
 * Retrofit managers keep token and sk in the file "token"). The type stored and read follows the
 * value given: String, Integer, Boolean, Float or Long.
 */
public class SPUtils {

    /**
     * Stores object under key in the file fileName. A value of any other type is stored as its
     * String.valueOf text. Writes use commit(), so this blocks until the file is written.
     */
    public static void setParam(String fileName, Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.commit();
    }

    /**
     * Reads key from the file fileName with the type of defaultObject, which is returned when the
     * key is missing. A null or other-typed default reads a String (null when missing).
     */
    public static Object getParam(String fileName, Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
