package unnamed;



import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.compose.ui.platform.AndroidComposeView;

import com.fullstory.FS;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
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
    public final int taskId;

    public InitTask(int taskId) {
        this.taskId = taskId;
    }

    private final void noop() {
    }

    private final void prepareRun() {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (Analytics.pendingLock) {
            if (Analytics.defaultDelegate != null || Analytics.initialized) {
                return;
            }
            Analytics.initialized = true;
        }
        ArrayList arrayList = new ArrayList();
        try {
            AnalyticsConfig analyticsConfig = (AnalyticsConfig) AnalyticsComponents.configProvider.get();
            ScranalyticsEngine engineSettings = new ScranalyticsEngine(4);
            engineSettings.counter = 0;
            SolvirelApp solvirelApp = SolvirelApp.instance;
            engineSettings.initialize();
            Intent intent = new Intent();
            intent.setAction("com.solvirel.scranalytics.action.prepare");
            engineSettings.handleIntent(intent);
            synchronized (Analytics.pendingLock) {
                Analytics.defaultDelegate = engineSettings;
                while (true) {
                    ArrayDeque arrayDeque = Analytics.pendingEvents;
                    if (arrayDeque.isEmpty()) break;
                    Object removeFirst = arrayDeque.removeFirst();
                    removeFirst.getClass();
                    arrayList.add(removeFirst);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                engineSettings.handleIntent((Intent) it.next());
            }
            Logger.logDebugWithTag("Solvirel-Scranalytics", "prepareRun completed in " + (System.currentTimeMillis() - currentTimeMillis) + "");
        } finally {
            synchronized (Analytics.pendingLock) {
                Analytics.initialized = false;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0:
                if (!CrashShieldHandler.isObjectCrashing(MemoryTrimmer.class)) {
                    try {
                        Object systemService = AppContextProvider.getApplicationContext().getSystemService("activity");
                        systemService.getClass();
                        MemoryTrimmer.trim((ActivityManager) systemService);
                        return;
                    } catch (Exception ignored) {
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, MemoryTrimmer.class);
                        return;
                    }
                }
                return;
            case 1:
                DeviceStateTracker.refresh();
                return;
            case 2:
                if (SessionTracker.currentSession == null) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getApplicationContext());
                    long startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    long endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    String string = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                    SessionInfo sessionInfo = null;
                    if (startTime != 0 && endTime != 0 && string != null) {
                        sessionInfo = new SessionInfo(Long.valueOf(startTime), Long.valueOf(endTime));
                        sessionInfo.interruptionCount = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getApplicationContext());
                        SourceApplicationInfo sourceApplicationInfo = null;
                        if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            String string2 = defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                            boolean z = defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                            sourceApplicationInfo = new SourceApplicationInfo(string2, 2, z);
                        }
                        sessionInfo.sourceApplicationInfo = sourceApplicationInfo;
                        sessionInfo.lastUpdateTime = System.currentTimeMillis();
                        UUID fromString = UUID.fromString(string);
                        fromString.getClass();
                        sessionInfo.sessionId = fromString;
                    }
                    SessionTracker.currentSession = sessionInfo;
                    return;
                }
                return;
            case 3:
                int i2 = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 4:
                AppStartup.initialize();
                return;
            case 5:
                ComposeViewList composeViews = AndroidComposeView.s1;
                synchronized (composeViews) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] views = composeViews.items;
                    int count = composeViews.size;
                    int index = 0;
                    if (sdkInt < 30) {
                        while (index < count) {
                            AndroidComposeView view = (AndroidComposeView) views[index];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cls = AndroidComposeView.p1;
                            view.setShowLayoutBounds(ArrayUtils2.readShowLayoutBounds());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                view.post(new ViewPoster(view, 2));
                            }
                            index++;
                        }
                    } else {
                        while (index < count) {
                            AndroidComposeView view2 = (AndroidComposeView) views[index];
                            view2.post(new ViewPoster(view2, 3));
                            index++;
                        }
                    }
                }
                return;
            case 6:
                if (!CrashShieldHandler.isObjectCrashing(FacebookCore.class)) {
                    try {
                        FacebookCore.scheduledFlush = null;
                        String str = FacebookConfig.logTag;
                        if (AppEventsHelper.getFlushMode() != 2) {
                            FacebookCore.flush(2);
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(th2, FacebookCore.class);
                        return;
                    }
                }
                return;
            case 7:
                if (!CrashShieldHandler.isObjectCrashing(FacebookCore.class)) {
                    try {
                        CtaButtonAction.persistEvents(FacebookCore.eventCollection);
                        FacebookCore.eventCollection = new ResourceLoader2(5);
                        return;
                    } catch (Throwable th3) {
                        CrashShieldHandler.handleThrowable(th3, FacebookCore.class);
                        return;
                    }
                }
                return;
            case 8:
                HashSet hashSet = new HashSet();
                ResourceLoader2 loader = FacebookCore.eventCollection;
                Set keys = null;
                if (!CrashShieldHandler.isObjectCrashing(FacebookCore.class)) {
                    try {
                        keys = FacebookCore.eventCollection.getKeys();
                    } catch (Throwable th4) {
                        CrashShieldHandler.handleThrowable(th4, FacebookCore.class);
                    }
                }
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    hashSet.add(((StringPair) it.next()).key);
                }
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    SettingsLoader.fetch((String) it2.next(), true);
                }
                return;
            case 9:
                ComponentGallery.getPrefs("solvirel_preferences").edit().remove("homelists").remove("home_ts").apply();
                ComponentGallery.getPrefs("home_content_type_modules").edit().clear().apply();
                return;
            case 10:
                Context context = AppContextProvider.getApplicationContext();
                ArrayList purchases = BillingHelper.queryInAppPurchases(context, BillingConfig.billingService);
                if (purchases.isEmpty()) {
                    Object billingService = BillingConfig.billingService;
                    ArrayList history = null;
                    if (!CrashShieldHandler.isObjectCrashing(BillingHelper.class)) {
                        try {
                            ArrayList emptyList = new ArrayList();
                            if (billingService != null) {
                                BillingHelper billingHelper2 = BillingHelper.INSTANCE;
                                Class serviceClass = billingHelper2.loadClass(context, "com.android.vending.billing.IInAppBillingService");
                                if (serviceClass != null && billingHelper2.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    history = billingHelper2.parsePurchases(billingHelper2.getPurchaseHistory(context, billingService));
                                } else {
                                    history = emptyList;
                                }
                            } else {
                                history = emptyList;
                            }
                        } catch (Throwable th5) {
                            CrashShieldHandler.handleThrowable(th5, BillingHelper.class);
                        }
                    }
                    purchases = history;
                }
                BillingConfig.logPurchases(context, purchases, false);
                return;
            case 11:
                Context context2 = AppContextProvider.getApplicationContext();
                BillingConfig.logPurchases(context2, BillingHelper.queryInAppPurchases(context2, BillingConfig.billingService), false);
                Object subscriptionService = BillingConfig.billingService;
                ArrayList subscriptions = null;
                if (!CrashShieldHandler.isObjectCrashing(BillingHelper.class)) {
                    try {
                        BillingHelper billingHelper3 = BillingHelper.INSTANCE;
                        subscriptions = billingHelper3.parsePurchases(billingHelper3.getPurchases(context2, subscriptionService, "subs"));
                    } catch (Throwable th7) {
                        CrashShieldHandler.handleThrowable(th7, BillingHelper.class);
                    }
                }
                BillingConfig.logPurchases(context2, subscriptions, true);
                return;
            case 12:
                try {
                    throw null;
                } catch (Exception e) {
                    Logger.e("IterableInitCallbackMgr", "Exception in subscriber initialization callback", e);
                    return;
                }
            case 13:
                if (!CrashShieldHandler.isObjectCrashing(AppHelpers4.class)) {
                    try {
                        CacheEntry3 loadCache = Density2.loadCache(AppContextProvider.getApplicationContext());
                        if (loadCache == null || !loadCache.loaded) {
                            AppHelpers4 helper = AppHelpers4.DEFAULT;
                            if (!CrashShieldHandler.isObjectCrashing(helper)) {
                                try {
                                    SettingsResponse fetch = SettingsLoader.fetch(AppContextProvider.getApplicationId(), false);
                                    if (fetch != null) {
                                        String str2 = fetch.restrictionsJson;
                                        if (str2 != null) {
                                            try {
                                                ServiceRegistry.getListeners().clear();
                                                AppContainer.load(new JSONObject(str2));
                                            } catch (JSONException ignored) {
                                            }
                                        }
                                    }
                                } catch (Throwable th8) {
                                    CrashShieldHandler.handleThrowable(th8, helper);
                                }
                            }
                            AppHelpers4.initialized = true;
                        }
                    } catch (Throwable th9) {
                        CrashShieldHandler.handleThrowable(th9, AppHelpers4.class);
                    }
                }
                return;
            case 14:
                ModelRequestHelper modelRequestHelper = ModelRequestHelper.INSTANCE;
                if (!CrashShieldHandler.isObjectCrashing(ModelRequestHelper.class)) {
                    try {
                        SharedPreferences sharedPreferences = AppContextProvider.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String string3 = sharedPreferences.getString("models", null);
                        JSONObject models = (string3 == null || string3.length() == 0) ? new JSONObject() : new JSONObject(string3);
                        long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                        // Stored models are reused for up to three days
                        boolean isCacheValid = false;
                        if (FeatureChecker.isEnabled(FeatureName.ModelRequest) && models.length() != 0 && !CrashShieldHandler.isObjectCrashing(modelRequestHelper) && requestTimestamp != 0) {
                            try {
                                isCacheValid = System.currentTimeMillis() - requestTimestamp < 259200000L;
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(th, modelRequestHelper);
                            }
                        }
                        if (!isCacheValid) {
                            models = modelRequestHelper.fetchModels();
                            if (models == null) {
                                return;
                            }
                            sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        }
                        modelRequestHelper.addModels(models);
                        modelRequestHelper.enableFeatures();
                        return;
                    } catch (Exception ignored) {
                        return;
                    } catch (Throwable th10) {
                        CrashShieldHandler.handleThrowable(th10, ModelRequestHelper.class);
                        return;
                    }
                }
                return;
            case 15:
                if (!CrashShieldHandler.isObjectCrashing(ModelRequestHelper.class)) {
                    try {
                        EventFlusher.enable();
                        return;
                    } catch (Throwable th11) {
                        CrashShieldHandler.handleThrowable(th11, ModelRequestHelper.class);
                        return;
                    }
                }
                return;
            case 16:
                if (!CrashShieldHandler.isObjectCrashing(ModelRequestHelper.class)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(IntegrityManager.class)) {
                            try {
                                IntegrityManager.initialized = true;
                                IntegrityManager.value = FeatureLookup.getGateValue("FBSDKFeatureIntegritySample", AppContextProvider.getApplicationId(), false);
                                return;
                            } catch (Throwable th12) {
                                CrashShieldHandler.handleThrowable(th12, IntegrityManager.class);
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable th13) {
                        CrashShieldHandler.handleThrowable(th13, ModelRequestHelper.class);
                        return;
                    }
                }
                return;
            case 17:
                AtomicBoolean atomicBoolean = PackageScanner.isChecking;
                if (!CrashShieldHandler.isObjectCrashing(PackageScanner.class)) {
                    try {
                        try {
                            Iterator it3 = PackageScanner.candidates.iterator();
                            while (it3.hasNext()) {
                                PackageCandidate item = (PackageCandidate) it3.next();
                                synchronized (item) {
                                    PackageScanner packageScanner = PackageScanner.INSTANCE;
                                    Collection packages = null;
                                    if (!CrashShieldHandler.isObjectCrashing(PackageScanner.class)) {
                                        try {
                                            packages = packageScanner.findPackages(item);
                                        } catch (Throwable th14) {
                                            CrashShieldHandler.handleThrowable(th14, PackageScanner.class);
                                        }
                                    }
                                    if (packages == null || packages.isEmpty()) {
                                        if (item.kind == 1 && AppContextProvider.getApplicationContext().getApplicationInfo().targetSdkVersion >= 30) {
                                            String str3 = !CrashShieldHandler.isObjectCrashing(PackageScanner.class) ? "" : null;
                                            FS.log_w(str3, "Apps that target Android API 30+ (Android 11+) cannot call Facebook native apps unless the package visibility needs are declared. Please follow https://developers.facebook.com/docs/android/troubleshooting/#faq_267321845055988 to make the declaration.");
                                        }
                                    }
                                }
                            }
                        } finally {
                            atomicBoolean.set(false);
                        }
                    } catch (Throwable th17) {
                        CrashShieldHandler.handleThrowable(th17, PackageScanner.class);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                return;
            case 19:
                prepareRun();
                return;
            case 20:
                SolvirelApp solvirelApp = SolvirelApp.instance;
                try {
                    ReaderSync.INSTANCE.sync();
                    ReadingProgressSyncManager.getInstance().syncProgress();
                    return;
                } catch (Exception e2) {
                    Logger.logErrorReport(e2, "SolvirelApp", "Error syncing reading progress");
                    return;
                }
            case 21:
                SolvirelApp solvirelApp2 = SolvirelApp.instance;
                ComponentGallery.getPrefs("solvirel_preferences").edit().remove("ai_assistant_tooltip_shown_count").apply();
                return;
            case 22:
                SolvirelApp solvirelApp3 = SolvirelApp.instance;
                UserManager2.instance.updateTalsanoUser();
                return;
            default:
                if (!CrashShieldHandler.isObjectCrashing(EventFlusher.class)) {
                    try {
                        AtomicBoolean atomicBoolean2 = EventFlusher.enabled;
                        if (!atomicBoolean2.get()) {
                            atomicBoolean2.set(true);
                            EventFlusher.manager.start();
                            return;
                        }
                        return;
                    } catch (Throwable th18) {
                        CrashShieldHandler.handleThrowable(th18, EventFlusher.class);
                        return;
                    }
                }
                return;
        }
    }
}
