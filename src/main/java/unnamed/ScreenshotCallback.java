package unnamed;

import android.app.Activity;

/**
 * The screen-capture callback a ScreenshotDetector registers (Android 14+): on each screenshot it
 * passes the activity's simple class name and the detector's current tag (the shown fragment, or
 * null) to the detector's onScreenshot.
 */
public final class ScreenshotCallback implements Activity.ScreenCaptureCallback {
    public final ScreenshotDetector detector;

    public ScreenshotCallback(ScreenshotDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onScreenCaptured() {
        ScreenshotDetector detector = this.detector;
        detector.onScreenshot.invoke(detector.activity.getClass().getSimpleName(), detector.tag);
    }
}
