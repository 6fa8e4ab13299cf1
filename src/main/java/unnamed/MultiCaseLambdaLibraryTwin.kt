/*
 * Implements Function1 over two captured objects and one call argument, choosing its behaviour by
 * caseIndex. One case attaches accessibility listeners when a lifecycle resumes, and one turns a
 * packed two-axis value into a single-axis drag delta. One registers a back callback and returns a
 * handle, and two run pointer visits that latch a shared hit flag. Captures are cast on each call,
 * so a mismatched construction fails only when invoke runs, and any index outside the listed ones
 * returns null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.presentation.bookpage.ContributorListFragment
import component.SolvirelImageView
import java.io.IOException
import kotlin.Pair
import kotlin.Unit
import okhttp3.internal.cache.DiskLruCache

// Library twin: MultiCaseLambda (one Function1 merged over many captured lambdas),
// kinds 1 (Material3 accessibility-services state listener, API 33), 2 (Compose foundation
// DraggableNode drag delta), 6 (back-dispatcher callback registration), 22 and 23 (pointer-input
// hit visits). Only library code builds these kinds; no app file constructs them (the tree builds
// kinds 24 and 25 only). Moved word for word out of MultiCaseLambda.invoke; kept out of the build.
internal class MultiCaseLambdaLibraryTwin(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        1 -> run {
            val self = capturedFirst as AccessibilityStateObserver
            val manager = capturedSecond as AccessibilityManager
            val event = value as Lifecycle.Event?

            if (event == Lifecycle.Event.ON_RESUME) {
                // The current state is written before the listener is added, so the observed value
                // holds the present setting even if no change is ever reported.
                val enabled = manager.isEnabled
                self.accessibilityEnabled.setValue(enabled)
                manager.addAccessibilityStateChangeListener(self)

                // Touch-exploration tracking is optional, and with no watcher this step is
                // skipped.
                self.touchExplorationListener?.let { watcher ->
                    val touchActive = manager.isTouchExplorationEnabled
                    watcher.touchExplorationEnabled.setValue(touchActive)
                    manager.addTouchExplorationStateChangeListener(watcher)
                }

                // The services listener is set up only on API level 33 and above; below that only
                // the first two states are tracked.
                if (Build.VERSION.SDK_INT >= 33) {
                    self.servicesListener?.let { listener ->
                        listener.primaryServiceEnabled.setValue(AccessibilityStateObserver.isPrimaryServiceEnabled(manager))
                        listener.secondaryServiceEnabled.setValue(AccessibilityStateObserver.isSecondaryServiceEnabled(manager))
                        AccessibilityApi33.addServicesStateChangeListener(manager, ApiCompatCasts.toServicesStateChangeListener(listener))
                    }
                }
            }
            Unit
        }
        2 -> run {
            val holder = capturedFirst as DraggableNode
            val tracker = capturedSecond as AnimationTargetTracker
            val changes = value as TwoDimensStack
            val raw = changes.packed
            val sign = if (holder.isRtlHorizontal()) -1.0f else 1.0f
            val multiplied = OffsetCalculator.scale(sign, raw)
            // The packed Long in multiplied holds two float bit patterns: vertical reads the low
            // 32 bits and any other orientation the high 32. For 0x3F800000_40000000, horizontal
            // gives 1.0f and vertical gives 2.0f.
            val delta = Float.fromBits(
                if (holder.orientation == Orientation4.Vertical) (multiplied and 0xFFFFFFFFL).toInt()
                else (multiplied shr 32).toInt()
            )
            AnimationTargetTracker.advance(tracker, holder.scopeHolder.mapDelta(delta))
            Unit
        }
        6 -> run {
            val pair = capturedFirst as BackDispatcherPair
            val self = capturedSecond as BackCallbackOwner
            val body = value as CoroutineResult?

            val navigationDispatcher = pair.navigationDispatcher

            // A navigation dispatcher takes precedence, and the back-pressed dispatcher is used
            // only when it is absent. With neither, the failure is reported and null is returned
            // instead of a handle.
            if (navigationDispatcher != null) {
                CallbackList.add(navigationDispatcher, self.callback)
            } else {
                val backPressedDispatcher = pair.backPressedDispatcher
                if (backPressedDispatcher == null) {
                    ErrorReporter.fail("Unreachable")
                    return@run null
                }
                val key = self.group
                val helper = ChannelConfig(null, key)
                val adapter = ForwardingAdapter(key, helper)
                // The adapter is recorded in the group's adapter list before it is added to the
                // dispatcher's callbacks.
                key.adapters.add(adapter)
                CallbackList.add(backPressedDispatcher.resolve().callbacks, adapter)
            }

            DisposableHandle2(0, pair, self)
        }
        22 -> run {
            val pointer = capturedFirst as PointerPosition
            val state = capturedSecond as FlagHolder
            val scope = value as NodeVisitor

            val hit = scope.visitPosition(pointer)
            // The flag latches: once a visit hits, it stays true. Visits that miss, miss, then hit
            // return true, true, false, and every later call returns false.
            state.value = state.value || hit
            !state.value
        }
        23 -> run {
            val pointer = capturedFirst as PointerChangeEntry
            val state = capturedSecond as FlagHolder
            val scope = value as NodeVisitor

            val hit = scope.visitChange(pointer)
            state.value = state.value || hit
            !state.value
        }
        else -> null
    }
}
