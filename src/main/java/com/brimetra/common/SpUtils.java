/*
 * Stores single values in one private SharedPreferences file through a shared instance. Booleans
 * and ints keep their type, and every other value is stored as a string.
 */
package com.brimetra.common;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 本地保存的用户数据（token、登录状态、手机号……）
 */
public class SpUtils {

    private static final String SP_NAME = "sp_data";
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // The preferences are looked up on every call through MyAppliction.getContext, so this
        // fails before the application's onCreate.
        return MyAppliction.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Values of any other type, such as a Long, become strings, so read them back with
            // getString. A null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply() updates memory at once and writes to disk in the background. A read right after
        // save already sees the new value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
