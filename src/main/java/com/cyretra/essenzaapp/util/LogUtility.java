/*
 * Thin wrappers over android.util.Log, so that logging goes through one class; each method passes
 * its tag, message and throwable through unchanged.
 */
package com.cyretra.essenzaapp.util;

import android.util.Log;

public class LogUtility {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
