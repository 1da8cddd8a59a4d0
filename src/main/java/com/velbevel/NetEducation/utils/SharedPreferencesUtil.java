/*
 * Stores and reads single values in one private preferences file, choosing the typed setter or
 * getter by the runtime type of the value or of the default. The file is reached through
 * ToolUtil's context, so ToolUtil.init must run before any call here.
 */
package com.velbevel.NetEducation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences file "NetEducation_config".
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "NetEducation_config";

    private static SharedPreferences preferences() {
        return ToolUtil.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A type not matched above, such as Double, is stored as its toString text and can
            // only be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but a getData right after already sees the new
        // value.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = preferences();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A default not matched above must be a String or null to pass this cast.
        return sp.getString(key, (String) defValue);
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
