/*
 * Stores and reads values in one private SharedPreferences file named by FILE_NAME. put picks the
 * typed setter from the runtime class of the value, and the getters read a key back with a
 * default.
 */
package com.cyroto.gnssserver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own preferences file, typed by the value that is put.
 */
public class UtilSP {
    public static final String FILE_NAME = "gnssserver_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Long and Float keep their types; anything else is stored as its text, so a
     * Double 1.5 becomes "1.5" and must be read with getString. A null value stores a null string,
     * which SharedPreferences treats as removing the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        editor.apply();
    }

    /**
     * Reading a key that was stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
