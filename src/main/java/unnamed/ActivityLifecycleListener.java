/*
 * Routes Android activity lifecycle callbacks to one of five behaviours picked by mode; every
 * callback reads the mode, casts state to the matching type and acts on it. The ActivityProvider
 * path keeps lists of created and resumed activities and the restored flag per activity, then
 * feeds the current activity to navigation and analytics. The deque path drops repeated
 * notification-open intents by message id. The WeakListenerHub path counts started activities,
 * notifies weakly held listeners on resume, and posts a delayed update when all have stopped. The
 * remaining two paths forward events to measurement queues: one as task objects, one as screen and
 * session timing updates.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;


import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.auth0.android.provider.AuthenticationActivity;
import com.datadog.android.rum.RumMonitor;
import com.fullstory.FS;
import com.google.firebase.messaging.MessagingAnalytics;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.EmailVerificationDeeplinkInterceptorActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One listener serves several roles chosen by mode, and state must match it: 0 ActivityProvider, 1
 * ArrayDeque of message ids, 2 WeakListenerHub, 3 MeasurementClient, anything else
 * MeasurementLifecycle. A mismatched state fails with ClassCastException on the first callback.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Fixed at construction and read by every callback to pick its branch; it must agree with the
     * runtime type of state.
     */
    public final int mode;
    /**
     * The reference is final, but the object it points to is mutated by the callbacks, such as
     * lists, counters and cached references.
     */
    public final Object state;

    /**
     * Builds the message-id deduplication mode. The 10 is only the deque's initial capacity, and
     * the deque grows past it as ids are added.
     */
    public ActivityLifecycleListener() {
        this.mode = 1;
        this.state = new ArrayDeque(10);
    }

    private final void skipPreCreated(Activity activity, Bundle bundle) {
    }

    private final void skipPreStarted(Activity activity) {
    }

    private final void skipPreResumed(Activity activity) {
    }

    private final void skipPrePaused(Activity activity) {
    }

    private final void skipPreStopped(Activity activity) {
    }

    private final void skipPreSaveInstanceState(Activity activity, Bundle bundle) {
    }

    private final void skipPostCreated(Activity activity, Bundle bundle) {
    }

    private final void skipPostSaveInstanceState(Activity activity, Bundle bundle) {
    }

    private final void skipPostStarted(Activity activity) {
    }

    private final void skipPostResumed(Activity activity) {
    }

    private final void onActivityPrePausedCallback(Activity activity) {
    }

    private final void skipPostStopped(Activity activity) {
    }

    /**
     * Looks up the message id under "google.message_id", falling back to "message_id". A repeated
     * id returns before any logging. A new id is recorded, then the open is logged only if the
     * analytics bundle has "google.c.a.e" equal to "1". For example, the same intent delivered
     * twice logs once. A null or empty id is never recorded, so such intents are not deduplicated.
     */
    public void handleNotificationIntent(Intent intent) {
        ArrayDeque arrayDeque = (ArrayDeque) this.state;
        Bundle analyticsData = null;
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String messageId = extras.getString("google.message_id");
                if (messageId == null) {
                    messageId = extras.getString("message_id");
                }
                // Skip messages that were already handled
                if (!TextUtils.isEmpty(messageId)) {
                    if (arrayDeque.contains(messageId)) {
                        return;
                    } else {
                        arrayDeque.add(messageId);
                    }
                }
                // Read only after the duplicate check, so a repeated message never reaches the
                // analytics lookup. It stays null when the extra is absent.
                analyticsData = extras.getBundle("gcm.n.analytics_data");
            }
        } catch (RuntimeException e) {
            // A failure while reading extras is logged and not rethrown. The id may already be
            // recorded, and analyticsData keeps the value it had, null unless the failure came
            // after it was set.
            FS.log_w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
        }
        // A null bundle yields null, and "1".equals(null) is false, so a missing bundle or flag
        // skips logging.
        if ("1".equals(analyticsData == null ? null : analyticsData.getString("google.c.a.e"))) {
            // The library logs "_no" for every tracked open and, when "google.c.a.tc" is "1", also
            // sets the "_ln" campaign property and logs "_cmp" (what the copied lines here did).
            MessagingAnalytics.logNotificationOpen(analyticsData);
        }
    }

    /**
     * Runs when an activity is destroyed in the default mode. It clears currentActivity under the
     * lock only if that activity is the destroyed one. With screen tracking on, it also drops the
     * cached screen keyed by the activity's hash code, outside the lock.
     */
    public void onServiceDisconnected(ActivityRecord activityRecord) {
        ScreenTracker playbackDelegate = ((MeasurementLifecycle) this.state).service.playbackDelegate;
        AppMeasurementImpl.checkInitialized(playbackDelegate);
        synchronized (playbackDelegate.lock) {
            // Objects.equals tolerates a null currentActivity, so a destroy with nothing current
            // does nothing here.
            if (Objects.equals(playbackDelegate.currentActivity, activityRecord)) {
                playbackDelegate.currentActivity = null;
            }
        }
        if (playbackDelegate.service.config.isScreenTrackingEnabled()) {
            playbackDelegate.screensByActivity.remove(Integer.valueOf(activityRecord.activityHashCode));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                // The language is applied before the activity is recorded or any channel is
                // checked.
                SolvirelApp.instance.applyLanguage(activity);
                // True when the system passes a saved-state bundle, meaning the activity is being
                // recreated. onActivityResumed reads this flag to order the resumed list.
                boolean isRestored = bundle != null;
                ((HashMap) ((ActivityProvider) state).restoredStates).put(activity.hashCode(), Boolean.valueOf(isRestored));
                ((ArrayList) ((ActivityProvider) state).createdActivities).add(activity);
                // Operator precedence makes the condition supportsChannels() && (a | b | c | d |
                // e). Without channel support, no ensureChannel call runs at all. With support,
                // the non-short-circuit | runs all five calls even after one returns true.
                ChannelRefresher channelRefresher = (ChannelRefresher) ((ActivityProvider) state).channelRefresher;
                // Every channel is ensured; refresh if any of them changed
                if (SdkVersions.supportsChannels() && NotificationChannelType.ensureChannel(NotificationChannelType.ACCOUNT_UPDATES_CHANNEL_ID, NotificationPreference.ACCOUNT_UPDATES)
                        | NotificationChannelType.ensureChannel(NotificationChannelType.ANNOUNCEMENT_CHANNEL_ID, NotificationPreference.ANNOUNCEMENTS)
                        | NotificationChannelType.ensureChannel(NotificationChannelType.DOWNLOAD_CHANNEL, NotificationPreference.DOWNLOAD)
                        | NotificationChannelType.ensureChannel(NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID, NotificationPreference.AVAILABLE_TITLES)
                        | NotificationChannelType.ensureChannel(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID, NotificationPreference.NEW_RECOMMENDATIONS)) {
                    channelRefresher.refresh();
                }
                return;
            case 1:
                Intent intent = activity.getIntent();
                // Activities started without an intent are skipped entirely.
                if (intent != null) {
                    // On API 25 and lower, the work is posted to the main looper as a
                    // TaskDispatcher carrying this listener and the intent, so it runs after this
                    // callback returns. Newer versions handle the intent inline.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(25, this, intent));
                        return;
                    } else {
                        handleNotificationIntent(intent);
                        return;
                    }
                }
                return;
            case 2:
                return;
            case 3:
                // Creation and state saving enqueue an ActivityStateTask. The other callbacks
                // enqueue an ActivityEventTask with an event code: 0 started, 1 resumed, 2 paused,
                // 3 stopped, 4 destroyed.
                ActivityStateTask startTask = new ActivityStateTask(this, bundle, activity);
                ((MeasurementClient) state).enqueue(startTask);
                return;
            default:
                // The default mode wraps the activity in an ActivityRecord before handing it to
                // the measurement helpers below.
                handleActivityCreated(ActivityRecord.forActivity(activity), bundle);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                ((ArrayList) ((ActivityProvider) state).createdActivities).remove(activity);
                ((HashMap) ((ActivityProvider) state).restoredStates).remove(Integer.valueOf(activity.hashCode()));
                // Once the last created activity is gone, navigation is detached. Later activities
                // reattach it through onActivityResumed.
                if (((ArrayList) ((ActivityProvider) state).createdActivities).size() <= 0) {
                    // The map key is boxed to Integer so that remove(Object) matches the int hash
                    // code autoboxed by put in onActivityCreated.
                    Logger.logInfoWithTag("ActivityLifecycleMonitor", "All Activities removed from nav system.");
                    ((ActivityProvider) state).navigationSetup.detach();
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                ActivityEventTask task = new ActivityEventTask(this, activity, 4);
                ((MeasurementClient) state).enqueue(task);
                return;
            default:
                // Destruction in the default mode releases the activity's current-activity slot
                // and its cached screen.
                onServiceDisconnected(ActivityRecord.forActivity(activity));
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                ((ArrayList) ((ActivityProvider) state).resumedActivities).remove(activity);
                return;
            case 1:
                return;
            case 2:
                // The cached reference is cleared only if it still points at the pausing activity.
                // A reference already replaced by another activity's resume is kept.
                WeakListenerHub weakListenerHub = (WeakListenerHub) state;
                Reference weakReference = weakListenerHub.cachedRef;
                if ((weakReference != null ? (Activity) weakReference.get() : null) == activity) {
                    weakListenerHub.cachedRef = null;
                    return;
                }
                return;
            case 3:
                ActivityEventTask task = new ActivityEventTask(this, activity, 2);
                ((MeasurementClient) state).enqueue(task);
                return;
            default:
                // Pausing in the default mode is routed to onServiceForeground, which closes the
                // current screen and posts session timing.
                onServiceForeground(ActivityRecord.forActivity(activity));
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                SolvirelApp solvirelApp = SolvirelApp.instance;
                // The launch configuration is reported once per process
                if (!solvirelApp.launchConfigLogged) {
                    solvirelApp.launchConfigLogged = true;
                    Configuration configuration = solvirelApp.getResources().getConfiguration();
                    HashMap map = new HashMap();
                    map.put("fontScale", String.valueOf(configuration.fontScale));
                    map.put("keyboard", String.valueOf(configuration.keyboard));
                    map.put("locale", String.valueOf(configuration.locale));
                    map.put("mcc", String.valueOf(configuration.mcc));
                    map.put("mnc", String.valueOf(configuration.mnc));
                    map.put("navigation", String.valueOf(configuration.navigation));
                    map.put("orientation", ConfigurationNames.orientationName(configuration.orientation));
                    map.put("screenHeightDp", String.valueOf(configuration.screenHeightDp));
                    // Masks keep the raw bits without shifting them. Size uses 0x0f, long uses
                    // 0x30 and layout direction uses 0xc0, so left-to-right logs 64 and
                    // right-to-left logs 128.
                    map.put("screenLayout-size", String.valueOf(configuration.screenLayout & 15));
                    map.put("screenLayout-long", String.valueOf(configuration.screenLayout & 48));
                    map.put("screenWidthDp", String.valueOf(configuration.screenWidthDp));
                    map.put("smallestScreenWidthDp", String.valueOf(configuration.smallestScreenWidthDp));
                    map.put("touchscreen", String.valueOf(configuration.touchscreen));
                    // Type uses the 0x0f mask and night uses the 0x30 mask. For example, uiMode
                    // 0x21 logs type 1, night 32 and darkMode "true", since 32 is the night-yes
                    // value.
                    map.put("uiMode-type", String.valueOf(configuration.uiMode & 15));
                    map.put("uiMode-night", String.valueOf(configuration.uiMode & 48));
                    map.put("darkMode", String.valueOf((configuration.uiMode & 0x30) == 32));
                    map.put("screenLayout-layoutdir", String.valueOf(configuration.screenLayout & 192));
                    map.put("densityDpi", String.valueOf(configuration.densityDpi));
                    AnalyticsEventHub.logEventWithParams("LAUNCH_CONFIGURATION", map);
                    // Builds one entry per channel id, listing the notification kinds whose
                    // channel id matches it, then logs every entry as a single JSON string.
                    if (SdkVersions.supportsChannels()) {
                        java.util.List categories = NotificationKind.getEntries();
                        java.util.List channels = NotificationChannelType.ALL_CHANNELS;
                        ArrayList channelIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(channels, 10));
                        for (NotificationChannelType channelType : (Iterable<NotificationChannelType>) channels) {
                            channelIds.add(channelType.getChannelId());
                        }
                        // The package name is appended as one more channel id, so the report also
                        // covers a channel with that id. Its kind list holds only kinds whose
                        // channel id equals it.
                        java.util.List allChannelIds = CollectionsKt.plus(channelIds, SolvirelApp.instance.getPackageName());
                        // mapCapacity sizes the table to hold n entries without rehashing, and the
                        // floor is 16. For example, with 6 ids, 6 / 0.75 + 1 gives 9, which is
                        // raised to 16.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allChannelIds, 10));
                        LinkedHashMap categoriesByChannel = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (Object channelId : allChannelIds) {
                            String id = (String) channelId;
                            ArrayList matching = new ArrayList();
                            for (Object category : categories) {
                                if (((NotificationKind) category).channel.getChannelId().equals(id)) {
                                    matching.add(category);
                                }
                            }
                            categoriesByChannel.put(channelId, matching);
                        }
                        ArrayList channelStates = new ArrayList(categoriesByChannel.size());
                        for (Map.Entry entry : (Set<Map.Entry>) categoriesByChannel.entrySet()) {
                            Object key = entry.getKey();
                            String channelName = (String) entry.getKey();
                            NotificationChannel notificationChannel = AppEventsHelper.getNotificationManager().getNotificationChannel(channelName);
                            // Three states: "not_created" when the system has no channel with that
                            // id, "false" at importance 0 (the user blocked it), and "true"
                            // otherwise.
                            String enabled = notificationChannel == null ? "not_created"
                                    : notificationChannel.getImportance() != 0 ? "true" : "false";
                            Pair enabledPair = new Pair("enabled", enabled);
                            Iterable value = (Iterable) entry.getValue();
                            ArrayList typeNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
                            for (NotificationKind notificationCategory : (Iterable<NotificationKind>) value) {
                                typeNames.add(notificationCategory.getTypeName());
                            }
                            Pair[] pairs = new Pair[2];
                            pairs[0] = enabledPair;
                            pairs[1] = new Pair("notification_types", new JSONArray(typeNames));
                            // Each value becomes a map of "enabled" and "notification_types",
                            // keyed by channel id in the final JSON object.
                            Map channelState = MapsKt.mapOf(pairs);
                            channelStates.add(new Pair(key, channelState));
                        }
                        AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_PERMISSIONS",
                                java.util.Collections.singletonMap("channels", new JSONObject(MapsKt.toMap(channelStates)).toString()));
                    }
                }
                // The request context is the one SolvirelApp sets at start (ApiUtils.requestContext).
                ApiContextRefresh.refresh(ApiUtils.requestContext);
                // The flag is consumed at most once. It is removed before the coroutine starts, so
                // a later resume does not launch the use case again. Resumes of the
                // email-verification interceptor and the authentication activity leave it in
                // place.
                boolean contains = ((ActivityProvider) state).preferences.contains("prefs_key_redirect_activity_monitor");
                if (!(activity instanceof EmailVerificationDeeplinkInterceptorActivity) && !(activity instanceof AuthenticationActivity) && contains) {
                    ((ActivityProvider) state).preferences.edit().remove("prefs_key_redirect_activity_monitor").apply();
                    UseCaseHandler useCaseHandler = ((ActivityProvider) state).useCaseHandler;
                    useCaseHandler.getClass();
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(defaultDispatcher), null, null, new SuspendCaseLambda3(useCaseHandler, null, 29), 3);
                }
                // Read before the resuming activity is added to the list, so it reflects the list
                // as it stood before this resume.
                Activity topActivity = ((ActivityProvider) state).getCurrentActivity();
                if (topActivity != null) {
                    // Unboxes the restored flag recorded in onActivityCreated. An activity whose
                    // creation was not recorded here has no entry, and unboxing that null throws
                    // NullPointerException.
                    boolean booleanValue = ((Boolean) ((HashMap) ((ActivityProvider) state).restoredStates).get(topActivity.hashCode())).booleanValue();
                    // Reads windowIsTranslucent from the top activity's theme, defaulting to
                    // false. The TypedArray must be recycled after use.
                    TypedArray obtainStyledAttributes = topActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
                    boolean isTranslucent = obtainStyledAttributes.getBoolean(0, false);
                    obtainStyledAttributes.recycle();
                    // A translucent, restored top activity keeps the new one behind it
                    if (isTranslucent && booleanValue) {
                        ((ArrayList) ((ActivityProvider) state).resumedActivities).add(0, activity);
                    } else {
                        ((ArrayList) ((ActivityProvider) state).resumedActivities).add(activity);
                    }
                } else {
                    ((ArrayList) ((ActivityProvider) state).resumedActivities).add(activity);
                }
                // The current activity is read again after the list changes, and navigation
                // follows it. An empty list detaches navigation.
                ActivityDetacher activityDetacher = ((ActivityProvider) state).navigationSetup;
                Activity navActivity = ((ActivityProvider) state).getCurrentActivity();
                if (navActivity == null) {
                    activityDetacher.detach();
                    return;
                }
                activityDetacher.getClass();
                // Only FragmentActivity instances can be registered. Any other activity logs a
                // warning and leaves navigation as it was.
                if (!(navActivity instanceof FragmentActivity)) {
                    Logger.logWarningWithTag("AppNavLifecycleSetup", "Activity " + navActivity + " passed to navigation system is not a FragmentActivity.");
                    return;
                }
                FragmentActivity fragmentActivity = (FragmentActivity) navActivity;
                // An activity that supplies its own navigation graph registers with that graph.
                // Any other activity registers with null.
                if (fragmentActivity instanceof NavigationGraphProvider) {
                    activityDetacher.navigator.registerActivity(((NavigationGraphProvider) fragmentActivity).getNavigationGraph(), fragmentActivity);
                    return;
                } else {
                    activityDetacher.navigator.registerActivity(null, fragmentActivity);
                    return;
                }
            case 1:
                return;
            case 2:
                WeakListenerHub weakListenerHub = (WeakListenerHub) state;
                // Every resume caches the activity weakly, whether or not listeners are notified.
                weakListenerHub.cachedRef = new WeakReference(activity);
                // Listeners are skipped when the paused flag is already true and shouldRefresh
                // reports false. The first resume, with the flag still false, always notifies.
                if (weakListenerHub.paused && !CoroutineLauncher.shouldRefresh(activity.getPackageManager())) {
                    return;
                }
                weakListenerHub.paused = true;
                // Entries whose listener has been collected are skipped but stay in the list.
                Iterator it = weakListenerHub.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    ForegroundListener listener = (ForegroundListener) weakReference.get();
                    if (listener != null) {
                        listener.onResumed();
                    }
                }
                return;
            case 3:
                ActivityEventTask task = new ActivityEventTask(this, activity, 1);
                ((MeasurementClient) state).enqueue(task);
                return;
            default:
                // Resuming in the default mode is routed to onServiceBackground, which records the
                // current activity and reopens its screen.
                onServiceBackground(ActivityRecord.forActivity(activity));
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                // The task carries the waiter so the queue can hand back a bundle.
                // awaitBundle(50L) bounds the wait. A null result leaves the outgoing state
                // untouched, and a non-null one is merged into it.
                ResultWaiter waiter = new ResultWaiter();
                ActivityStateTask task = new ActivityStateTask(this, activity, waiter);
                ((MeasurementClient) state).enqueue(task);
                Bundle extraState = waiter.awaitBundle(50L);
                if (extraState != null) {
                    bundle.putAll(extraState);
                    return;
                }
                return;
            default:
                // In the default mode, the activity's screen is written into the outgoing state.
                saveScreenState(ActivityRecord.forActivity(activity), bundle);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                // MainMenuActivity gets no "screen" hit. Every activity, including it, still logs
                // "activity_start" and opens a RUM view below.
                if (!(activity instanceof MainMenuActivity)) {
                    Logger.logDebugWithTag("ActivityLifecycleMonitor", "sending screen hit tracking for the activity" + activity);
                    AnalyticsTracker5 screenTracker = (AnalyticsTracker5) ((ActivityProvider) state).analyticsTracker;
                    String screenName = activity.getClass().getSimpleName();
                    screenTracker.analytics.track("screen", screenName);
                }
                AnalyticsTracker5 analyticsTracker5 = (AnalyticsTracker5) ((ActivityProvider) state).analyticsTracker;
                String simpleName = activity.getClass().getSimpleName();
                analyticsTracker5.getClass();
                analyticsTracker5.analytics.track("activity_start", simpleName);
                ScopeHolder2 scopeHolder2 = analyticsTracker5.tracker;
                scopeHolder2.getClass();
                RumMonitor rumMonitor = scopeHolder2.getState();
                kotlin.collections.MapsKt.emptyMap().getClass();
                // The trace is keyed by the class simple name. onActivityStopped stops by the
                // same name.
                rumMonitor.startView(simpleName, simpleName, kotlin.collections.MapsKt.emptyMap());
                return;
            case 1:
                return;
            case 2:
                WeakListenerHub weakListenerHub = (WeakListenerHub) state;
                // Cancels a pending update before counting the start. For example, a stop at 0 ms
                // posts onUpdate for 1000 ms, and a start at 400 ms removes it, so the update
                // never runs.
                weakListenerHub.mainHandler.removeCallbacks(weakListenerHub.onUpdate);
                weakListenerHub.refCount++;
                return;
            case 3:
                ActivityEventTask task = new ActivityEventTask(this, activity, 0);
                ((MeasurementClient) state).enqueue(task);
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                AnalyticsTracker5 analyticsTracker5 = (AnalyticsTracker5) ((ActivityProvider) state).analyticsTracker;
                String activityName = activity.getClass().getSimpleName();
                analyticsTracker5.analytics.track("activity_stop", activityName);
                // Two instances of the same class share one view name, so their start and stop
                // calls pair by name, not by instance.
                analyticsTracker5.tracker.getState().stopView(activityName, kotlin.collections.MapsKt.emptyMap());
                return;
            case 1:
                return;
            case 2:
                WeakListenerHub weakListenerHub = (WeakListenerHub) state;
                // The count never goes below 0, even if a stop arrives without a matching start.
                if (weakListenerHub.refCount > 0) {
                    weakListenerHub.refCount = weakListenerHub.refCount - 1;
                }
                // The delayed update is posted only when the last started activity stops while the
                // paused flag is set. onActivityStarted cancels it if an activity starts within
                // 1000 ms.
                if (weakListenerHub.refCount == 0 && weakListenerHub.paused) {
                    weakListenerHub.mainHandler.postDelayed(weakListenerHub.onUpdate, 1000L);
                    return;
                }
                return;
            case 3:
                ActivityEventTask task = new ActivityEventTask(this, activity, 3);
                ((MeasurementClient) state).enqueue(task);
                return;
            default:
                return;
        }
    }

    /**
     * Runs on pause in the default mode. Under the lock it sets resumed false and paused true.
     * With screen tracking, it moves the current screen to previous, clears it, and posts a
     * ScreenPauseTask for the activity's screen with a timestamp. Without tracking, it clears the
     * screen and posts a TimedTask2. In both cases it then posts a SessionTimerTask with code 1.
     */
    public void onServiceForeground(ActivityRecord activityRecord) {
        AppMeasurementImpl appMeasurementImpl = ((MeasurementLifecycle) this.state).service;
        ScreenTracker playbackDelegate = appMeasurementImpl.playbackDelegate;
        AppMeasurementImpl.checkInitialized(playbackDelegate);
        synchronized (playbackDelegate.lock) {
            playbackDelegate.resumed = false;
            playbackDelegate.paused = true;
        }
        AppMeasurementImpl screenService = playbackDelegate.service;
        screenService.clock.getClass();
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so intervals survive
        // clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (screenService.config.isScreenTrackingEnabled()) {
            MeasurementScreen record = playbackDelegate.screenFor(activityRecord);
            playbackDelegate.previousScreen = playbackDelegate.currentScreen;
            playbackDelegate.currentScreen = null;
            MeasurementWorker queue = screenService.worker;
            AppMeasurementImpl.checkStarted(queue);
            queue.post(new ScreenPauseTask(playbackDelegate, record, elapsedRealtime));
        } else {
            playbackDelegate.currentScreen = null;
            MeasurementWorker queue = screenService.worker;
            AppMeasurementImpl.checkStarted(queue);
            queue.post(new TimedTask2(playbackDelegate, elapsedRealtime));
        }
        MeasurementSessionTracker sessionTracker = appMeasurementImpl.sessionTracker;
        AppMeasurementImpl.checkInitialized(sessionTracker);
        AppMeasurementImpl sessionService = sessionTracker.service;
        sessionService.clock.getClass();
        long sessionElapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementWorker sessionQueue = sessionService.worker;
        AppMeasurementImpl.checkStarted(sessionQueue);
        sessionQueue.post(new SessionTimerTask(sessionTracker, sessionElapsedRealtime, 1));
    }

    /**
     * Runs on resume in the default mode. It posts a SessionTimerTask with code 0 first, then
     * under the lock marks the delegate resumed. A different activity from the current one becomes
     * current and clears the paused flag. After that, with screen tracking, the activity's screen
     * is set and the controller gets a timed task. Without tracking, the last screen is restored
     * as current and a ScreenTask with code 0 is posted.
     */
    public void onServiceBackground(ActivityRecord activityRecord) {
        AppMeasurementImpl appMeasurementImpl = ((MeasurementLifecycle) this.state).service;
        MeasurementSessionTracker sessionTracker = appMeasurementImpl.sessionTracker;
        AppMeasurementImpl.checkInitialized(sessionTracker);
        AppMeasurementImpl sessionService = sessionTracker.service;
        sessionService.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementWorker sessionQueue = sessionService.worker;
        AppMeasurementImpl.checkStarted(sessionQueue);
        sessionQueue.post(new SessionTimerTask(sessionTracker, elapsedRealtime, 0));
        ScreenTracker playbackDelegate = appMeasurementImpl.playbackDelegate;
        AppMeasurementImpl.checkInitialized(playbackDelegate);
        synchronized (playbackDelegate.lock) {
            playbackDelegate.resumed = true;
            // Resuming the activity that is already current skips the swap and the ScreenTask with
            // code 1.
            if (!Objects.equals(activityRecord, playbackDelegate.currentActivity)) {
                // Java monitors are reentrant, so taking the same lock again inside the outer
                // block cannot deadlock.
                synchronized (playbackDelegate.lock) {
                    playbackDelegate.currentActivity = activityRecord;
                    playbackDelegate.paused = false;
                }
                if (playbackDelegate.service.config.isScreenTrackingEnabled()) {
                    // lastScreen is reset before a ScreenTask with code 1 is posted for the newly
                    // current activity.
                    playbackDelegate.lastScreen = null;
                    MeasurementWorker screenQueue = playbackDelegate.service.worker;
                    AppMeasurementImpl.checkStarted(screenQueue);
                    screenQueue.post(new ScreenTask(playbackDelegate, 1));
                }
            }
        }
        AppMeasurementImpl screenService = playbackDelegate.service;
        if (screenService.config.isScreenTrackingEnabled()) {
            MeasurementScreen record = playbackDelegate.screenFor(activityRecord);
            playbackDelegate.setScreen(activityRecord.activityName, record, false);
            MeasurementComponent controller = playbackDelegate.service.playbackController;
            AppMeasurementImpl.checkCreated(controller);
            controller.service.clock.getClass();
            long controllerElapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementWorker controllerQueue = controller.service.worker;
            AppMeasurementImpl.checkStarted(controllerQueue);
            controllerQueue.post(new TimedTask2(controller, controllerElapsedRealtime));
            return;
        }
        playbackDelegate.currentScreen = playbackDelegate.lastScreen;
        MeasurementWorker screenQueue = screenService.worker;
        AppMeasurementImpl.checkStarted(screenQueue);
        screenQueue.post(new ScreenTask(playbackDelegate, 0));
    }

    /**
     * Writes the activity's screen id, name and referrer name into the saved state under one
     * nested bundle. Nothing is written when screen tracking is off, the bundle is null, or no
     * screen is cached for the activity's hash code. handleActivityCreated passes the later
     * creation bundle to restoreScreen.
     */
    public void saveScreenState(ActivityRecord activityRecord, Bundle bundle) {
        ScreenTracker playbackDelegate = ((MeasurementLifecycle) this.state).service.playbackDelegate;
        AppMeasurementImpl.checkInitialized(playbackDelegate);
        if (playbackDelegate.service.config.isScreenTrackingEnabled() && bundle != null) {
            MeasurementScreen screenInfo = playbackDelegate.screensByActivity.get(activityRecord.activityHashCode);
            if (screenInfo != null) {
                Bundle screenBundle = new Bundle();
                screenBundle.putLong("id", screenInfo.id);
                screenBundle.putString("name", screenInfo.name);
                screenBundle.putString("referrer_name", screenInfo.referrerName);
                bundle.putBundle("com.google.app_measurement.screen_service", screenBundle);
            }
        }
    }

    /**
     * Takes the deep link from the intent data, or from the store referral URL extra when the data
     * is missing or opaque. A hierarchical result is posted as a ReferrerTask with origin "gs" for
     * search launches and "auto" otherwise. The screen is restored from the bundle in every case.
     */
    public void handleActivityCreated(ActivityRecord activityRecord, Bundle bundle) {
        MeasurementLifecycle component = (MeasurementLifecycle) this.state;
        try {
            AppMeasurementImpl appMeasurementImpl = component.service;
            MeasurementLog logger = appMeasurementImpl.logger;
            AppMeasurementImpl.checkStarted(logger);
            logger.verboseLog.logMessage("onActivityCreated");
            Intent intent = activityRecord.intent;
            if (intent != null) {
                Uri data = intent.getData();
                // Opaque URIs such as "scheme:foo" cannot be queried, since Uri.getQueryParameter
                // throws on them, so they trigger the referral fallback.
                if (data == null || !data.isHierarchical()) {
                    // Fall back to the Play Store referral URL
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        String string = extras.getString("com.android.vending.referral_url");
                        if (!TextUtils.isEmpty(string)) {
                            data = Uri.parse(string);
                        } else {
                            data = null;
                        }
                    } else {
                        data = null;
                    }
                }
                if (data != null && data.isHierarchical()) {
                    AppMeasurementImpl.checkPresent(appMeasurementImpl.callbackClient);
                    String origin = CallbackClient.isFromSearch(intent) ? "gs" : "auto";
                    String queryParameter = data.getQueryParameter("referrer");
                    // A null bundle means a fresh launch rather than a recreation, and that flag
                    // is passed to the task.
                    boolean isFirstCreation = bundle == null;
                    MeasurementWorker queue = appMeasurementImpl.worker;
                    AppMeasurementImpl.checkStarted(queue);
                    queue.post(new ReferrerTask(this, isFirstCreation, data, origin, queryParameter));
                }
            }
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are caught here. They are logged to the error log and not
            // rethrown, so activity creation continues.
            MeasurementLog logger = component.service.logger;
            AppMeasurementImpl.checkStarted(logger);
            logger.errorLog.logValue(e, "Throwable caught in onActivityCreated");
        } finally {
            // The finally block makes screen restoration run even when referrer handling throws.
            ScreenTracker playbackDelegate = component.service.playbackDelegate;
            AppMeasurementImpl.checkInitialized(playbackDelegate);
            playbackDelegate.restoreScreen(activityRecord, bundle);
        }
    }

    /**
     * The caller must pass a state object matching the mode. No check is made here, and a mismatch
     * surfaces as a ClassCastException in a later callback.
     */
    public ActivityLifecycleListener(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }
}
