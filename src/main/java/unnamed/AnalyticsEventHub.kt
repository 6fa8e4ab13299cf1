@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.media3.common.util.UnstableApi::class)
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.ScopeUpdateScope
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.AndroidWindowInsets
import androidx.compose.foundation.layout.InsetsValues
import androidx.compose.foundation.layout.ValueInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material.TabRowDefaults
import androidx.compose.ui.graphics.Color
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import androidx.compose.ui.Modifier
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.media3.extractor.text.vobsub.VobsubParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceParametersHelper
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FacebookSignatureValidator
import com.facebook.internal.Utility
import com.facebook.ppml.receiver.IReceiverService
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.Subscriber
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins

import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

/**
 * One class implements many unrelated interfaces; the shared instances below differ only by kind,
 * and in this class only toString reads kind.
 */
class AnalyticsEventHub(@JvmField val kind: Int) :
    EventTracker,
    io.reactivex.functions.Consumer<Any?>,
    SubtitleParser.Factory,
    KeyframeSet,
    SnapshotMutationPolicy<Any?>,
    kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>,
    io.reactivex.functions.Function<Any?, Any?>,
    ComponentFactory<Any?>,
    StateHolder,
    kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors<Any?>,
    kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer {

    companion object {
        @Volatile
        @JvmField
        var sharedInstance: AnalyticsEventHub? = null

        @JvmField
        var cachedState: Boolean? = null

        @JvmField
        val INSTANCE = AnalyticsEventHub(0)

        @JvmField
        val DEFAULT_LIMITS = LimitPair(Int.MAX_VALUE, 10)

        @JvmField
        val KIND_TWO = AnalyticsEventHub(2)

        @JvmField
        val KIND_THREE = AnalyticsEventHub(3)

        @JvmField
        val KIND_FOUR = AnalyticsEventHub(4)

        @JvmField
        val NO_DECLARED_BRAND = AnalyticsEventHub(5)

        @JvmField
        val REFERENTIAL_EQUALITY_POLICY = AnalyticsEventHub(6)

        @JvmField
        val KIND_SEVEN = AnalyticsEventHub(7)

        @JvmField
        val KIND_EIGHT = AnalyticsEventHub(8)

        @JvmField
        val KIND_TWENTY_NINE = AnalyticsEventHub(29)

        /**
         * Lazily fetches the logger with double-checked locking on sendLock; the volatile-free
         * recheck inside the lock ensures only one provider lookup wins.
         */
        val tracker: Analytics
            @JvmStatic
            get() {
                if (Analytics.instance == null) {
                    synchronized(Analytics.sendLock) {
                        if (Analytics.instance == null) {
                            Analytics.instance = AppContainer.component.loggerProvider.get() as Analytics
                        }
                    }
                }
                return Analytics.instance!!
            }

        /**
         * True only when a delegate is attached and reports itself connected.
         */
        @JvmStatic
        fun isRecording(): Boolean {
            val delegate = Analytics.defaultDelegate
            return delegate != null && delegate.connected
        }

        @JvmStatic
        fun logEvent(eventName: String) {
            tracker.log(eventName, null, false)
        }

        @JvmStatic
        fun logTimedEvent(eventName: String, params: HashMap<*, *>?, endSession: Boolean) {
            tracker.log(eventName, params as Map<String, String>?, endSession)
        }

        @JvmStatic
        fun logEventWithParams(eventName: String, params: Map<*, *>?) {
            tracker.log(eventName, params as Map<String, String>?, false)
        }

        /**
         * A missing user id stays null rather than 0, and a params extra that is not a Map becomes
         * an empty map. The event is persisted off the caller's thread, tagged with the current
         * session id.
         */
        @JvmStatic
        fun logEventFromIntent(intent: Intent) {
            val stringExtra = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
            val booleanExtra = intent.getBooleanExtra("com.solvirel.scranalytics.extra.timed", false)
            val longExtra = intent.getLongExtra("com.solvirel.scranalytics.extra.starttime", 0L)
            val intExtra: Int? = if (intent.hasExtra("com.solvirel.scranalytics.extra.userid")) {
                intent.getIntExtra("com.solvirel.scranalytics.extra.userid", 0)
            } else {
                null
            }
            val serializableExtra: Serializable? = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
            val params: Map<*, *> = if (serializableExtra is Map<*, *>) {
                serializableExtra
            } else {
                DefaultScale.empty
            }
            val request = AnalyticsEvent(stringExtra, booleanExtra, longExtra, intExtra, params)
            PersistorHolder.provider.get() as EventsPersistor
            EventsPersistor.prepare()
            Services.instance.timer as TimerRegistry
            val session = TimerRegistry.currentSession().toString()
            BackgroundExecutor.execute(PersistEventTask(15, request, session))
        }

        /**
         * One ColorCache per view, created on first request while holding the map's own lock so
         * concurrent callers get the same object.
         */
        @JvmStatic
        fun forView(view: View): WindowInsetsHolder {
            // The library keeps the per-view map and its lock.
            return WindowInsetsHolder.getOrCreateFor(view)
        }

        @JvmStatic
        fun createTag(type: Int, name: String): AndroidWindowInsets {
            return AndroidWindowInsets(type, name)
        }

        /**
         * Always uses all-zero bounds; type is ignored.
         */
        @JvmStatic
        fun createMetadata(type: Int, name: String): ValueInsets {
            return ValueInsets(InsetsValues(0, 0, 0, 0), name)
        }

        /**
         * Returns the [ColorCache] of the composition's view and keeps the effect bound to it
         * across recompositions.
         */
        @JvmStatic
        fun rememberViewInsets(composer: Composer): WindowInsetsHolder {
            val view = composer.consume(LocalView)
            val colorCache = WindowInsetsHolder.getOrCreateFor(view)
            // As the library's WindowInsetsHolder.current(): the holder counts this composition as
            // an accessor of the view while the remembered entry stays (its DisposableEffect keyed
            // on the holder), so the insets listener is attached on first use and removed after the
            // last one leaves.
            val invalid = composer.changedInstance(colorCache) or composer.changedInstance(view)
            var next = composer.rememberedValue()
            if (invalid || next === Composer.Empty) {
                next = object : RememberObserver {
                    override fun onRemembered() {
                        colorCache.incrementAccessors(view)
                    }

                    override fun onForgotten() {
                        colorCache.decrementAccessors(view)
                    }

                    override fun onAbandoned() {
                    }
                }
                composer.updateRememberedValue(next)
            }
            return colorCache
        }

        /**
         * Routed through dispatchIntent, so the end event is queued until a delegate exists.
         */
        @JvmStatic
        fun endTimedEventWithParams(name: String, params: HashMap<*, *>?) {
            if (Analytics.logEnabled) {
                Logger.logDebugWithTag("Acme-Scranalytics", "End of timed event: $name")
            }
            Intent().apply {
                action = "com.solvirel.scranalytics.action.timedevent.end"
                putExtra("com.solvirel.scranalytics.extra.eventname", name)
                putExtra("com.solvirel.scranalytics.extra.params", params)
            }.let { dispatchIntent(it) }
        }

        /**
         * Passes an empty map, not null, as params.
         */
        @JvmStatic
        fun endTimedEvent(name: String) {
            endTimedEventWithParams(name, HashMap<Any?, Any?>())
        }

        /**
         * A delegate, once set, takes every intent directly. Without one, log actions are
         * persisted at once and other control intents are queued.
         */
        @JvmStatic
        fun dispatchIntent(intent: Intent) {
            val action = intent.action
            val startedLocally: Boolean
            synchronized(Analytics.pendingLock) {
                val delegate = Analytics.defaultDelegate
                if (delegate != null) {
                    delegate.handleIntent(intent)
                    return
                }
                if ("com.solvirel.scranalytics.action.log" == action) {
                    Analytics.eventSink
                    logEventFromIntent(intent)
                    return
                }
                val pendingEvents = Analytics.pendingEvents
                // Caps the queue at 200: the 201st intent evicts the oldest, so the queue never
                // grows past 200.
                if (pendingEvents.size >= 200) {
                    pendingEvents.removeFirst()
                    Logger.logWarningWithTag("Acme-Scranalytics", "Dropping oldest pending scranalytics control intent due to queue limit")
                }
                // Stores a copy so later changes to the caller's intent do not alter the queued
                // one.
                pendingEvents.addLast(Intent(intent))
                startedLocally = Analytics.initialized
            }
            // Initialization is scheduled outside the lock, on each dispatch seen before
            // initialized is set.
            if (!startedLocally) {
                BackgroundExecutor.execute(InitTask(19))
            }
        }
    }

    /**
     * Tries the first package, then the second. A package counts only if it both resolves the
     * service and passes signature validation. Any throwable is reported to CrashShield and yields
     * null.
     */
    fun resolveReceiverService(context: Context): Intent? {
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val intent = Intent("ReceiverService")
                    intent.setPackage("com.facebook.katana")
                    if (packageManager.resolveService(intent, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.katana")) {
                        return intent
                    }
                    val intent2 = Intent("ReceiverService")
                    intent2.setPackage("com.facebook.wakizashi")
                    if (packageManager.resolveService(intent2, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.wakizashi")) {
                        return intent2
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
                return null
            }
        }
        return null
    }

    override fun track(name: String, params: Map<*, *>) {
    }

    /**
     * A null value is replaced with a NullPointerException so the wrapped exception always has a
     * cause.
     */
    override fun accept(value: Any?) {
        val e = value as Throwable?
        RxJavaPlugins.onError(
            OnErrorNotImplementedException(
                "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $e",
                e ?: NullPointerException(),
            ),
        )
    }

    override fun containsProgress(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun identify(name: String) {
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun update(progress: Float): Boolean {
        return false
    }

    /**
     * Must list the same MIME types as createParser and replacementBehavior.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/vobsub" || mimeType == "application/dvbsubs" ||
            mimeType == "application/ttml+xml"
    }

    override fun apply(value: Any): Any? {
        if (value as Boolean) {
            val session = UserSessionProvider.get().session
            return ObservableSources.create(SessionTask(5, session))
        }
        return EmptyResult.instance
    }

    override fun getState(): HolderState {
        return EmptyStateSnapshot(null, null)
    }

    /**
     * Equivalence is reference identity, never equals().
     */
    override fun equivalent(a: Any?, b: Any?): Boolean {
        return a === b
    }

    override fun getNeighbors(value: Any?): Iterable<Any?> {
        val node = value as ClassifierDescriptor
        return node.typeConstructor.supertypes
    }

    override fun isEmpty(): Boolean {
        return true
    }

    fun createRecord(): EmptyRecord {
        return EmptyRecord()
    }

    override fun getMaxProgress(): Float {
        return 1.0f
    }

    override fun create(format: Format): SubtitleParser {
        val mimeType = format.sampleMimeType
        val initData = format.initializationData
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs" -> return DvbParser(initData)
                "application/pgs" -> return PgsParser()
                "application/x-mp4-vtt" -> return Mp4WebvttParser()
                "text/vtt" -> return WebvttParser()
                // The parser reads its style (font face, colour, family, height, placement) from
                // initData: its defaults apply unless initData holds exactly one entry of 48 or 53
                // bytes.
                "application/x-quicktime-tx3g" -> return Tx3gParser(initData)
                "text/x-ssa" -> return SsaParser(initData)
                "application/vobsub" -> return VobsubParser(initData)
                "application/x-subrip" -> return SubripParser()
                "application/ttml+xml" -> return TtmlParser()
            }
        }
        // Reached for a null or unlisted MIME type.
        throw IllegalArgumentException(StringUtils.concat("Unsupported MIME type: ", mimeType))
    }

    override fun getMinProgress(): Float {
        return 0.0f
    }

    fun release() {
    }

    /**
     * Returns 2 for dvbsubs, pgs, mp4-vtt, tx3g and vobsub, and 1 for vtt, ssa, subrip and ttml.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2
                "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        ErrorReporter.raiseIllegalArgument(StringUtils.concat("Unsupported MIME type: ", mimeType))
        return 0
    }

    override fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: SimpleType, upperBound: SimpleType): KotlinType {
        throw IllegalArgumentException("This method should not be used.")
    }

    /** Compiled composable: draws a box of the given height filled with [color]. */
    fun DrawStyledContent(modifier: Modifier, height: Float, color: Long, composer: Composer, changed: Int) {
        var resolvedHeight = height
        val restartComposer = composer.startRestartGroup(-1498258020)
        // Dirty bits: 4 or 2 record whether modifier changed, 0x30 is always set for height, and
        // 256 or 128 record whether color changed.
        val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or 0x30 or
            (if (restartComposer.changed(color)) 256 else 128)
        if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            restartComposer.startDefaults()
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
            } else {
                // When defaults are applied, the passed height is replaced by
                // DefaultDimensions.barHeight.
                resolvedHeight = TabRowDefaults.IndicatorHeight.value
            }
            restartComposer.endDefaults()
            ComposeLayouts.Container(
                SizeModifiers.height(modifier.then(SizeModifiers.fillMaxWidth), resolvedHeight)
                    .background(Color(color.toULong()), RectangleShape),
                restartComposer,
                0,
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restarter captures the resolved height so a recomposition replays the same
            // arguments.
            scope.updateScope { c, _ -> DrawStyledContent(modifier, resolvedHeight, color, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Only kinds 5 and 6 have a readable name.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "NoDeclaredBrand"
            6 -> "ReferentialEqualityPolicy"
            else -> super.toString()
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorImpl.getInstance(
            container.get(FirebaseApp::class.java),
            container.get(Context::class.java),
            container.get(Subscriber::class.java),
        )
    }

    /**
     * The lock is this hub instance, so lazy creation is serialized only among callers of the same
     * instance.
     */
    @Synchronized
    fun getRepository(): ContentRepository {
        if (ContentRepository.instance == null) {
            val database = LocalDatabase.getInstance(AppContext.get())
            ContentRepository.instance = ContentRepository(database, DispatcherProvider(1))
        }
        return ContentRepository.instance!!
    }

    /**
     * Returns 0 when disabled or on an unexpected error, 1 on success, 2 when the service is
     * unavailable and 3 when binding or talking to the service failed.
     */
    fun sendEvents(eventName: String, events: List<*>, mode: Int): Int {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return 0
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            val intent = resolveReceiverService(context)
            var result = 2
            if (intent != null) {
                val connection = BinderConnection()
                // Flag 1 is Context.BIND_AUTO_CREATE. A bind that returns false falls through to
                // 3.
                if (context.bindService(intent, connection, 1)) {
                    var failed = false
                    try {
                        // If no binder arrives within 5 seconds, binder stays null and the method
                        // returns 2.
                        connection.latch.await(5L, TimeUnit.SECONDS)
                        val binder: IBinder? = connection.binder
                        if (binder != null) {
                            val service = IReceiverService.Stub.asInterface(binder)
                            // mode is the event type's ordinal (install event or custom app events).
                            val bundle: Bundle? = RemoteServiceParametersHelper.buildEventsBundle(
                                RemoteServiceWrapper.EventType.values()[mode], eventName, events as List<AppEvent>)
                            if (bundle != null) {
                                service.sendEvents(bundle)
                                Utility.logd("pwd", "Successfully sent events to the remote service: $bundle")
                            }
                            // 1 is set even when no bundle was built and nothing was sent.
                            result = 1
                        }
                    } catch (e: InterruptedException) {
                        Utility.logd("pwd", e)
                        failed = true
                    } catch (e: RemoteException) {
                        Utility.logd("pwd", e)
                        failed = true
                    } finally {
                        // Runs on every path after a successful bind, including interrupts and
                        // remote failures.
                        context.unbindService(connection)
                        Utility.logd("pwd", "Unbound from the remote service")
                    }
                    if (!failed) {
                        return result
                    }
                }
                return 3
            }
            return 2
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return 0
        }
    }
}
