/*
 * Stores and reads string values in one private preferences file named prefs, and a missing key
 * reads as an empty string. save uses apply, so the in-memory value changes at once and the disk
 * write happens later.
 */
package com.telvivo.dress.photo.montage.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
