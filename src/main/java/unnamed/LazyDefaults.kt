/*
 * Maps a fixed index to either a message string or a helper object, so that each companion value
 * is a no-argument function returning that item. invoke switches on the index given at
 * construction, and the companions give each index a name. Messages are constant strings, while
 * the thread pool, Handler and date formatter come out of invoke on each call. Index 8 yields
 * Boolean.FALSE, and the companion indices 28 and 29 reach the else branch.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda

/**
 * Each invoke builds a fresh value for index. The thread pool, Handler, formatter, LayoutNode and
 * PathMeasure are all new objects on every call. Any index above 27 yields null.
 * Indices 9 (Iterable's key store), 12 (a Compose LayoutNode), 13 (LeakCanary), 26 (OpenTelemetry
 * callback registration) and 27 (a Compose PathMeasure holder) are built by no file (no file reads
 * their companion values): moved word for word, with those values, to the kept-out
 * LazyDefaultsUnbuiltCases.kt.
 */
class LazyDefaults(arity: Int, val index: Int) : Lambda<Any?>(arity), () -> Any? {
    /**
     * Indices 9, 12, 13, 26 and 27 have no branch here, so like any index above 27 they reach else
     * and yield null.
     */
    override fun invoke(): Any? = when(index) {
        0 -> "Unable to attach JankStatsListener to window, decorView is not hardware accelerated"
        1 -> "Unable to attach JankStatsListener to window"
        2 -> "Unable to create JankStats"
        3 -> "Unable to detach JankStatsListener to window, most probably because it wasn't attached"
        4 -> "A RumMonitor has already been registered for this SDK instance"
        // Each call makes a separate cached pool, so threads are not shared between pools obtained
        // from different calls.
        5 -> Executors.newCachedThreadPool()
        6 -> "Failed to extract GraphQL errors from response body."
        // The Handler is bound to the main looper, so work posted through it runs on the main
        // thread whichever thread made the call.
        7 -> Handler(Looper.getMainLooper())
        // Boolean.FALSE is the shared boxed instance, so, unlike indices 5, 7 and 15, repeated
        // calls return the same object.
        8 -> java.lang.Boolean.FALSE
        10 -> "Unable to attach JankStats to the current window"
        11 -> "KronosClock.getCurrentTimeMs failed with an exception"
        14 -> "[Mobile Metric] Method Called"
        // The pattern stops at minutes, with no seconds or zone. Locale.US fixes the digit and
        // symbol set, and a fresh instance per call keeps callers from sharing one non-thread-safe
        // SimpleDateFormat.
        15 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
        16 -> "Trying to use OpenTelemetry SDK support for Android 23 and below. In order for this to properly work you will need to enable coreDesugaring in your compileOptions"
        17 -> "Internal I/O operation failed"
        18 -> "Can't move data from a null directory"
        19 -> "Can't move data to a null directory"
        20 -> "We could not load the native library for NDK crash reporting."
        21 -> "Cannot get a directory for SDK data storage. Please make sure that SDK is initialized."
        22 -> "[ViewNetworkSettledMetric] There was no view created yet for this resource"
        23 -> "[ViewNetworkSettledMetric] Not all the initial resources were stopped for this view"
        24 -> "Failed to peek response body for GraphQL errors."
        25 -> "Default service name is missing during OtelTracerProvider creation, did you initialize SDK?"
        else -> null
    }

    /**
     * Every companion passes arity 0, which matches the no-argument invoke; the second argument
     * alone picks the branch.
     */
    companion object {
        val jankHwAccelWarning = LazyDefaults(0, 0)
        val attachListenerFailure = LazyDefaults(0, 1)
        val jankStatsCreateFailure = LazyDefaults(0, 2)
        val jankDetachFailure = LazyDefaults(0, 3)
        val rumAlreadyRegistered = LazyDefaults(0, 4)
        val cachedThreadPool = LazyDefaults(0, 5)
        val graphqlErrorsFailure = LazyDefaults(0, 6)
        val mainHandler = LazyDefaults(0, 7)
        val falseValue = LazyDefaults(0, 8)
        val windowAttachFailure = LazyDefaults(0, 10)
        val kronosClockFailure = LazyDefaults(0, 11)
        val metricCallLog = LazyDefaults(0, 14)
        val dateFormatter = LazyDefaults(0, 15)
        val otelDesugarWarning = LazyDefaults(0, 16)
        val ioFailure = LazyDefaults(0, 17)
        val nullSourceDirectory = LazyDefaults(0, 18)
        val nullTargetDirectory = LazyDefaults(0, 19)
        val ndkLibraryFailure = LazyDefaults(0, 20)
        val sdkStorageDirectoryError = LazyDefaults(0, 21)
        val viewNoResourceError = LazyDefaults(0, 22)
        val viewResourcesNotStopped = LazyDefaults(0, 23)
        val peekGraphqlFailure = LazyDefaults(0, 24)
        val defaultServiceNameMissing = LazyDefaults(0, 25)
        /**
         * Indices 28 and 29 have no branch, so both of these companions always return null.
         */
        val nullValueA = LazyDefaults(0, 28)
        val nullValueB = LazyDefaults(0, 29)
    }
}
