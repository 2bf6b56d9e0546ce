/*
 * Reads and writes booleans in the app's default shared preferences through a static context,
 * which setContext must supply before any other call.
 */
package com.cyretra.essenzaapp.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtility {
    private static Context context;

    public static void setContext(Context value) {
        // Keeps the application context rather than the activity passed in, so the static field
        // does not hold on to the activity.
        context = value.getApplicationContext();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getBoolean right after this sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
