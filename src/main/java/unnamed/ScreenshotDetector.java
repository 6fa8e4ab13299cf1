/*
 * Registers a screen-capture callback on an activity on API 34 and later, and removes it again. On
 * older versions start logs a warning and stop returns at once, so neither registers anything. The
 * callback object is kept between the two calls so that stop unregisters the same instance start
 * registered.
 */
package unnamed;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function2;

public final class ScreenshotDetector {

    public final AppCompatActivity activity;
    public final Function2 onScreenshot;

    public ScreenshotCallback callback;
    public String tag;

    public ScreenshotDetector(AppCompatActivity activity, Function2 onScreenshot) {
        this.activity = activity;
        this.onScreenshot = onScreenshot;
    }

    public final void start() {
        if (!ResultUtils.isAtLeastApi34()) {
            Logger.logWarningWithTag(
                    "ScreenshotDetector",
                    "Screenshot detection requires Android 14+ (API 34+). Current API: " + Build.VERSION.SDK_INT
            );
            return;
        }

        try {
            callback = new ScreenshotCallback(this);
            // Callbacks are delivered on the activity's main executor. Any exception from creating
            // or registering the callback is logged and not rethrown.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
            Logger.logDebugWithTag("ScreenshotDetector", "Screenshot detection started (Android 14+)");
        } catch (Exception e) {
            Logger.logErrorReport(e, "ScreenshotDetector", "Failed to register screenshot callback");
        }
    }

    public final void stop() {
        if (!ResultUtils.isAtLeastApi34()) {
            return;
        }

        // The callback is null when start never registered it, so stop then only clears the field.
        if (callback != null) {
            try {
                activity.unregisterScreenCaptureCallback(callback);
                Logger.logDebugWithTag("ScreenshotDetector", "Screenshot detection stopped (Android 14+)");
            } catch (Exception e) {
                Logger.logErrorReport(e, "ScreenshotDetector", "Failed to unregister screenshot callback");
            }
        }
        // Cleared even when unregistering threw.
        callback = null;
    }
}
