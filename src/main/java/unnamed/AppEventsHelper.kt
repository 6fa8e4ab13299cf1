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
 * equals, hashCode and toString depend on classId. The other overrides ignore it, and shared
 * instances live in the companion.
 */
class AppEventsHelper(@JvmField val classId: Int) :
    FlagSupplier,
    WindowBoundsCalculator,
    Validator,
    ActivityCallback,
    LayerSnapshotter,
    StringTransform,
    kotlin.coroutines.f,
    SuccessorFunction,
    PlacementFactory,
    ViewSerializer,
    RumResourceAttributesProvider {

    override fun get(): Any {
        // The cast throws ClassCastException if the holder's value is not a FlagState. Its result
        // is not used.
        FlagRegistry.instance.holder.value as FlagState
        val enabled: Boolean = FlagState.enabled.get()
        return enabled
    }

    // Nothing to do for the activity.
    override fun accept(activity: Activity) {}

    /**
     * Locale.ROOT keeps the result the same on every device locale, for example for "I" under
     * Turkish.
     */
    override fun apply(value: String): String {
        return value.lowercase(Locale.ROOT)
    }

    /**
     * The input is ignored, and every call returns a new placement with the same values.
     */
    override fun create(input: LayoutInput): Placement {
        val anchor = Anchor.START
        return IndexedPlacement(17, anchor)
    }

    // Nothing to do for the activity.
    override fun onActivity(activity: Activity) {}

    /**
     * Reads the window bounds held in the Configuration through reflection. A copy is returned, so
     * callers may change it freely.
     */
    override fun computeBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        try {
            // Reads the hidden window configuration bounds through reflection.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
            return Rect(bounds)
        } catch (e: Exception) {
            // Only reflection failures fall back to the shared calculator. Any other exception is
            // rethrown.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException
                && e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            FS.log_w(WindowBoundsDefaults.TAG, e)
            return SharedCallbacks.boundsCalculator.computeBounds(activity)
        }
    }

    /**
     * For classId 0 equality is by class alone, and hashCode below agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        when (classId) {
            0 -> {
                var equal = true
                if (this !== other) {
                    val otherClass = other?.javaClass
                    if (AppEventsHelper::class.java != otherClass) {
                        equal = false
                    }
                }
                return equal
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (classId) {
            0 -> AppEventsHelper::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Gives one target per connection in the same order, and duplicates are kept.
     */
    override fun successors(node: GraphNode): Iterable<*> {
        return node.connections().map { it.target() }
    }

    /**
     * The first call stores the shared default, and later calls return that same object. The lock
     * is this instance's monitor.
     */
    @Synchronized
    fun getDefaultConfig(): ErrorClassification {
        if (ErrorClassification.defaultInstance == null) {
            ErrorClassification.defaultInstance = createDefaultConfig()
        }
        return ErrorClassification.defaultInstance!!
    }

    override fun validate(subject: ValidationSubject, errors: ValidationErrors) {}

    /**
     * Renders the layer into a one-image ImageReader and waits for that frame. The listener runs
     * on the calling thread's looper, or on the main looper if this thread has none.
     */
    override suspend fun snapshot(layer: GraphicsLayer): Bitmap {
        val size = layer.size
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        val reader = ImageReader.newInstance(size.width, size.height, PixelFormat.RGBA_8888, 1)
        return reader.use {
            val image = suspendCancellableCoroutine<Image> { continuation ->
                reader.setOnImageAvailableListener(ImageAvailableListener(continuation), Handlers.forLooper(looper))
                val surface = reader.surface
                val canvas = surface.lockHardwareCanvas()
                try {
                    // Clears the surface first so pixels from an earlier buffer cannot show
                    // through transparent parts of the layer.
                    canvas.drawColor(ColorConversions.toArgb(ColorDefaults.background), PorterDuff.Mode.CLEAR)
                    layer.draw(Canvas(canvas), null)
                } finally {
                    // In finally so the buffer is always posted, even if drawing throws. Otherwise
                    // the listener would never fire and the coroutine would wait until cancelled.
                    surface.unlockCanvasAndPost(canvas)
                }
            }
            // Must run inside use: closing the reader releases the Image it produced.
            ImageConversions.toBitmap(image)
        }
    }

    override fun serialize(view: TextUpdateView): String {
        val builder = JsonBuilder()
        builder.addString("type", "view")
        builder.addString("viewId", view.viewId)
        builder.addNumber(view.documentVersion, "documentVersion")
        builder.addBoolean("hasAccessibility", view.hasAccessibility)
        return builder.toString()
    }

    override fun onProvideAttributes(request: Request, response: Response?, error: Throwable?): Map<String, Any?> {
        return emptyMap()
    }

    override fun toString(): String {
        return when (classId) {
            5 -> "coil.request.NullRequestData"
            25 -> "SharingStarted.Eagerly"
            28 -> "NULL_VALUE"
            else -> super.toString()
        }
    }

    override fun onUpdate(uuid: UUID, data: UpdatePayload?) {}

    companion object {
        @JvmField
        val WITH_CLASS_ID_1 = AppEventsHelper(1)

        @JvmField
        val WITH_CLASS_ID_2 = AppEventsHelper(2)

        @JvmField
        val WITH_CLASS_ID_3 = AppEventsHelper(3)

        @JvmField
        val WITH_CLASS_ID_4 = AppEventsHelper(4)

        @JvmField
        val NULL_REQUEST_DATA = AppEventsHelper(5)

        @JvmField
        val WITH_CLASS_ID_6 = AppEventsHelper(6)

        @JvmField
        val WITH_CLASS_ID_7 = AppEventsHelper(7)

        /**
         * This array is returned to every caller for square styles, so writing into it changes it
         * for all of them.
         */
        @JvmField
        val ZERO_CORNERS = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)

        @JvmField
        val WITH_CLASS_ID_29 = AppEventsHelper(29)

        /**
         * Each stage is guarded on its own, so a failure or disabled component in one stage does
         * not stop the later ones.
         */
        @JvmStatic
        fun processEvent(event: AppEvent, key: AppEventKey) {
            val name = event.name
            val isImplicit = event.isImplicit
            if (!CrashShieldHandler.isObjectCrashing(AppEventStore::class.java)) {
                try {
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
                            // An implicit event is forwarded only if its name is in the allowed
                            // list. If that lookup throws, allowed stays false and the event is
                            // dropped. Explicit events are always forwarded.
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
                        if (!GpsPacaProcessor.initialized) {
                            GpsPacaProcessor.enable()
                        }
                        if (GpsPacaProcessor.enabled) {
                            // A missing "_eventName" leaves this null, and the processor is still
                            // called with null.
                            var eventName: String? = null
                            try {
                                val json = event.jsonObject
                                if (json != null) {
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
            // Until the activate-app event is seen, every other explicit event logs a warning. If
            // the state cannot be read, it counts as not called.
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

        /**
         * Each addParameter returns a new bundle and data pair, and the next step must use that
         * result.
         */
        @JvmStatic
        fun addPurchaseParameters(
            bundle: Bundle?,
            operationalData: OperationalData?,
            skipContentId: Boolean
        ): Pair<Bundle?, OperationalData?> {
            val disabledFlag = "0"
            val implicitPurchaseFlag = if (ImplicitPurchaseLogging.isEnabled()) "1" else "0"
            var pair = ParameterProcessor.addParameter(
                "is_implicit_purchase_logging_enabled", implicitPurchaseFlag, bundle, operationalData
            )
            val productIdValue = ParameterProcessor.getParameter("fb_iap_product_id", bundle, operationalData)
            val productId = productIdValue as? String
            // Content id is copied from the product id only when not skipped, the bundle has no
            // fb_content_id (a null bundle counts as none), and the product id is a String.
            if (!skipContentId && bundle?.getString("fb_content_id") == null && productId != null) {
                val contentIdPair = ParameterProcessor.addParameter("fb_content_id", productId, bundle, operationalData)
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

        /**
         * Returns eight floats as four radius pairs. Style 1 rounds only pairs two and three,
         * style 2 rounds all four, and styles 0 and 3 round none. Example: radius 1.2345, scale 2
         * gives 246.9, rounded to 247, so 2.47.
         */
        @JvmStatic
        fun getCornerRadii(scale: Int, radius: Float, style: CornerStyle): FloatArray {
            // Rounds the scaled radius to two decimals.
            val rounded = Rounding.roundToInt(radius * scale * 100.0f) / 100f
            return when (style.ordinal) {
                0, 3 -> ZERO_CORNERS
                1 -> floatArrayOf(0.0f, 0.0f, rounded, rounded, rounded, rounded, 0.0f, 0.0f)
                2 -> floatArrayOf(rounded, rounded, rounded, rounded, rounded, rounded, rounded, rounded)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Codes map to null subcode sets, the same form parseErrorCodes gives a code listed
         * without subcodes.
         */
        @JvmStatic
        fun createDefaultConfig(): ErrorClassification {
            val transientErrors = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val recoverableErrors = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            return ErrorClassification(null, transientErrors, recoverableErrors, null, null, null)
        }

        /**
         * Returns 1 unless AppEventsState is disabled, checked under the static lock.
         */
        @JvmStatic
        fun getAppEventsState(): Int {
            val state: Int
            synchronized(AppEventsState.getStaticLock()) {
                state = if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) 1 else 0
            }
            return state
        }

        /**
         * The referrer connection started here is not awaited. The stored value is read right
         * away, and is null if nothing has been stored yet.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            val callback = SharedCallbacks()
            if (!FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                val client = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()
                val listener = InstallReferrerListener(client, callback)
                try {
                    client.startConnection(listener)
                } catch (e: Exception) {
                    // Ignored: the stored referrer is returned as it is.
                }
            }
            return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        @JvmStatic
        fun getNotificationManager(): NotificationManager {
            // The cast throws if the service is null or of another type.
            val systemService = SolvirelApp.instance.getSystemService("notification")
            return systemService as NotificationManager
        }

        @JvmStatic
        fun deleteSurroundingText(
            editor: BatchEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Returns false for null text, negative lengths, no selection, or a selection that is
            // not collapsed to a cursor.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (start != -1 && selectionEnd != -1 && start == selectionEnd) {
                    var end: Int
                    // Counts whole code points backwards from the cursor. Example: text "a", high
                    // surrogate, low surrogate, "b" with the cursor at 3 and beforeLength 1: start
                    // steps to 2 (low), waits, steps to 1 (high), and ends at 1, so both units of
                    // the pair are deleted together.
                    if (inCodePoints) {
                        // Walks back by code points; -1 marks a broken surrogate pair.
                        var remaining = maxOf(beforeLength, 0)
                        val startLength = editable.length
                        if (start >= 0 && startLength >= start && remaining >= 0) {
                            var waitingForHigh = false
                            while (true) {
                                if (remaining == 0) {
                                    break
                                }
                                start--
                                if (start < 0) {
                                    // Running off the front clamps to 0, unless the walk stopped
                                    // between a low surrogate and its high one; then the range is
                                    // rejected.
                                    start = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }
                        // Walks forward by code points; -1 marks a broken surrogate pair.
                        var remainingAfter = maxOf(afterLength, 0)
                        end = editable.length
                        var index = selectionEnd
                        if (index >= 0 && end >= index && remainingAfter >= 0) {
                            var waitingForLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = index
                                    break
                                }
                                if (index >= end) {
                                    if (waitingForLow) {
                                        end = -1
                                    }
                                    break
                                }
                                val ch = editable[index]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    index++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    index++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    index++
                                    waitingForLow = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        // Any unpaired surrogate met on either side makes the whole call return
                        // false without deleting anything.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // In UTF-16 unit mode the range is clamped to the text. Example: cursor 5,
                        // before 2, after 1, length 5 gives 3..5.
                        start = maxOf(start - beforeLength, 0)
                        end = minOf(selectionEnd + afterLength, editable.length)
                    }
                    // Text is deleted only when at least one DeletableSpan overlaps the range. The
                    // range then grows to cover every such span, so spans are never cut in half.
                    // With no span, nothing is deleted and false is returned.
                    val spans = editable.getSpans(start, end, DeletableSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = minOf(spanStart, start)
                            end = maxOf(spanEnd, end)
                        }
                        val deleteStart = maxOf(start, 0)
                        val deleteEnd = minOf(end, editable.length)
                        // The delete runs inside a batch edit so the editor sees one change.
                        editor.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Creates the single-thread scheduler at most once, under the static lock. A second call
         * returns inside the lock and schedules nothing more.
         */
        @JvmStatic
        fun startBackgroundExecutor() {
            synchronized(AppEventsState.getStaticLock()) {
                if (AppEventsState.getBackgroundExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashShieldHandler.isObjectCrashing(AppEventsState::class.java)) {
                    try {
                        AppEventsState.backgroundExecutor = executor
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsState::class.java)
                    }
                }
            }
            val task = BackgroundTask(8)
            // If AppEventsState is disabled, the executor was never stored and this throws
            // IllegalStateException.
            val executor = checkNotNull(AppEventsState.getBackgroundExecutor()) { "Required value was null." }
            // Runs at once, then every 86400 s (one day).
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        /**
         * Does nothing where channels are unsupported or the channel already exists. Disabled
         * preferences give IMPORTANCE_NONE, and downloads use IMPORTANCE_HIGH when enabled.
         * Ordinals 3, 5, 6 and 7 set no importance here.
         */
        @JvmStatic
        fun createNotificationChannel(type: NotificationChannelType) {
            if (PlatformUtils.supportsNotificationChannels() && !type.isCreated()) {
                when (type.ordinal) {
                    0 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.accountUpdates(
                            SolvirelApp.instance.getString(R.string.notifications_account_updates)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.ACCOUNT_UPDATES.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    1 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.announcements(
                            SolvirelApp.instance.getString(R.string.announcement_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.ANNOUNCEMENTS.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    2 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.newRecommendations(
                            SolvirelApp.instance.getString(R.string.notification_new_recommendations)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.NEW_RECOMMENDATIONS.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    3 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.audiobookComplete(
                            SolvirelApp.instance.getString(R.string.audiobook_complete_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    4 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.downloads(
                            SolvirelApp.instance.getString(R.string.download_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (NotificationPreference.DOWNLOAD.isEnabled()) {
                            NotificationManager.IMPORTANCE_HIGH
                        } else {
                            NotificationManager.IMPORTANCE_NONE
                        }
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    5 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.downloadProgress(
                            SolvirelApp.instance.getString(R.string.download_progress_notification_channel_title)
                        )
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.applyLowPriority(channel)
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    6 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.audioConnected(
                            SolvirelApp.instance.getString(R.string.audio_connected_notification_channel_title)
                        )
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.applyLowPriority(channel)
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    7 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.audio(
                            SolvirelApp.instance.getString(R.string.audio_notification_channel_title)
                        )
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    8 -> {
                        ChannelSetup.prepare()
                        val channel = NotificationChannels.availableTitles(
                            SolvirelApp.instance.getString(R.string.available_titles)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.AVAILABLE_TITLES.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Returns null when "items" is missing or empty. Entries that are not objects, or have
         * code 0 (also the default when absent), are skipped. Zero subcodes are dropped. A missing
         * or empty subcodes array maps to null, but one holding only zeros maps to an empty set. A
         * repeated code keeps its last entry.
         */
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
            if (items != null && items.length() != 0) {
                val map = HashMap<Int, Set<Int>?>()
                val length = items.length()
                for (i in 0 until length) {
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        val code = item.optInt("code")
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            val subcodes: HashSet<Int>?
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                val subcodesLength = subcodesArray.length()
                                for (j in 0 until subcodesLength) {
                                    val subcode = subcodesArray.optInt(j)
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            } else {
                                subcodes = null
                            }
                            map[code] = subcodes
                        }
                    }
                }
                return map
            }
            return null
        }

        @JvmStatic
        fun createScopedState(owner: ScopeOwner): ScopedState {
            // Throws ClassCastException if owner is not a ScopeImpl.
            return ScopedState(owner as ScopeImpl)
        }

        @JvmStatic
        fun findByName(name: String): NamedEntry? {
            for (entry in NamedEntry.values()) {
                if (entry.name == name) {
                    return entry
                }
            }
            return null
        }

        /**
         * Throws SdkException before doing any work if the SDK is not initialized. A null
         * applicationId falls back to the SDK's own id.
         */
        @JvmStatic
        fun activateApp(application: Application, applicationId: String?) {
            var appId = applicationId
            if (!FacebookSdk.isInitialized.get()) {
                throw SdkException("The Facebook sdk must be initialized before calling activateApp")
            }
            if (!ActivationFlags.skipBackgroundFlush) {
                if (AppEventsState.getBackgroundExecutor() == null) {
                    startBackgroundExecutor()
                }
                val executor: Executor = checkNotNull(AppEventsState.getBackgroundExecutor()) { "Required value was null." }
                executor.execute(BackgroundTask(4))
            }
            if (!CrashShieldHandler.isObjectCrashing(LazyStore::class.java)) {
                try {
                    if (!LazyStore.initialized.get()) {
                        LazyStore.instance.initialize()
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LazyStore::class.java)
                }
            }
            if (appId == null) {
                appId = FacebookSdk.getApplicationId()
            }
            if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                try {
                    val applicationContext = application.applicationContext
                    if (applicationContext != null) {
                        // The killswitch is checked against the SDK's application id, not appId.
                        if (!FetchedGates.getGateValue("app_events_killswitch", FacebookSdk.getApplicationId(), false)) {
                            FacebookSdk.getExecutor().execute(AppEventTask(0, applicationContext, appId))
                        }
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
            LifecycleTracker.startTracking(application, appId)
            if (FeatureManager.isEnabled(Feature.GPSPACAProcessing)) {
                val processor = GpsPacaProcessor.instance
                if (!CrashShieldHandler.isObjectCrashing(processor)) {
                    try {
                        if (!GpsPacaProcessor.initialized) {
                            GpsPacaProcessor.enable()
                        }
                        if (GpsPacaProcessor.enabled) {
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
