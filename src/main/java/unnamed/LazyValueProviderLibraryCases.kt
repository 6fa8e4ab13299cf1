package unnamed

import androidx.compose.ui.geometry.Rect
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Library twin, kept out of the build: the kinds of the merged switch
 * class LazyValueProvider (unnamed/LazyValueProvider.kt) that copy library code, moved here word
 * for word with the constructor that builds kind 27: 3, 6, 10, 23, 25, 26 and 27 (Datadog: RUM
 * activity and fragment tracking schedulers, the back-pressured queue, site hosts, SDK core
 * listeners, the NDK crash report, span context propagation), 4 (cancels a library scope; built
 * only by DispatchLambdaLibraryCases), 7 and 24 (Compose animated visibility and transition
 * label), 13 and 16 (Compose geometry and window size). No app file constructs any of them. The
 * app's view-model owner and fragment kinds stay in LazyValueProvider.
 */
class LazyValueProviderLibraryCases(val kind: Int, val captured: Any) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * This constructor ignores adapter and fixes kind 27, so invoke builds the unsupported span
     * context message.
     */
    constructor(adapter: PropagationAdapter, spanContext: PropagatedSpanContext) : this(27, spanContext)

    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                val featureRegistry = (captured as SdkFeatureHolder).featureRegistry
                return featureRegistry.newScheduler("rum-activity-tracking")
            }
            4 -> {
                // Cancels the scope with no cause and returns Unit.
                cancelScope((captured as ScopedComponent).scope, null)
                return Unit
            }
            6 -> {
                val sdkCore = (captured as FragmentTelemetryCallbacks).sdkCore
                return sdkCore.newScheduler("rum-fragmentx-lifecycle")
            }
            7 -> {
                val transition = captured as VisibilityTransition
                // True only once both the current and target states are PostExit, meaning the exit
                // has finished.
                return (transition.currentState == VisibilityPhase.PostExit) && (transition.targetStateHolder.value == VisibilityPhase.PostExit)
            }
            10 -> return "BackPressuredBlockingQueue reached capacity:" + (captured as BoundedQueue).capacity
            13 -> return captured as Rect
            16 -> {
                val view = (captured as ViewHolder2).view
                // Both arguments are constants, so every call takes the same branch.
                return if (Flags.isUnspecified(0L, 0L)) {
                    getWindowSize(view)
                } else {
                    WindowSize(0L, Density2.of(view.context).toPx(Sizes.toDpSize(0L)))
                }
            }
            23 -> return "Unable to find host for site " + (captured as SiteContext).site + "; we will retry later."
            24 -> return (captured as StateOwner).state.label
            // Locale.US keeps the message independent of the device locale. The listener is
            // rendered through its toString.
            25 -> return String.format(Locale.US, "SDK core already has \"%s\" listener registered.", captured as CoreListener)
            26 -> return "Unable to clear the NDK crash report file: " + ((captured as CrashReportCleaner).reportFile as File).absolutePath
            27 -> {
                // Uses the runtime class, so the message names the implementation actually given.
                val contextClass = (captured as PropagatedSpanContext)::class
                return "DatadogPropagationAdapter supports only DatadogSpanContextAdapter instances for injection but " + contextClass.simpleName + " is given"
            }
            else -> return Unit
        }
    }
}
