/*
 * Handles several two-argument callbacks, chosen by kind. One hands a forgotten value to each
 * remember-manager call its types match. One flattens a produced map into a key-value list. One
 * notifies observers and pending signals under a lock. One adds changed state to a Recomposer's
 * invalidation set and resumes it. One checks each element of a flow's emission context against
 * the collector's context. The observer and Recomposer kinds walk open-addressing hash sets group
 * by group, reading one metadata long per eight slots. Any kind without a branch returns Unit.
 */
package unnamed

import androidx.compose.material3.SheetValue
import androidx.compose.material3.Typography
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.composer.RememberManager
import com.solvirel.app.document.EpubReaderActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.AccountFragment
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import com.solvirel.presentation.account.PaymentWebViewFragment
import com.solvirel.presentation.search.SearchWebViewFragment
import kotlin.coroutines.CoroutineContext

/**
 * Library twin, kept out of the build: the kinds of LambdaDispatcher4.invoke()
 * that copy library internals and that no code creates (the Compose runtime's remember-manager
 * forgetting, Recomposer and snapshot-observer apply observers, Compose saveable's map saver, and
 * kotlinx.coroutines' SafeCollector context check), moved here word for word from
 * unnamed/LambdaDispatcher4.kt.
 */
class LambdaDispatcher4LibraryCases(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // The Int argument is only cast. Each type check stands alone, so a value that is both
            // a NodeLifecycleCallback and an ObserverHolder is passed to both remember-manager
            // calls, and a ReleasableScope is also released.
            6 -> {
                val rememberManager = target as RememberManager
                first as Int
                if (second is NodeLifecycleCallback) {
                    rememberManager.e(second)
                }
                if (second is ObserverHolder) {
                    rememberManager.c(second)
                }
                if (second is ReleasableScope) {
                    second.release()
                }
                return Unit
            }
            // The produced map becomes a flat list of alternating keys and values in the map's
            // iteration order. For example, {a=1, b=2} becomes [a, 1, b, 2], and an empty map
            // gives an empty list.
            17 -> {
                val producer = target as MapProducer
                val scope = first as SaveScope
                val flattened = ArrayList<Any?>()
                for (entry in (producer.invoke(scope, second) as Map<*, *>).entries) {
                    flattened.add(entry.key)
                    flattened.add(entry.value)
                }
                return flattened
            }
            19 -> {
                val registry = target as ObserverRegistry
                val changed = first as Set<*>
                second as SnapshotHandle
                // Everything below runs under registry.lock, so no other thread holding that lock
                // can change the observers or pending signals while they are read and the signals
                // are cleared.
                synchronized(registry.lock) {
                    val observers = registry.observers
                    val notify = PairLambdaDispatcher(2, changed, registry)
                    ArityChecks.ensureArity(1, notify)
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // lastIndex is the index of the last metadata long scanned. A metadata array
                    // shorter than two longs skips the scan entirely.
                    val lastIndex = metadata.size - 2
                    // Each metadata long holds eight control bytes; a byte below 0x80 marks a full slot.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Only a group that passes this mask test is checked byte by byte; any
                            // other group is skipped whole.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // count is 8 for every group before lastIndex and 7 for the group
                                // at lastIndex. Example with lastIndex 3: at i 3, (0).inv() is -1,
                                // ushr 31 gives 1, and count is 7; at i 1, (-2).inv() is 1, ushr
                                // 31 gives 0, and count is 8.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // The low byte is slot j's control byte, and shifting right by
                                    // 8 brings the next slot's byte down. A slot's element sits at
                                    // i × 8 + j; for example, i 2 and j 5 give index 21.
                                    if ((slot and 0xffL) < 128L) {
                                        notify.invoke(elements[(i shl 3) + j])
                                    }
                                    slot = slot shr 8
                                }
                                // Only the group at lastIndex has count 7, so the scan ends after
                                // it.
                                if (count != 8) {
                                    break
                                }
                            }
                            // This also ends the scan when the group at lastIndex was skipped by
                            // the mask test.
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Pending signals are walked the same way, with Unit offered to each full
                    // slot. The set is then cleared, so each signal is offered once per call.
                    val signals = registry.pendingSignals
                    val signalElements = signals.elements
                    val signalMetadata = signals.metadata
                    val signalLastIndex = signalMetadata.size - 2
                    if (signalLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = signalMetadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - signalLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (signalElements[(i shl 3) + j] as SignalChannel).offer(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == signalLastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    registry.pendingSignals.clear()
                }
                return Unit
            }
            23 -> {
                val recomposer = target as Recomposer
                val changed = first as Set<*>
                second as SnapshotHandle
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    // Work happens only when the recomposer's phase compares at or above Idle.
                    // Below that, the changes are not recorded and nothing is resumed.
                    if ((recomposer.u.value as ComposerPhase).compareTo(ComposerPhase.Idle) >= 0) {
                        val invalidated = recomposer.h
                        // An ObservedSet is read straight from its backing hash set, and any other
                        // Set is iterated. On both paths a TrackedState is added only when
                        // isReadIn(1) is true, and every other element is always added.
                        if (changed is ObservedSet) {
                            val backing = changed.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastIndex = metadata.size - 2
                            // Each metadata long holds eight control bytes; a byte below 0x80 marks a full slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // As in the observer scan, count is 7 for the group at
                                        // lastIndex and 8 for each group before it.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                if (element !is TrackedState || element.isReadIn(1)) {
                                                    invalidated.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is TrackedState && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidated.add(element)
                            }
                        }
                        // x() is called while the lock is held, and its result is kept for use
                        // after the block.
                        continuation = recomposer.x()
                    }
                }
                // The continuation is resumed with Unit only after the synchronized block has
                // ended, so the lock is not held during the resume.
                if (continuation != null) {
                    (continuation as ResumableContinuation).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            // Runs per context element with a running count. If the collector's element for the
            // same key is the very same object, the count goes up by one. If it is a different
            // object, the count becomes Int.MIN_VALUE.
            24 -> {
                val collector = target as ContextCheckedCollector
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job key, the walk climbs from the emitting job through parent handles.
                // It stops at the collecting job or at any job that is not a ScopedJob. A job with
                // no parent handle ends the walk with null.
                if (key === JobKeys.JOB) {
                    val collectJob = collectElement as CoroutineJob?
                    var emissionJob = element as CoroutineJob?
                    var emissionParent: CoroutineJob? = null
                    // Walks up from the emitting job until the collecting job or a job outside a scope is found.
                    while (emissionJob != null) {
                        if (emissionJob === collectJob || emissionJob !is ScopedJob) {
                            emissionParent = emissionJob
                            break
                        }
                        val handle = emissionJob.parentHandle()
                        if (handle != null) {
                            emissionJob = handle.parent
                            continue
                        }
                        emissionJob = null
                    }
                    // The walk must end on the collecting job; otherwise the emission came from
                    // another coroutine and an IllegalStateException is thrown. Example: a null
                    // collecting job and a walk that ends at null pass this check, but the count
                    // is not increased.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
        // Any kind without a branch above returns Unit.
        return Unit
    }
}
