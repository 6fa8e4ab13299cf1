/*
 * Filters Timber messages by the engine's current log level and writes the ones that pass to
 * Logcat under one fixed tag, in place of the caller's tag. VERBOSE lets every priority through.
 * INFO lets error, warning and info through. WARNING lets error and warning through, and ERROR
 * lets only error through. Any other level writes nothing.
 */
package io.audioengine.mobile.logging;

import android.util.Log;

import timber.log.Timber;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;
import com.norleno.audioengine.config.LogLevel;

/**
 * Logs Timber messages to Android's Logcat.
 */
public class FindawayTree extends Timber.Tree {

    /**
     * Writes the message only when its priority passes the engine's configured log level.
     */
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // If getting the engine instance or its level throws, that failure is logged as an error
        // instead of the original message.
        try {
            if (AudioEngine.getInstance().getLogLevel() == LogLevel.VERBOSE) {
                Log.println(priority, "AudioEngine/7.2.11", message);
            } else if (AudioEngine.getInstance().getLogLevel() == LogLevel.INFO) {
                // Debug and verbose priorities fall through here, so they are dropped.
                if (priority == Log.ERROR || priority == Log.WARN || priority == Log.INFO) {
                    Log.println(priority, "AudioEngine/7.2.11", message);
                }
            } else if (AudioEngine.getInstance().getLogLevel() == LogLevel.WARNING) {
                if (priority == Log.ERROR || priority == Log.WARN) {
                    Log.println(priority, "AudioEngine/7.2.11", message);
                }
            } else if (AudioEngine.getInstance().getLogLevel() == LogLevel.ERROR) {
                if (priority == Log.ERROR) {
                    Log.println(priority, "AudioEngine/7.2.11", message);
                }
            }
        } catch (AudioEngineException e) {
            Log.e("AudioEngine/7.2.11", e.getMessage());
        }
    }
}
