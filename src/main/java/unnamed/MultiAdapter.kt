package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils

/**
 * Every method casts the single untyped target to the type it needs, so each instance serves only
 * the methods matching what it was built with; any other call fails on the cast.
 */
class MultiAdapter(
    @JvmField var target: Any?,
) : LogSink,
    AccountInfoReceiver,
    FloatSource,
    BookPageActionListener,
    ValueMapper,
    MetadataSource,
    Tracker,
    Ticker,
    ProducerParent,
    Interpolator,
    Reader,
    MenuBuilder.Callback,
    ViewFilter,
    Consumer,
    PairConsumer,
    BundleCallback,
    Timer {
    /**
     * Builds the list target that add and addSpread cast to, sized up front.
     */
    constructor(capacity: Int) : this(target = ArrayList<Any?>(capacity))

    /**
     * With a null target, only the members that never read target can be used, such as the segment
     * index stubs.
     */
    constructor() : this(target = null)

    companion object {
        // Only a string of exactly one character maps to a state; null, "" and "ab" all give
        // UNINITIALIZED.
        @JvmStatic
        fun fromOptionalChar(
            str: String?,
        ): MultiAdapter = MultiAdapter(
            if (TextUtils.isEmpty(str) || str!!.length > 1) {
                CharState.UNINITIALIZED
            } else {
                CharStates.of(str!![0])
            },
        )

        // Picks a parser by event type. A null or unknown type throws JsonException below, and so
        // does a telemetry status other than "debug" or "error".
        @JvmStatic
        fun deserializeEvent(json: JsonObject, s: String?): Any? {
            if (s != null) {
                when (s) {
                    "action" -> return ActionEventParser.parse(json)
                    "resource" -> return ResourceEventParser.parse(json)
                    "view" -> return ViewEventParser.parse(json)
                    "error" -> return ErrorEventParser.parse(json)
                    "long_task" -> return LongTaskEventParser.parse(json)
                    "telemetry" -> {
                        // This read is outside the try blocks, so failing to read the status is
                        // never turned into a null return.
                        val status = (json.getAsJsonObject("telemetry").get("status") as JsonPrimitive).asString
                        if (status == "debug") {
                            try {
                                val dd = TelemetryDebugDdParser.parse(json.get("_dd").asJsonObject)
                                val type = json.get("type").asString
                                val date = json.get("date").asLong
                                val service = json.get("service").asString
                                val source = json.get("source").asString!!
                                // Tries each value from EnumValues.ordinals(10) and passes the
                                // matching index on, not the source string. An unmatched source
                                // throws NoSuchElementException, which is not among the caught
                                // types, so it reaches the caller.
                                for (i in EnumValues.ordinals(10)) {
                                    if (TelemetrySources.debugSourceName(i) == source) {
                                        val version = json.get("version").asString
                                        val application = json.get("application")?.let {
                                            TelemetryDebugApplicationParser.parse(it.asJsonObject)
                                        }
                                        val session = json.get("session")?.let {
                                            TelemetryDebugSessionParser.parse(it.asJsonObject)
                                        }
                                        val view = json.get("view")?.let {
                                            TelemetryDebugViewParser.parse(it.asJsonObject)
                                        }
                                        val action = json.get("action")?.let {
                                            TelemetryDebugActionParser.parse(it.asJsonObject)
                                        }
                                        // Application, session, view, action, sample rate and
                                        // features are optional and stay null when absent.
                                        val sampleRate = json.get("effective_sample_rate")?.asNumber
                                        val featuresElement = json.get("experimental_features")
                                        val features: ArrayList<String?>?
                                        if (featuresElement != null) {
                                            val elements = featuresElement.asJsonArray.asList()
                                            features = ArrayList(elements.size)
                                            for (element in elements) {
                                                features.add((element as JsonElement).asString)
                                            }
                                        } else {
                                            features = null
                                        }
                                        val telemetry = TelemetryDebugInfoParser.parse(json.get("telemetry").asJsonObject)
                                        // A wrong "type" throws here and, through the catch below,
                                        // yields null instead of an event.
                                        if (type != "telemetry") {
                                            throw IllegalStateException("Check failed.")
                                        }
                                        // A missing service or version fails the !! with
                                        // NullPointerException, which is caught and yields null.
                                        return mlg(
                                            dd, date, service!!, i, version!!,
                                            application, session, view, action, sampleRate, features, telemetry,
                                        )
                                    }
                                }
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            } catch (e: IllegalStateException) {
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            } catch (e: NumberFormatException) {
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            } catch (e: NullPointerException) {
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            }
                        }
                        if (status != "error") {
                            throw JsonException(
                                StringConcat.concat("We could not deserialize the telemetry event with status: ", status),
                            )
                        }
                        try {
                            val dd = TelemetryErrorDdParser.parse(json.get("_dd").asJsonObject)
                            val type = json.get("type").asString
                            val date = json.get("date").asLong
                            val service = json.get("service").asString
                            val source = json.get("source").asString!!
                            // Same source lookup as the debug branch, against the error source
                            // names.
                            for (i in EnumValues.ordinals(10)) {
                                if (TelemetrySources.errorSourceName(i) == source) {
                                    val version = json.get("version").asString
                                    val application = json.get("application")?.let {
                                        TelemetryErrorApplicationParser.parse(it.asJsonObject)
                                    }
                                    val session = json.get("session")?.let {
                                        TelemetryErrorSessionParser.parse(it.asJsonObject)
                                    }
                                    val view = json.get("view")?.let {
                                        TelemetryErrorViewParser.parse(it.asJsonObject)
                                    }
                                    val action = json.get("action")?.let {
                                        TelemetryErrorActionParser.parse(it.asJsonObject)
                                    }
                                    val sampleRate = json.get("effective_sample_rate")?.asNumber
                                    val featuresElement = json.get("experimental_features")
                                    val features: ArrayList<String?>?
                                    if (featuresElement != null) {
                                        val elements = featuresElement.asJsonArray.asList()
                                        features = ArrayList(elements.size)
                                        for (element in elements) {
                                            features.add((element as JsonElement).asString)
                                        }
                                    } else {
                                        features = null
                                    }
                                    val telemetry = TelemetryErrorInfoParser.parse(json.get("telemetry").asJsonObject)
                                    if (type != "telemetry") {
                                        throw IllegalStateException("Check failed.")
                                    }
                                    return vlg(
                                        dd, date, service!!, i, version!!,
                                        application, session, view, action, sampleRate, features, telemetry,
                                    )
                                }
                            }
                            throw NoSuchElementException("Array contains no element matching the predicate.")
                        } catch (e: IllegalStateException) {
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        } catch (e: NumberFormatException) {
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        } catch (e: NullPointerException) {
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        }
                    }
                }
            }
            throw JsonException(StringConcat.concat("We could not deserialize the event with type: ", s))
        }
    }

    /**
     * Position 0 is never written; binding positions start at 1. Type codes 1 to 5 pick the
     * writer, and other codes are skipped. Double and bytes take the value before the index.
     */
    fun dispatchFields(writer: FieldWriter) {
        val targetState = target as MetadataKey
        val targetStateSize = targetState.bindingTypes.size
        for (i in 1 until targetStateSize) {
            when (targetState.bindingTypes[i]) {
                1 -> writer.writeLongField(i, targetState.longBindings[i])
                2 -> writer.writeDoubleField(targetState.doubleBindings[i], i)
                // A string or blob binding marked with type 3 or 4 must be non-null.
                3 -> writer.writeStringField(i, targetState.stringBindings[i]!!)
                4 -> writer.writeBytesField(targetState.blobBindings[i]!!, i)
                5 -> writer.writeTag(i)
            }
        }
    }

    /**
     * A session counts as active while a chunk runs or less than 35 s (35000 ms) have passed since
     * the last activity ended. Example: end 100000, now 130000 gives offset 30000, which is active
     * if a start time exists.
     */
    fun isSessionActive(): Boolean {
        val millis = DateTimeUtils.currentTimeMillis()
        val lastActivityEndTime =
            Prefs.getPrefs("scranalytics")
                .getLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_END", 0L)
        val currentSessionTimeOffset = millis - lastActivityEndTime
        val activeSessionStartTime = TimerRegistry.getSessionStartTime()

        val s = "Solvirel-Scranalytics-2"
        val isChunkActive = TimerRegistry.isChunkActive()
        var isSessionActive =
            activeSessionStartTime != 0L && (isChunkActive || currentSessionTimeOffset < 35000L)

        // Consistent states are "nothing recorded at all" or "a positive start time". Anything
        // else is logged, and activity is then judged without requiring a start time.
        if ((activeSessionStartTime == 0L && lastActivityEndTime == 0L && !isChunkActive) || activeSessionStartTime > 0L) {
            // do nothing since everything is fine
        } else {
            Logger.logError(
                s,
                "Invalid ScranalyticsEventTracker State: chunks active but no start time found",
            )
            isSessionActive =
                isChunkActive || currentSessionTimeOffset < 35000L
        }

        if (LoggerHolder.debugEnabled) {
            Logger.logDebug(
                s,
                "session: $activeSessionStartTime, $isChunkActive active. current session offset ${
                    currentSessionTimeOffset / 1000L
                }",
            )
        }
        return isSessionActive
    }

    /**
     * A null or empty list is reported and leaves target unchanged.
     */
    fun setProducts(products: List<StringPair3>?) {
        if (products == null || products.isEmpty()) {
            ErrorReporter.reportIllegalArgument("Product list cannot be empty.")
            return
        }

        val typeKeys: MutableSet<String?> =
            HashSet()
        for (product in products) {
            // "play_pass_subs" products are left out of the same-type check, so they may be mixed
            // with one other type. Duplicate types collapse in the set.
            if ("play_pass_subs" != product.productType) {
                typeKeys.add(
                    product.productType,
                )
            }
        }
        if (typeKeys.size > 1) {
            ErrorReporter.reportIllegalArgument(
                "All products should be of the same product type.",
            )
        } else {
            target =
                gmi.r(
                    products,
                )
        }
    }

    /**
     * The level is 1-based: 1 info, 2 error, 4 debug, 5 warning, and anything else (including 3)
     * verbose. Flag a wins over b.
     */
    fun logEvent(logSink: Int, message: String?, segmentTrace: List<Any>, a: Boolean, b: Boolean) {
        val stateObject = target as AnalyticsHolder
        val logSink2: EventLogger = when (logSink - 1) {
            0 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.infoLog
            }
            1 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                if (a) {
                    logger.serviceErrorLog
                } else if (b) {
                    logger.internalErrorLog
                } else {
                    logger.errorLog
                }
            }
            3 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.debugLog
            }
            4 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                if (a) {
                    logger.serviceWarningLog
                } else if (b) {
                    logger.internalWarningLog
                } else {
                    logger.warningLog
                }
            }
            else -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.verboseLog
            }
        }
        // One to three trace items choose an overload. Zero or more than three log the message
        // alone, dropping the items.
        when (segmentTrace.size) {
            1 -> logSink2.logWithArg(segmentTrace[0], message)
            2 -> logSink2.logWithTwoArgs(segmentTrace[0], message, segmentTrace[1])
            3 -> logSink2.logWithThreeArgs(message, segmentTrace[0], segmentTrace[1], segmentTrace[2])
            else -> logSink2.log(message)
        }
    }

    /**
     * A length-delimited field: tag with wire type 2, then the byte length, then the body. The
     * size must be computed first because the length precedes the body.
     */
    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, any: Any?, schema: MessageSchema2) {
        val stateList = target as CodedWriter
        val message = any as Message
        stateList.writeTagFor(fieldNumber, 2)
        stateList.writeLength(message.getSerializedSize(schema))
        // The schema writes back through this adapter, not directly to the writer.
        schema.writeTo(message, this)
    }

    override fun onResponse(tag: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as ResponseHandler).onResponse(tag, status, error, body, headers)
    }

    /**
     * Segment index stubs describe a single segment numbered 0 at time 0.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long) = 0L

    override fun then(obj: Any?): Any {
        val subscription = obj as Subscription
        val activePromo = (target as ActivePromo).createTask()
        activePromo.addListener(ActionRunnable(subscription, activePromo))
        return activePromo
    }

    override fun getTimeUs(segmentNum: Long) = 0L

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long) = 1L

    override fun getSegmentCount(periodDurationUs: Long) = 1L

    /**
     * Returns the given duration unchanged.
     */
    override fun getDurationUs(newState: Long, diff: Long) = diff

    override fun onAction() {
        val reviewController = target as RatingReviewController
        reviewController.dialogController.show(
            0,
            null,
            reviewController.reviewState,
            false,
        )
    }

    override fun getSegmentUrl(segmentNum: Long): ViewId = target as ViewId

    override fun onStateChanged(state: Int) {}

    /**
     * Zero velocity returns false and leaves any running fling alone.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0f) {
            return false
        }
        // Any fling already running is stopped before the new one starts.
        stopFling()
        (target as NestedScrollView).d(
            velocity.toInt(),
        )
        return true
    }

    override fun onClick(view: View?) {
        (target as IntegerHolder).setValue(0)
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long) = 0L

    override fun getFirstSegmentNum(): Long = 0L

    override fun isExplicit(): Boolean = true

    /**
     * Only an empty or null source logs "_err"; a non-empty source is reported and nothing is
     * logged. adop is ignored.
     */
    override fun onEvent(adSource: String?, adop: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(adSource)
        val eventSink = target as EventSink
        if (empty) {
            eventSink.logEvent("auto", "_err", params)
            return
        }
        ErrorReporter.reportIllegalState("Unexpected call on client side")
    }

    override fun deliver(info: UserAccountInfo?) {
        val fragment = target as PostLoginUpdateAccountInfoFragment
        // When the fragment is detached, the update is deferred by flag, since requireActivity
        // would throw.
        if (fragment.activity == null) {
            fragment.accountInfoUpdatePending = true
            return
        }
        (fragment.requireActivity() as AccountFlowActivity).onPostLoginAccountInfoUpdated(fragment)
    }

    /**
     * Equals Long.MIN_VALUE + 1.
     */
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long) = -9223372036854775807L

    /**
     * A missing "type" member gives a null type, which ends in JsonException, is logged, and
     * yields null. The two catches differ only in the id passed.
     */
    override fun deserialize(data: Any?): Any? {
        val json = data as JsonObject
        return try {
            val typeElement = json.get("type") as JsonPrimitive?
            deserializeEvent(
                json,
                typeElement?.asString,
            )
        } catch (e: JsonException) {
            InternalLogCalls.log(
                target as SettingsContext,
                5,
                h74.i(
                    arrayOf(
                        AccountType.MAINTAINER,
                        AccountType.TELEMETRY,
                    ),
                ),
                SuspendFlow(json, /* id = */2),
                e,
                48,
            )
            null
        } catch (e: IllegalStateException) {
            InternalLogCalls.log(
                target as SettingsContext,
                5,
                h74.i(
                    arrayOf(
                        AccountType.MAINTAINER,
                        AccountType.TELEMETRY,
                    ),
                ),
                SuspendFlow(json, /* id = */3),
                e,
                48,
            )
            null
        }
    }

    /**
     * Null is ignored and an empty array is skipped. Arrays grow capacity once before copying.
     */
    fun addSpread(obj: Any?) {
        val list: ArrayList<Any?> = target as ArrayList<Any?>
        if (obj != null) {
            if (obj is Array<*>) {
                if (obj.isNotEmpty()) {
                    list.ensureCapacity(list.size + obj.size)
                    Collections.addAll(list, *obj)
                }
            } else if (obj is Collection<*>) {
                list.addAll(obj)
            } else if (obj is Iterable<*>) {
                for (ob in obj) {
                    list.add(ob)
                }
            } else if (obj is Iterator<*>) {
                while (obj.hasNext()) {
                    list.add(obj.next())
                }
            } else {
                ErrorReporter.throwUnsupported(
                    obj.javaClass,
                    "Don't know how to spread ",
                )
            }
        }
    }

    fun add(element: Any?) {
        val list: ArrayList<Any?> = target as ArrayList<Any?>
        list.add(element)
    }

    override fun stopFling() {
        val view = target as NestedScrollView
        view.v.abortAnimation()
    }

    override fun getScaledScrollFactor(): Float {
        val view = target as NestedScrollView
        return -view.verticalScrollFactorCompat
    }

    override fun perform(view: View?): Boolean {
        val viewPager2 = view as ViewPager2
        val viewStatePager = target as MultiRoleHolder
        // The next index comes from the passed view, but the move is applied to the holder's
        // pager, and only when T is set. It returns true either way.
        val currentItem: Int = viewPager2.currentItem + 1
        val pager = viewStatePager.pager as ViewPager2
        if (pager.T) {
            pager.c(
                currentItem,
                true,
            )
        }
        return true
    }

    override fun onSuggestion(item: SuggestionItem?) {
        // The task is posted before the refresh; the item argument is not used.
        DatabaseWorker.postTask(TypedHolder2(26, this))
        val autoCompleteState = target as AutoCompleteState
        autoCompleteState.refresh()
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false
    override fun onMenuModeChange(menu: MenuBuilder) {
        val menuHolder: MenuHolder = target as MenuHolder

        // With the overflow open the panel is closed. Otherwise it is opened only if
        // onPreparePanel accepts the menu.
        if (menuHolder.toolbar.isOverflowMenuShowing()) {
            menuHolder.windowCallback.onPanelClosed(108, menu)
        } else if (menuHolder.windowCallback.onPreparePanel(0, null, menu)) {
            menuHolder.windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun animateApproach(
        scope: FlingScope?,
        offset: Float?,
        velocity: Float?,
        onCancel: Function1<*, *>?,
        continuation: FlingContinuation?,
    ): Any? {
        // Both offset and velocity must be non-null.
        val offsetValue = offset!!.toFloat()
        val velocityValue = velocity!!.toFloat()

        val animationState = AnimationStates.create(0.0f, velocityValue, 28)
        val abs = abs(offsetValue)
        // Magnitude of the offset with the sign of the velocity: offset -40 and velocity 300 give
        // 40.
        val step = sign(velocityValue) * abs

        val b = AnimationHelpers.animateToTarget(
            scope,
            step,
            offsetValue,
            animationState,
            this.target as nx<FloatWithBounds>,
            onCancel,
            continuation,
        )
        // The suspension marker passes through unchanged; any other result must be a
        // FloatWithBounds.
        return if (b === COROUTINE_SUSPENDED) b else b as FloatWithBounds
    }

    override fun accept(o1: Any?, o2: Any?) {
        val completion = o2 as okg
        val proxy = (o1 as ParcelableHolder).getService() as ServiceProxy
        val request = target as ParcelableRequest
        val obtain = Parcel.obtain()
        // The interface token goes first, ahead of the request body.
        obtain.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.write(obtain, request)
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed.
            proxy.remote.transact(1, obtain, null, 1)
        } finally {
            // The parcel is recycled even if transact throws. In that case completion is never
            // called.
            obtain.recycle()
        }
        completion.b(null)
    }
}
