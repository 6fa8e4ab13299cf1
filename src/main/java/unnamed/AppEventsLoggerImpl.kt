/*
 * Drives the app-events pipeline from the static side. processEvent queues each logged event for
 * storage and hands it on to whichever optional processors FeatureManager enables. activateApp,
 * which needs the SDK initialized first, starts the shared background executor, queues the
 * activation work and starts lifecycle tracking. The executor lives in AppEventsState and is
 * created once under that class's static lock by startBackgroundExecutor, which also schedules a
 * daily task on it. Most calls into another component are wrapped in a CrashShieldHandler check
 * and catch, so a component marked crashing is skipped and a throw from it is recorded there
 * rather than reaching the caller.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Library twin, left out of the build: Facebook SDK app-events internals
 * (com.facebook.appevents.AppEventsLoggerImpl's companion: logging an event, implicit purchase
 * parameters, the flush state, the install referrer, the background flush timer and activateApp).
 * Moved word for word out of the union class AppEventsHelper; no app code calls these members
 * (app code uses the real com.facebook.appevents.AppEventsLogger).
 */
class AppEventsLoggerImpl {
    companion object {
        @JvmStatic
        fun processEvent(event: AppEvent, key: AppEventKey) {
            val name = event.name
            val isImplicit = event.isImplicit
            if (!CrashShieldHandler.isObjectCrashing(AppEventStore::class.java)) {
                try {
                    // Storage runs on AppEventStore's executor, so the event is only queued before
                    // this method moves on.
                    AppEventStore.executor.execute(StoreTask(6, key, event))
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AppEventStore::class.java)
                }
            }
            if (FeatureManager.isEnabled(Feature.OnDevicePostInstallEventProcessing)
                && OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
            ) {
                val applicationId = key.applicationId
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        val manager = OnDeviceProcessingManager.instance
                        if (!CrashShieldHandler.isObjectCrashing(manager)) {
                            var allowed = false
                            // Explicit events are always forwarded. An implicit event is forwarded
                            // only if its name is in allowedImplicitEvents, and a throw during
                            // that lookup leaves it blocked.
                            if (isImplicit) {
                                try {
                                    allowed = OnDeviceProcessingManager.allowedImplicitEvents.contains(name)
                                } catch (e: Throwable) {
                                    CrashShieldHandler.handleThrowable(e, manager)
                                }
                            }
                            if (!isImplicit || allowed) {
                                FacebookSdk.getExecutor().execute(EventForwardingTask(applicationId, event, 1))
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                    }
                }
            }
            if (FeatureManager.isEnabled(Feature.GPSARATriggers)) {
                val manager = GpsAraTriggersManager.instance
                val applicationId = key.applicationId
                if (!CrashShieldHandler.isObjectCrashing(manager)) {
                    try {
                        FacebookSdk.getExecutor().execute(EventForwardingTask(applicationId, event, 0))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, manager)
                    }
                }
            }
            if (FeatureManager.isEnabled(Feature.GPSPACAProcessing)) {
                val processor = GpsPacaProcessor.instance
                val applicationId = key.applicationId
                if (!CrashShieldHandler.isObjectCrashing(processor)) {
                    try {
                        // PACA is enabled lazily by the first event that reaches this branch. If
                        // enabling leaves it off, the event is not passed to the processor.
                        if (!GpsPacaProcessor.initialized) {
                            GpsPacaProcessor.enable()
                        }
                        if (GpsPacaProcessor.enabled) {
                            var eventName: String? = null
                            try {
                                val json = event.jsonObject
                                if (json != null) {
                                    // The name is read from the event JSON's _eventName key. A
                                    // JSONException here is logged and leaves eventName null, and
                                    // the processor is still called with that null.
                                    eventName = json.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                FS.log_w(GpsPacaProcessor.TAG, "Failed to get event name from event.")
                            }
                            processor.processEvent(applicationId, eventName)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, processor)
                    }
                }
            }
            // Implicit events never take part in the activateApp check.
            if (!isImplicit) {
                var activateAppCalled = false
                if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        activateAppCalled = AppEventsState.activateAppCalled
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsState::class.java)
                    }
                }
                if (!activateAppCalled) {
                    // Logging fb_mobile_activate_app itself marks activateApp as called, so later
                    // explicit events no longer warn. Until that happens, each other explicit
                    // event produces the warning.
                    if (name == "fb_mobile_activate_app") {
                        if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) {
                            try {
                                AppEventsState.activateAppCalled = true
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, AppEventsState::class.java)
                            }
                        }
                    } else {
                        SdkLogger.log(
                            LoggingBehavior.APP_EVENTS, 3, "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun addPurchaseParameters(
            bundle: Bundle?,
            operationalData: OperationalData?,
            skipContentId: Boolean
        ): Pair<Bundle?, OperationalData?> {
            val disabledFlag = "0"
            // The flags are the strings "1" and "0", not booleans.
            val implicitPurchaseFlag = if (ImplicitPurchaseLogging.isEnabled()) "1" else "0"
            var pair = ParameterProcessor.addParameter(
                "is_implicit_purchase_logging_enabled", implicitPurchaseFlag, bundle, operationalData
            )
            val productIdValue = ParameterProcessor.getParameter("fb_iap_product_id", bundle, operationalData)
            val productId = productIdValue as? String
            // The product id is copied only when skipContentId is false, the bundle has no
            // fb_content_id, and the stored product id is a String. For example, fb_iap_product_id
            // "sku_1" with no content id adds fb_content_id "sku_1" and
            // android_dynamic_ads_content_id "client_manual".
            if (!skipContentId && bundle?.getString("fb_content_id") == null && productId != null) {
                val contentIdPair = ParameterProcessor.addParameter("fb_content_id", productId, pair.first, pair.second)
                pair = ParameterProcessor.addParameter(
                    "android_dynamic_ads_content_id", "client_manual", contentIdPair.first, contentIdPair.second
                )
            }
            val autoLogPair = ParameterProcessor.addParameter(
                "is_autolog_app_events_enabled",
                if (AutoLogSettings.isAutoLogAppEventsEnabled()) "1" else disabledFlag,
                pair.first,
                pair.second
            )
            return Pair(autoLogPair.first, autoLogPair.second)
        }

        @JvmStatic
        fun getAppEventsState(): Int {
            val state: Int
            synchronized(AppEventsState.getStaticLock()) {
                state = if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) 1 else 0
            }
            return state
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val callback = SharedCallbacks()
            if (!FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                val client = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()
                val listener = InstallReferrerListener(client, callback)
                try {
                    // startConnection reports through the listener asynchronously, so this call
                    // does not wait for a referrer. Any exception it throws is swallowed.
                    client.startConnection(listener)
                } catch (e: Exception) {
                    // Ignored: the stored referrer is returned as it is.
                }
            }
            // Returns whatever referrer is stored at this moment, or null if none is stored. A
            // connection started just above does not delay this read.
            return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        @JvmStatic
        fun startBackgroundExecutor() {
            synchronized(AppEventsState.getStaticLock()) {
                if (AppEventsState.getBackgroundExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        // If AppEventsState is marked crashing, the new executor is not stored,
                        // and the checkNotNull below throws IllegalStateException.
                        AppEventsState.backgroundExecutor = executor
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsState::class.java)
                    }
                }
            }
            val task = BackgroundTask(8)
            val executor = checkNotNull(AppEventsState.getBackgroundExecutor()) { "Required value was null." }
            // BackgroundTask(8) runs at once and then every 86,400 seconds, which is every 24
            // hours, on the pool's single thread.
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun activateApp(application: Application, applicationId: String?) {
            var appId = applicationId
            if (!FacebookSdk.isInitialized.get()) {
                throw SdkException("The Facebook sdk must be initialized before calling activateApp")
            }
            // Unless skipBackgroundFlush is set, the executor is created on demand and
            // BackgroundTask(4) is run once on it.
            if (!ActivationFlags.skipBackgroundFlush) {
                if (AppEventsState.getBackgroundExecutor() == null) {
                    startBackgroundExecutor()
                }
                val executor: Executor = checkNotNull(AppEventsState.getBackgroundExecutor()) { "Required value was null." }
                executor.execute(BackgroundTask(4))
            }
            if (!CrashShieldHandler.isObjectCrashing(LazyStore::class.java)) {
                try {
                    // LazyStore is initialized only by the first activation. Later calls find it
                    // initialized and skip this step.
                    if (!LazyStore.initialized.get()) {
                        LazyStore.instance.initialize()
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LazyStore::class.java)
                }
            }
            // A null id falls back to the SDK's configured application id. The resolved id is then
            // used for the tasks, lifecycle tracking and PACA below.
            if (appId == null) {
                appId = FacebookSdk.getApplicationId()
            }
            if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                try {
                    val applicationContext = application.applicationContext
                    if (applicationContext != null) {
                        // The kill-switch gate is looked up under FacebookSdk.getApplicationId(),
                        // even when a different appId was passed in. While the gate is on,
                        // AppEventTask(0) is not queued.
                        if (!FetchedGates.getGateValue("app_events_killswitch", FacebookSdk.getApplicationId(), false)) {
                            FacebookSdk.getExecutor().execute(AppEventTask(0, applicationContext, appId))
                        }
                        // AppEventTask(1) needs both the feature flag and on-device processing to
                        // be enabled. It uses FacebookSdk's application context, not the context
                        // taken from the application argument.
                        if (FeatureManager.isEnabled(Feature.OnDeviceEventProcessing)
                            && OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
                            && !CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)
                        ) {
                            try {
                                val context = FacebookSdk.getApplicationContext()
                                FacebookSdk.getExecutor().execute(AppEventTask(1, context, appId))
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
                }
            }
            // Lifecycle tracking is started outside any crash shield, so a throw from it reaches
            // the caller.
            LifecycleTracker.startTracking(application, appId)
            if (FeatureManager.isEnabled(Feature.GPSPACAProcessing)) {
                val processor = GpsPacaProcessor.instance
                if (!CrashShieldHandler.isObjectCrashing(processor)) {
                    try {
                        if (!GpsPacaProcessor.initialized) {
                            GpsPacaProcessor.enable()
                        }
                        if (GpsPacaProcessor.enabled) {
                            // After activation, PACA is told about an install event under the
                            // resolved app id, and is enabled first if it has not been yet.
                            processor.processEvent(appId, "fb_mobile_app_install")
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, processor)
                    }
                }
            }
        }
    }
}
