// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal log helper: writes to the Android log at the given priority.
package com.pspdfkit.framework;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        Log.println(priority, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
