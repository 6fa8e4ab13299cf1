/*
 * Routes each emitted value to one of five behaviours chosen by the kind code, and the four
 * untyped fields change meaning with that kind. Kind 0 wraps the value with document data and
 * account sign-in flags into a preview header for a downstream collector. Kind 1 replaces the
 * previously launched job with a new one for each value, and kind 2 starts or ends a text input
 * session. Kind 3 keeps three event counters and reports a derived flag object when a flag flips,
 * and every other kind reports which keys' slots changed. Each instance must hold the field types
 * its branch casts to, or emit fails with a cast error.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.text.input.ImeOptions

class SelectionEmitter2 : ValueCollector {

    /**
     * Selects the branch in emit; any value other than 0 to 3, including 4, goes to
     * emitChangedKeys.
     */
    @JvmField
    val kind: Int
    /**
     * Downstream collector for kinds 0, 1 and 4; the selection state in kind 2 and the
     * visible-stream counter in kind 3.
     */
    @JvmField
    val delegate: Any?
    @JvmField
    val state: Any?
    @JvmField
    val scope: Any?
    @JvmField
    val params: Any?

    constructor(holder: ValueHolder4, coroutineScope: CoroutineScope, transform: TransformHolder, collector: ValueCollector) {
        // Kind 1: state keeps the job launched for the latest value, and params is handed with the
        // collector and value to each launched continuation.
        this.kind = 1
        this.state = holder
        this.scope = coroutineScope
        this.params = transform
        this.delegate = collector
    }

    constructor(holder: ValueHolder4, collector: ValueCollector, keys: Array<String>, slotIds: IntArray) {
        // Kind 4: keys and slotIds are parallel arrays, so slotIds[i] is the slot checked for
        // keys[i], and state keeps the last array seen.
        this.kind = 4
        this.state = holder
        this.delegate = collector
        this.scope = keys
        this.params = slotIds
    }

    constructor(delegate: Any?, state: Any?, scope: Any?, params: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
        this.state = state
        this.scope = scope
        this.params = params
    }

    // Emits all keys on the first call, afterwards only the keys whose slot value changed.
    suspend fun emitChangedKeys(elements: IntArray) {
        val keys = scope as Array<String>
        val emitter = delegate as ValueCollector
        val holder = state as ValueHolder4
        // A null stored array marks the first call, so every key is emitted, as an empty set when
        // keys is empty.
        if (holder.value == null) {
            emitter.emit(keys.toSet())
        } else {
            val slotIds = params as IntArray
            val changedKeys = ArrayList<String>()
            // Example: keys [a, b], slotIds [0, 2], stored [5, 7, 9], new [5, 7, 8]: slot 0
            // matches and slot 2 differs, so only {b} is emitted. Every slot id must be a valid
            // index into both arrays.
            for ((i, id) in keys.withIndex()) {
                val currentKeys = checkNotNull(holder.value) as IntArray
                val slotId = slotIds[i]

                if (currentKeys[slotId] != elements[slotId])
                    changedKeys.add(id)
            }
            // Nothing is emitted when no watched slot changed.
            if (changedKeys.isNotEmpty()) emitter.emit(changedKeys.toSet())
        }

        // The passed array itself is stored, so the next call compares against whatever it holds
        // by then.
        holder.value = elements
    }


    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Sign-in flags are read from the account on every emit, so each header reflects
                // the state at that moment.
                val account = (scope as AccountProvider).account as AccountImpl
                val flow = delegate as ValueCollector
                flow.emit(
                    EndOfPreviewHeader(
                        EndOfReadingDocumentThumbnailContent(
                            state as DocumentInfo,
                            account.isLoggedIn(),
                            account.isUserSignedIn(),
                        ), params as PreviewConfig, value as PreviewState
                    )
                )
            }

            1 -> {
                val holder = state as ValueHolder4
                // Cancelling and then joining means the old job has finished before its
                // replacement is launched, and holder.value names the job for the latest value.
                val job = holder.value as LaunchedJob?
                if (job != null) {
                    job.cancel(ScopeCancellationException())
                    job.join()
                }
                holder.value = CoroutineLauncher.launch(
                    scope as CoroutineScope,
                    null,
                    LaunchMode.UNDISPATCHED,
                    FlowTransformContinuation(
                        params as TransformHolder,
                        delegate as ValueCollector,
                        value,
                        null
                    ),
                    1
                )
            }

            2 -> {
                val controller = scope as SelectionController
                val selectionState = delegate as SelectionState2
                // A session starts only for a true value while the selection state has focus; a
                // false value or lost focus ends the session.
                if (value as Boolean && selectionState.hasFocus()) {
                    Layout2.startInputSession(
                        state as InputService,
                        selectionState,
                        controller.currentValue(),
                        params as ImeOptions,
                        controller.offsetMapping
                    )
                } else {
                    Layout2.endInputSession(selectionState)
                }

            }

            3 -> {
                val event = value as StreamEvent
                val nStartedStreams2 = scope as FlowState2
                val nActiveStreams2 = state as FlowState2
                val nVisibleStreams2 = delegate as FlowState2
                // Each listed event type adjusts exactly one counter; both wrapper ending types
                // decrement the visible count, and an event of any other type changes no counter.
                when {
                    event is EventSource -> {
                        nVisibleStreams2.count++
                    }

                    event is CollectorWrapper -> {
                        nVisibleStreams2.count--
                    }

                    event is CollectorWrapperCancel -> {
                        nVisibleStreams2.count--
                    }

                    event is FlowCollectorWrapper -> {
                        nActiveStreams2.count++
                    }

                    event is FlowCollectorWrapperEnd -> {
                        nActiveStreams2.count--
                    }

                    event is StreamStart -> {
                        nStartedStreams2.count++
                    }

                    event is StreamEnd -> {
                        nStartedStreams2.count--
                    }
                }
                // Counts become booleans, so only a count crossing zero can flip a flag. Example:
                // visible count going from 0 to 1 sets visible and reports; going from 1 to 2
                // reports nothing.
                val anyVisible: Boolean = nVisibleStreams2.count > 0
                val anyActive: Boolean = nActiveStreams2.count > 0
                val anyStarted: Boolean = nStartedStreams2.count > 0
                val packageHints = params as Alignment2
                var notifyHost = false
                if (packageHints.visible != anyVisible) {
                    packageHints.visible = anyVisible
                    notifyHost = true
                }
                if (packageHints.active != anyActive) {
                    packageHints.active = anyActive
                    notifyHost = true
                }
                if (packageHints.started != anyStarted) {
                    packageHints.started = anyStarted
                    notifyHost = true
                }
                // The flag object is reported at most once per event, and only if at least one
                // flag changed.
                if (notifyHost) {
                    ErrorReporter2.report(packageHints)
                }
            }

            else -> emitChangedKeys(value as IntArray)
        }
    }
}
