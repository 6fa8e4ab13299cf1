/*
 * Lifecycle observer whose behavior is chosen by kind; only kind 4 acts, and it treats target as
 * an AppStartTracker. ON_START broadcasts a session-start intent and closes any open background
 * gap. ON_STOP may open a gap and broadcasts a session-end intent. Other events do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.activity.ComponentActivity;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class LifecycleEventHandler2 implements LifecycleEventObserver {
	@Override
	public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 4: {
				// The tracker may be null; the analytics intents are still sent then, and only the
				// timing is skipped.
				AppStartTracker tracker = (AppStartTracker) target;
				// Every event, handled or not, is logged by name first.
				Logger.logDebugWithTag("ProcessLifecycleMonitor", event.name());
				switch (event) {
					case ON_START: {
						Object eventLogger = Analytics.instance;
						AnalyticsEventHub.getTracker();
						Intent intent = new Intent();
						intent.setAction("com.solvirel.scranalytics.action.session.start.chunk");
						Logger.logWithTag("Northwind-Nwmetrics", "starting nwmetrics engine");
						AnalyticsEventHub.dispatchIntent(intent);
						// The gap is counted from backgroundSinceMs, which ON_STOP sets. A stop at
						// 10,000 ms and a start at 13,500 ms add 3,500 ms. Zero means there is no
						// open gap.
						if (tracker != null && tracker.backgroundSinceMs > 0L) {
							tracker.accumulatedBackgroundMs = tracker.accumulatedBackgroundMs +
								(SystemClock.elapsedRealtime() - tracker.backgroundSinceMs);
							// Resetting to zero stops a second ON_START, with no stop between,
							// from adding the same gap twice.
							tracker.backgroundSinceMs = 0L;
						}
						break;
					}
					case ON_STOP: {
						// A gap opens only after app creation has been stamped and before the
						// result is reported. A later ON_STOP before any ON_START restarts the gap
						// from the new time.
						if (tracker != null && tracker.appCreatedMs != 0L && !tracker.reported) {
							tracker.backgroundSinceMs = SystemClock.elapsedRealtime();
							tracker.backgroundedDuringMeasurement = true;
						}

						Object eventLogger = Analytics.instance;
						AnalyticsEventHub.getTracker();
						Intent intent = new Intent();
						intent.setAction("com.solvirel.scranalytics.action.session.end.chunk");
						AnalyticsEventHub.dispatchIntent(intent);
						break;
					}
					case ON_CREATE:
					case ON_RESUME:
					case ON_PAUSE:
					case ON_DESTROY:
					case ON_ANY:
						break;
					// Reached only by an event constant outside those listed above.
					default:
						ErrorReporter.unreachable();
						break;
				}
				return;
			}
			default:
				// Kinds 0-3, 5 and the rest (the library's savedstate, activity and view-model observers, the
				// ON_STOP background work) are built by no file: in LifecycleEventHandler2UnbuiltCases.
				ErrorReporter.unreachable();
				return;
		}
	}

	public final int kind;
	public final Object target;

	public LifecycleEventHandler2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
}
