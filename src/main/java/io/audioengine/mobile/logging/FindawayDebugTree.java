/*
 * Writes every Timber debug message to Logcat at its own priority, with a fixed suffix added to
 * the tag.
 */
package io.audioengine.mobile.logging;

import android.util.Log;

import timber.log.Timber;

public class FindawayDebugTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag + "/7.2.11", message);
    }
}
