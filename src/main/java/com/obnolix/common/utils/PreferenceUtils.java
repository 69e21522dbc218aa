/*
 * Reads and writes single values in one private SharedPreferences file named by PREFERENCE. The
 * typed getter or putter is chosen from the runtime class of the default or value. String,
 * Integer, Boolean, Float, Long and Set are the only handled types. Any other type is skipped on
 * write and gives null on read. Writes use apply, so they update memory at once and reach disk
 * asynchronously.
 */
package com.obnolix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Set;

public class PreferenceUtils {
    /**
     * 保存在手机里面的文件名
     */
   public static final String PREFERENCE = "preference";

   /**
    * A null context or an empty key returns false without opening the file.
    */
   public static boolean containsKey(Context c, String key) {
      if (c != null && !TextUtils.isEmpty(key)) {
         SharedPreferences sp = c.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
         return sp.contains(key);
      }
      return false;
   }

    /**
     * 获取保存的基本数据
     *
     * @param ctx
     * @param key
     * @param defaultObject
     * @return Object
     */
    public static Object getParam(@NonNull Context ctx, @NonNull String key, @NonNull Object defaultObject) {
        // An empty key or null context returns the caller's default without touching the file.
        if (TextUtils.isEmpty(key) || ctx == null) {
            return defaultObject;
        }
        try {
            SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
            // The default's class picks the getter. For example, a key stored as an Integer but
            // read with a Long default throws ClassCastException, which is caught below and gives
            // null.
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Set) {
                return sp.getStringSet(key, (Set<String>) defaultObject);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Reached for an unsupported default type or after a caught exception.
        return null;
    }

    /**
     * 保存基础数据（不支持数组,必须使用Set）
     *
     * @param ctx
     * @param key
     * @param obj
     */
    public static void setParam(@NonNull Context ctx, @NonNull String key, @NonNull Object obj) {
        // A null or empty key writes nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // A value of another type, such as a Double or an array, matches no branch, so nothing
            // is stored, although apply still runs.
            if (obj instanceof String) {
                editor.putString(key, (String) obj);
            } else if (obj instanceof Integer) {
                editor.putInt(key, (Integer) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(key, (Float) obj);
            } else if (obj instanceof Long) {
                editor.putLong(key, (Long) obj);
            } else if (obj instanceof Set) {
                editor.putStringSet(key, (Set<String>) obj);
            }
        } catch (Exception e) {
            // If a put throws, a removal replaces the key's pending change, so the stored value is
            // deleted rather than left as it was.
            editor.remove(key);
        }
        // Runs on every path past the key check, including after the removal above.
        editor.apply();
    }
}
