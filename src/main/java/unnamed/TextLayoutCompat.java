/*
 * Static pass-through helpers for Android text layout, accessibility, input and back-navigation
 * APIs.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class TextLayoutCompat {
    public static BoringLayout.Metrics boringMetrics(CharSequence text, TextPaint textPaint, TextDirectionHeuristic textDir) {
        // Returns null when the text is not boring; the final null asks for a fresh Metrics
        // object, and true enables fallback line spacing.
        return BoringLayout.isBoring(text, textPaint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint textPaint, int width, Layout.Alignment alignment, BoringLayout.Metrics boringMetrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Spacing multiplier 1.0 and extra 0.0 keep the font's own line height; the last true
        // enables fallback line spacing.
        return new BoringLayout(text, textPaint, width, alignment, 1.0f, 0.0f, boringMetrics, includePad, ellipsize, ellipsizedWidth, true);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asStateListener(Object obj) {
        // Unchecked cast: an object of another type throws ClassCastException here, as it also
        // does in asBackCallback.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, LambdaCallback lambdaCallback) {
        // Priority 1000000 is above PRIORITY_DEFAULT (0), so this callback gets back events before
        // default-priority ones.
        dispatcher.registerOnBackInvokedCallback(1000000, lambdaCallback);
    }
}
