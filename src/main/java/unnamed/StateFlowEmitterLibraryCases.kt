package unnamed

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.fullstory.FS
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.startup.DatadogInitializer
import com.solvirel.presentation.account.CancelPaymentWebView
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first


/**
 * Library twin, kept out of the build: kinds 11, 12, 13 and 15 of the
 * merged switch class StateFlowEmitter (unnamed/StateFlowEmitter.kt), copies of kotlinx.coroutines
 * flow operators (distinctUntilChanged's collector, dropWhile, take's emitAndAbort, and the
 * undispatched context collector with its constructor), moved here word for word. No file of the
 * tree constructs these kinds; the app uses the library operators.
 */
class StateFlowEmitterLibraryCases : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    // Collector that emits into [collector] inside [context] without dispatching.
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 15
        this.target = context
        // The thread-context element count is computed once here and reused on every emission.
        this.owner = ThreadContexts.countElements(context)
        this.payload = EmitBlock(collector, null, 5)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            11 -> {
                val parentUpdaterViewModel = owner as ObjectHolder
                val targetLaunchedFlow = target as DistinctFlow

                // The value forwarded downstream is the original value, while the stored
                // comparison key is its mapped key.
                val targetLaunchedJoinedFlow = targetLaunchedFlow.keySelector.invoke(value)

                val previousParentLaunchedFlow = parentUpdaterViewModel.value
                // The NO_VALUE sentinel lets the first value through unconditionally. After that,
                // only values whose key is not equivalent to the stored key pass.
                if (previousParentLaunchedFlow === Sentinels.NO_VALUE ||
                    !(targetLaunchedFlow.areEquivalent.invoke(previousParentLaunchedFlow, targetLaunchedJoinedFlow) as Boolean)
                ) {
                    parentUpdaterViewModel.value = targetLaunchedJoinedFlow
                    (payload as FlowCollector<Any?>).emit(value)
                }
            }
            12 -> {
                val downstream = owner as FlowCollector<Any?>
                val checker = target as FlagHolder

                // Once the predicate has failed, every later value passes through.
                if (checker.value) {
                    downstream.emit(value)
                    return
                }
                // Values are dropped while the predicate holds. The first failing value is emitted
                // and sets the flag.
                if (!(payload as suspend (Any?) -> Boolean).invoke(value)) {
                    checker.value = true
                    downstream.emit(value)
                }
            }
            13 -> {
                val counter = target as CounterHolder
                // The counter is incremented before the check, so a counter starting at 0 takes
                // the abort path on the very first value.
                val flowCount = ++counter.value

                val downstream = owner as FlowCollector<Any?>
                if (flowCount >= 1) {
                    FlowAbort.emitAndAbort(downstream, value, payload)
                } else {
                    downstream.emit(value)
                }
            }
            15 -> {
                UndispatchedCalls.invokeInContext(
                    target as CoroutineContext,
                    value,
                    owner,
                    payload as EmitBlock
                )
            }
        }
    }
}
