// Stand-in for the Zendesk SDK's logger (com.zendesk, not served here): writes to the platform log.
package com.zendesk.logger;

import android.util.Log;

/** Tagged log lines. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
