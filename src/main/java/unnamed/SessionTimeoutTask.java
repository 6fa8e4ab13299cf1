/*
 * Runnable that applies a value to the owner's analytics runtime, with the mode choosing the
 * action. Mode 0 stores the value as the session timeout and logs it. Any other mode runs a full
 * reset: it restarts the engagement timer, clears stored events and persisted counters, ids and
 * cached values, records the value as the reset time, and resends a fresh config through the
 * service bridge. The constructor null-checks the owner for every mode except 1.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final int mode;
    public final long durationMillis;
    public final AnalyticsFrontend owner;

    public SessionTimeoutTask(AnalyticsFrontend owner, long durationMillis, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.durationMillis = durationMillis;
                this.owner = owner;
                return;
            default:
                this.durationMillis = durationMillis;
                Objects.requireNonNull(owner);
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long durationMillis = this.durationMillis;
        AnalyticsFrontend owner = this.owner;
        switch (mode) {
            case 0: {
                // Each runtime component is passed to its require helper just before it is first
                // used.
                AnalyticsRuntime runtime = (AnalyticsRuntime) owner.runtime;
                PersistedState state = runtime.state;
                AnalyticsRuntime.requireState(state);
                state.sessionTimeout.set(durationMillis);
                AnalyticsLog log = runtime.log;
                AnalyticsRuntime.requireLog(log);
                log.info.logValue(durationMillis, "Session timeout duration set");
                return;
            }
            default: {
                // Resets all stored analytics data and restarts the engagement timer
                owner.verifyThread();
                // Thread and initialization checks on the owner run before any stored data is
                // touched.
                owner.verifyInitialized();
                AnalyticsRuntime runtime = (AnalyticsRuntime) owner.runtime;
                AnalyticsLog log = runtime.log;
                AnalyticsRuntime.requireLog(log);
                log.info.log("Resetting analytics data (FE)");
                EngagementTracker tracker = runtime.engagementTracker;
                AnalyticsRuntime.requireTracker(tracker);
                tracker.verifyThread();
                // The next steps cancel the timer's scheduled callback and set both its start and
                // last-update times to the current elapsedRealtime, so engagement is measured from
                // this moment.
                EngagementTimer timer = tracker.timer;
                ((ScheduledCallback) timer.task).cancel();
                ((AnalyticsRuntime) ((EngagementTracker) timer.owner).runtime).clock.getClass();
                timer.lastUpdateTime = timer.startTime = SystemClock.elapsedRealtime();
                runtime.eventStore().clear();
                // The enabled state is captured before the reset so it can be reapplied to
                // persisted state and later copied into owner.measurementDisabled.
                boolean disabled = !runtime.isEnabled();
                PersistedState state = runtime.state;
                AnalyticsRuntime.requireState(state);
                // In this branch the task's value becomes the reset time, not a timeout.
                state.resetTime.set(durationMillis);
                AnalyticsRuntime stateRuntime = (AnalyticsRuntime) state.runtime;
                PersistedState currentState = stateRuntime.state;
                AnalyticsRuntime.requireState(currentState);
                // The stored id is cleared only when one is present.
                if (!TextUtils.isEmpty(currentState.storedId.get())) {
                    state.storedId.set(null);
                }
                state.pendingCount.set(0L);
                state.pendingTotal.set(0L);
                // The captured state is reapplied only when the config flag is off.
                if (!stateRuntime.config.isFlagEnabled()) {
                    state.applyEnabled(disabled);
                }
                // The cached value, its time and the consent flag are returned to their empty
                // states.
                state.cachedValue.set(null);
                state.cachedTime.set(0L);
                state.consentFlag.set((Boolean) null);
                ServiceBridge bridge = runtime.serviceBridge();
                bridge.verifyThread();
                bridge.verifyInitialized();
                // The bridge builds a config, resets local data, and then sends that config to the
                // service in a ServiceTask.
                LargeConfig config = bridge.buildConfig(false);
                bridge.prepare();
                ((AnalyticsRuntime) bridge.runtime).localData().reset();
                bridge.runOnService(new ServiceTask(bridge, config, 0));
                AnalyticsRuntime.requireTracker(tracker);
                // The tracker's pending runnable is reset only after the service work has been
                // queued.
                tracker.pendingRunnable.reset();
                owner.measurementDisabled = disabled;
                runtime.serviceBridge().loadInto(new AtomicReference<>());
                return;
            }
        }
    }
}
