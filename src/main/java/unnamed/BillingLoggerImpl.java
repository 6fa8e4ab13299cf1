/*
 * Sends one billing event by wrapping the given SignalMessage in an AnalyticsEvent at default
 * priority and handing it, with a TypedDispatcher of kind 21, to target cast to BillingEventSink.
 * A true finished flag skips sending with a warning, and target must be a BillingEventSink before
 * the first call.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvirel.app.viewer.ZoomableImageViewer;
import com.solvirel.presentation.document.NoteEditorFragment;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.joda.time.DateTimeUtils;

/** Library twin, Play Billing BillingLogger: members moved word for word out of MultiTypeHolder.java; kept out of the build. */
public class BillingLoggerImpl {
    public int tag;
    public Object target;
    public boolean finished;

    public void logBillingEvent(SignalMessage signalMessage) {
        if (this.finished) {
            BillingLog.warn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        // Any Throwable from the cast or the send, including a ClassCastException, is turned into
        // a warning, so logging never throws to the caller.
        try {
            SignalMessage r = signalMessage;
            ((BillingEventSink) this.target).sendEvent(new AnalyticsEvent(r, EventPriority.DEFAULT, null), new TypedDispatcher(21));
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "logging failed.");
        }
    }
}
