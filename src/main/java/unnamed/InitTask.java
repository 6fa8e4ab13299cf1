/*
 * Runnable whose taskId selects one background job, which runs on each call to run. The jobs
 * include Facebook SDK work guarded by CrashShieldHandler checks, preference cleanup, and
 * preparing the analytics engine while replaying events queued before it existed. Others run a
 * reading-progress sync or a user update. Ids 3 and 18 do nothing. Every id without its own case,
 * such as 1, falls through to the default branch.
 */
package unnamed;



import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.fullstory.FS;
import com.solvirel.app.SolvirelApp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitTask implements Runnable {
    /**
     * Set at construction, so a given instance always runs the same job.
     */
    public final int taskId;

    public InitTask(int taskId) {
        this.taskId = taskId;
    }

    private final void noop() {
    }

    /**
     * Builds the analytics engine at most once. The initialized flag blocks a second concurrent
     * preparation, and once defaultDelegate is set, later calls return at once.
     */
    private final void prepareRun() {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (Analytics.pendingLock) {
            // Checking and setting the flag in one locked block lets only one thread through while
            // a preparation is in progress.
            if (Analytics.defaultDelegate != null || Analytics.initialized) {
                return;
            }
            Analytics.initialized = true;
        }
        ArrayList arrayList = new ArrayList();
        try {
            ComponentInitializer analyticsConfig = ComponentInitializer.analytics.get();
            ScranalyticsEngine engineSettings = new ScranalyticsEngine(4);
            engineSettings.counter = 0;
            SolvirelApp solvirelApp = SolvirelApp.instance;
            // The engine is initialized and sent its prepare action first, so every queued intent
            // is handled after that prepare intent.
            engineSettings.initialize();
            Intent intent = new Intent();
            intent.setAction("com.solvirel.scranalytics.action.prepare");
            engineSettings.handleIntent(intent);
            synchronized (Analytics.pendingLock) {
                // Publishing the delegate and emptying pendingEvents happen under one hold of the
                // lock, so no other holder of pendingLock can run between the two steps.
                Analytics.defaultDelegate = engineSettings;
                while (true) {
                    // The queue is drained completely. An empty queue leaves the local list empty,
                    // and then nothing is replayed.
                    ArrayDeque arrayDeque = Analytics.pendingEvents;
                    if (arrayDeque.isEmpty()) break;
                    Object removeFirst = arrayDeque.removeFirst();
                    removeFirst.getClass();
                    arrayList.add(removeFirst);
                }
            }
            // Queued intents are replayed outside the lock, in queue order: if A and then B were
            // pending, the engine handles A, then B.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Every queued item must be an Intent, or this cast throws.
                engineSettings.handleIntent((Intent) it.next());
            }
            // The elapsed time is measured from the start of the method, so it includes any wait
            // for the lock.
            Logger.logDebugWithTag("Solvirel-Scranalytics", "prepareRun completed in " + (System.currentTimeMillis() - currentTimeMillis) + "");
        } finally {
            synchronized (Analytics.pendingLock) {
                Analytics.initialized = false;
            }
        }
    }

    /**
     * Each branch returns right after its job. Branches guarded by CrashShieldHandler skip their
     * job while isObjectCrashing reports the class, and send whatever reaches their Throwable
     * catch to handleThrowable instead of letting it leave run.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                if (!CrashShieldHandler.isObjectCrashing(ANRDetector.class)) {
                    try {
                        // The ActivityManager comes from the SDK's application context; getClass()
                        // makes a null service fail before the cast.
                        Object systemService = FacebookSdk.getApplicationContext().getSystemService("activity");
                        systemService.getClass();
                        ANRDetector.checkProcessError((ActivityManager) systemService);
                        return;
                    } catch (Exception ignored) {
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, ANRDetector.class);
                        return;
                    }
                }
                return;
            case 2:
                // Restores the stored Facebook session (SessionInfo.getStoredSessionInfo) when none
                // is current; the current session is private to ActivityLifecycleTracker, whose
                // onActivityCreated runs exactly this on its executor (the activity is unused).
                ActivityLifecycleTracker.onActivityCreated(null);
                return;
            case 3:
                return;
            case 6:
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        // The queue's own scheduled-flush handle is private to AppEventQueue; it
                        // clears it itself when its timer fires.
                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                            // Reached only when the flush behavior is not EXPLICIT_ONLY; in that
                            // mode this timer task flushes nothing.
                            AppEventQueue.flushAndWait(FlushReason.TIMER);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, AppEventQueue.class);
                        return;
                    }
                }
                return;
            case 7:
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        // AppEventQueue persists its collection and starts a new one on its own
                        // executor.
                        AppEventQueue.persistToDisk();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, AppEventQueue.class);
                        return;
                    }
                }
                return;
            case 8:
                // A set removes duplicate app ids, so settings are queried once per app. For
                // example, three queued pairs that share one app id give one query.
                HashSet hashSet = new HashSet();
                Set keys = AppEventQueue.getKeySet();
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    hashSet.add(((AccessTokenAppIdPair) it.next()).getApplicationId());
                }
                // Iteration order over a HashSet is unspecified, so the apps are queried in no
                // fixed order.
                Iterator appIdIterator = hashSet.iterator();
                while (appIdIterator.hasNext()) {
                    FetchedAppSettingsManager.queryAppSettings((String) appIdIterator.next(), true);
                }
                return;
            case 9:
                // Removes the two home keys from one store and empties the whole module store; all
                // other keys in the first store stay.
                PreferenceStore.get("solvirel_preferences").edit().remove("homelists").remove("home_ts").apply();
                PreferenceStore.get("home_content_type_modules").edit().clear().apply();
                return;
            case 12:
                try {
                    throw null;
                } catch (Exception e) {
                    Logger.e("IterableInitCallbackMgr", "Exception in subscriber initialization callback", e);
                    return;
                }
            case 13:
                // MetadataIndexer.enable runs the rule update on the SDK executor: unless tracking is
                // limited, it reads the app settings' AAM rules once and marks the indexer enabled.
                if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer.class)) {
                    try {
                        MetadataIndexer.enable();
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, MetadataIndexer.class);
                    }
                }
                return;
            case 14:
                // ModelManager.enable runs the model refresh on a background thread: stored models
                // are reused for up to three days, otherwise fetched and stored, then the features
                // they serve are enabled.
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        ModelManager.enable();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, ModelManager.class);
                        return;
                    }
                }
                return;
            // Calls the same SuggestedEventsManager.enable as the default branch.
            case 15:
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        SuggestedEventsManager.enable();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, ModelManager.class);
                        return;
                    }
                }
                return;
            case 16:
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        // IntegrityManager.enable turns integrity checks on and reads the
                        // FBSDKFeatureIntegritySample gatekeeper for this app id, under its own
                        // crash shield.
                        IntegrityManager.enable();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, ModelManager.class);
                        return;
                    }
                }
                return;
            case 17:
                // NativeProtocol refreshes the protocol versions of the Facebook apps once at a time
                // on the SDK executor and clears its updating flag when done.
                if (!CrashShieldHandler.isObjectCrashing(NativeProtocol.class)) {
                    try {
                        NativeProtocol.updateAllAvailableProtocolVersionsAsync();
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, NativeProtocol.class);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                return;
            // Runs prepareRun on the current thread, under the rules it keeps for repeated or
            // concurrent runs.
            case 19:
                prepareRun();
                return;
            case 20:
                SolvirelApp solvirelApp = SolvirelApp.instance;
                try {
                    // Queues the offline reading-progress sync, as ReadingSync does when back online.
                    ReadingSync.current.onConnectivityChanged(true);
                    ReadingProgressSyncManager.getInstance().syncRecentReadingProgress();
                    return;
                } catch (Exception e) {
                    Logger.logErrorReport(e, "SolvirelApp", "Error syncing reading progress");
                    return;
                }
            case 21:
                SolvirelApp solvirelApp2 = SolvirelApp.instance;
                // Removing the key drops the stored count of how often the tooltip was shown.
                PreferenceStore.get("solvirel_preferences").edit().remove("ai_assistant_tooltip_shown_count").apply();
                return;
            case 22:
                SolvirelApp solvirelApp3 = SolvirelApp.instance;
                // Runs the user update on the shared UserManager2 instance.
                UserManager2.instance.updateTalsanoUser();
                return;
            // Reached by every id that has no case of its own, including 1, 4, 5, 10 and 11.
            default:
                if (!CrashShieldHandler.isObjectCrashing(SuggestedEventsManager.class)) {
                    try {
                        // SuggestedEventsManager keeps its enabled flag private: enable() sets it
                        // once and initializes the manager on the SDK executor.
                        SuggestedEventsManager.enable();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, SuggestedEventsManager.class);
                        return;
                    }
                }
                return;
        }
    }
}
