package unnamed

import androidx.compose.ui.geometry.Rect
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.presentation.account.AccountFragment
import com.solvirel.presentation.account.AuthenticatedWebViewFragment
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.bookpage.ContributorListFragment
import java.io.File
import java.util.Locale

/**
 * kind picks which branch runs, and captured must have the type that branch casts to or invoke
 * throws ClassCastException. Any kind outside 0 to 28 falls through to the DeleteAccountFragment
 * cast.
 */
class LazyValueProvider(val kind: Int, val captured: Any) : LambdaImpl(0), Function0<Any?> {
    /**
     * This constructor ignores adapter and fixes kind 27, so invoke builds the unsupported span
     * context message.
     */
    constructor(adapter: PropagationAdapter, spanContext: PropagatedSpanContext) : this(27, spanContext)

    override fun invoke(): Any? {
        when (kind) {
            // A function-valued capture is called again on every invoke, and its result is not
            // cached.
            0 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            1 -> return captured as AccountFragment
            2 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            3 -> {
                val featureRegistry = (captured as SdkFeatureHolder).featureRegistry
                return featureRegistry.newScheduler("rum-activity-tracking")
            }
            4 -> {
                // Cancels the scope with no cause and returns Unit.
                cancelScope((captured as ScopedComponent).scope, null)
                return Unit
            }
            5 -> return Unit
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
            8 -> return captured as AuthenticatedWebViewFragment
            9 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            10 -> return "BackPressuredBlockingQueue reached capacity:" + (captured as BoundedQueue).capacity
            11 -> return captured as BookPageFragment
            12 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            13 -> return captured as Rect
            14 -> return captured as CollectionViewFragment
            15 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            16 -> {
                val view = (captured as ViewHolder2).view
                // Both arguments are constants, so every call takes the same branch.
                return if (Flags.isUnspecified(0L, 0L)) {
                    getWindowSize(view)
                } else {
                    WindowSize(0L, Density2.of(view.context).toPx(Sizes.toDpSize(0L)))
                }
            }
            17 -> return captured as ContributorListFragment
            18 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            19 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            20 -> return (captured as Function0<*>).invoke() as ViewModelOwner
            21 -> return captured as CuratedModulesFragment
            22 -> return (captured as Function0<*>).invoke() as ViewModelOwner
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
            28 -> return Wrapper2((captured as Config).value)
            else -> return captured as DeleteAccountFragment
        }
    }
}
