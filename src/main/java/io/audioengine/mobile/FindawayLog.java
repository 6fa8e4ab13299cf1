/*
 * Writes Android logcat messages only when AudioEngine.getLogLevel() allows it, and appends the
 * fixed suffix "/7.1.1" to every tag. Each method lists the levels under which it writes: VERBOSE
 * enables all four methods, INFO enables e, w and i, WARNING enables e and w, and ERROR enables
 * only e.
 */
package io.audioengine.mobile;

import android.util.Log;

import com.norleno.audioengine.config.LogLevel;

public class FindawayLog {

    /**
     * Any LogLevel value outside the four named here suppresses error output as well.
     */
    public static void e(String tag, String message) {
        if (AudioEngine.getLogLevel() == LogLevel.ERROR
                || AudioEngine.getLogLevel() == LogLevel.WARNING
                || AudioEngine.getLogLevel() == LogLevel.INFO
                || AudioEngine.getLogLevel() == LogLevel.VERBOSE) {
            Log.e(tag + "/7.1.1", message);
        }
    }

    public static void w(String tag, String message) {
        if (AudioEngine.getLogLevel() == LogLevel.WARNING
                || AudioEngine.getLogLevel() == LogLevel.INFO
                || AudioEngine.getLogLevel() == LogLevel.VERBOSE) {
            Log.w(tag + "/7.1.1", message);
        }
    }

    public static void i(String tag, String message) {
        if (AudioEngine.getLogLevel() == LogLevel.INFO
                || AudioEngine.getLogLevel() == LogLevel.VERBOSE) {
            Log.i(tag + "/7.1.1", message);
        }
    }

    public static void d(String tag, String message) {
        // Only VERBOSE reaches this branch, so INFO logs through i while d stays silent.
        if (AudioEngine.getLogLevel() == LogLevel.VERBOSE) {
            Log.d(tag + "/7.1.1", message);
        }
    }
}
