/*
 * Runs the suspending jobs of an AudioPlayerImpl as hand-written coroutine state machines.
 * stateIndex picks the body, and state is set just before each call that may suspend, so a resumed
 * job enters its body at the step after that call. Body 1 sends ON_AUDIO_STARTED with a doc id
 * through the controller, and body 2 refreshes the snapshot. Body 4 records a pause request and
 * pauses, while bodies 6 and 7 wait for a first matching snapshot. Body 8 and the else body
 * collect snapshot updates. Body 9 waits, stops playback, releases the controller and completes
 * the pending request. A job is started through invoke, which runs a copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope

import android.os.Bundle
import androidx.media3.session.SessionCommand
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Unbuilt cases, kept out of every build like a twin: the bodies of
 * unnamed/AudioPlayerContinuation that no file builds, moved here word for word (bodies 1, 2, 4,
 * 6, 7, 8, 9 and the else body; AudioPlayerController builds 0, 3 and 5, which stay there). A body
 * comes back when the AudioPlayerImpl job it holds is wired and its constructor found.
 *
 * Coroutine bodies of [AudioPlayerImpl], chosen by [stateIndex]. [state] is the resume label;
 * for the bodies built with an argument it starts out holding that argument.
 */
public class AudioPlayerContinuationUnbuiltCases : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Fixed at construction; create passes it on to every copy, except that unknown indices become
     * 10.
     */
    @JvmField
    val stateIndex: Int

    /**
     * The player whose flows, fields and helpers every body reads; all copies share it.
     */
    @JvmField
    val controller: AudioPlayerImpl

    /**
     * Body 1 never changes it, so the doc id it was built with survives every copy; the other
     * bodies move it through labels 0 to 3.
     */
    @JvmField
    var state: Int = 0

    /**
     * Only body 1 reads this argument, as the doc id it sends; create uses this constructor for
     * index 1 alone.
     */
    constructor(controller: AudioPlayerImpl, state: Int, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.controller = controller
        this.state = state
    }

    /**
     * Leaves state at 0, the label from which every other body starts.
     */
    constructor(controller: AudioPlayerImpl, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.controller = controller
    }

    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        // Each copy keeps the controller and, for index 1, the doc id. Any other index, such as 0,
        // 3 or 5, yields a copy with index 10, which runs the else body.
        return when (stateIndex) {
            1 -> AudioPlayerContinuationUnbuiltCases(controller, state, completion, 1)
            2 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 2)
            4 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 4)
            6 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 6)
            7 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 7)
            8 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 8)
            9 -> AudioPlayerContinuationUnbuiltCases(controller, completion, 9)
            else -> AudioPlayerContinuationUnbuiltCases(controller, completion, 10)
        }
    }

    override fun invoke(obj: CoroutineScope, obj2: Continuation<Any?>): Any? {
        // Works on a fresh copy, so a started job's labels never touch this instance; its first
        // step sees Unit as the resume value.
        return (create(obj, obj2) as AudioPlayerContinuationUnbuiltCases).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        val audioPlayerImpl = controller
        when (stateIndex) {
            1 -> {
                // A failure passed in is rethrown. On success the future returned by
                // sendCustomCommand is the job's result, or null when no controller is connected.
                ResultFailures.throwOnFailure(result)
                val player = audioPlayerImpl.player
                if (player != null) {
                    val bundle = Bundle()
                    // Example: a job built with state 42 sends ON_AUDIO_STARTED with doc_id 42.
                    bundle.putInt("doc_id", state)
                    return player.sendCustomCommand(SessionCommand("ON_AUDIO_STARTED", bundle), Bundle.EMPTY)
                }
                return null
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                // Label 1 means refreshSession suspended and has now finished. Any other nonzero
                // label is reported as an illegal state and ends the job with null.
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(result)
                } else {
                    ResultFailures.throwOnFailure(result)
                    // The label is set before the call, so if the call suspends, the resume lands
                    // in the label 1 branch.
                    state = 1
                    if (AudioPlayerImpl.refreshSession(audioPlayerImpl, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultFailures.throwOnFailure(result)
                            return Unit
                        }
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(result)
                } else {
                    ResultFailures.throwOnFailure(result)
                    val player = audioPlayerImpl.player
                    // Returns at once when playbackState is 1, without recording a request or
                    // pausing.
                    if (player != null && player.playbackState == 1) {
                        return Unit
                    }
                    val sessionFlow = audioPlayerImpl.sessionFlow
                    val seekMode = SeekMode.PAUSE
                    val currentPlayer = audioPlayerImpl.player
                    // Example: with items of 60000 ms, item index 2 playing and a position of
                    // 5000, the request is recorded at global position 125000. Without a
                    // controller, the recorded position is 0.
                    val event = AudioPlayerImpl.buildSessionEvent(audioPlayerImpl, seekMode, currentPlayer?.currentPosition ?: 0L)
                    state = 1
                    // compareAndSet writes only when sessionFlow is empty, so an earlier request
                    // still waiting to be reported is kept.
                    sessionFlow.compareAndSet(null, event)
                }
                // Both the first pass and a label 1 resume reach this step. The controller is read
                // again here before playWhenReady is cleared.
                val pausingPlayer = audioPlayerImpl.player
                if (pausingPlayer != null) {
                    pausingPlayer.setPlayWhenReady(false)
                }
                // Label 2 marks the final refresh; resuming there only checks for a failure and
                // returns Unit.
                state = 2
                if (AudioPlayerImpl.refreshSession(audioPlayerImpl, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(result)
                } else {
                    ResultFailures.throwOnFailure(result)
                    val flow = audioPlayerImpl.playbackSnapshotFlow
                    // Waits for the first value of the snapshot flow, wrapped in SwitchedFlow,
                    // that the CoroutineLambda accepts. Body 7 differs only in the lambda's second
                    // argument, 3 instead of 2.
                    val switchedFlow = SwitchedFlow(flow, 21)
                    val predicate = CoroutineLambda(2, 2, null)
                    state = 1
                    val first = FlowViewUtils.firstMatching(switchedFlow, predicate, this)
                    if (first === suspended) {
                        return suspended
                    }
                    // Without suspension the matching value is the job's result; after a
                    // suspension, the resume value at label 1 is returned instead.
                    return first
                }
                return result
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(result)
                } else {
                    ResultFailures.throwOnFailure(result)
                    val flow = audioPlayerImpl.playbackSnapshotFlow
                    val switchedFlow = SwitchedFlow(flow, 21)
                    val predicate = CoroutineLambda(2, 3, null)
                    state = 1
                    val first = FlowViewUtils.firstMatching(switchedFlow, predicate, this)
                    if (first === suspended) {
                        return suspended
                    }
                    return first
                }
                return result
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultFailures.throwOnFailure(value)
                            return Unit
                        }
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    // Building the distinct flow does not suspend here. A resume at label 1
                    // instead takes the flow to collect from the resume value.
                    state = 1
                    val flow = audioPlayerImpl.playbackSnapshotFlow
                    value = TimedResource2(flow, 12).distinctUntilChanged()
                    if (value === suspended) {
                        return suspended
                    }
                }
                val flow2 = value as ValueFlow
                // Each distinct snapshot goes to a SignalHandler of kind 0 through a
                // CollectorAdapter; the job returns Unit once collect returns.
                val handler = SignalHandler(audioPlayerImpl, 0)
                state = 2
                val collected = flow2.collect(CollectorAdapter(handler, 16), this)
                if (collected === suspended) {
                    return suspended
                }
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    // Labels follow the steps: 1 after the wait, 2 after stopPlayback and 3 after
                    // releaseController. Each resume picks up at the step after the one that
                    // finished.
                    if (label != 1) {
                        if (label != 2) {
                            if (label == 3) {
                                ResultFailures.throwOnFailure(result)
                                audioPlayerImpl.pendingRequest.complete(null)
                                return Unit
                            }
                            ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultFailures.throwOnFailure(result)
                    } else {
                        ResultFailures.throwOnFailure(result)
                        state = 2
                        if (audioPlayerImpl.stopPlayback(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    ResultFailures.throwOnFailure(result)
                    val flow = audioPlayerImpl.playbackSnapshotFlow
                    // Waits, through TimedResource2, for the first value of the snapshots mapped
                    // by FlowMapper, with repeated values in a row dropped.
                    val flow2 = FlowMapper(flow, audioPlayerImpl, 0).distinctUntilChanged()
                    val waiter = TimedResource2(flow2, 13)
                    state = 1
                    if (FlowViewUtils.awaitFirst(waiter, this) === suspended) {
                        return suspended
                    }
                    state = 2
                    if (audioPlayerImpl.stopPlayback(this) === suspended) {
                        return suspended
                    }
                }
                state = 3
                if (AudioPlayerImpl.releaseController(audioPlayerImpl, this) === suspended) {
                    return suspended
                }
                // pendingRequest is completed with null only after the controller is released, on
                // the direct path and on a label 3 resume alike.
                audioPlayerImpl.pendingRequest.complete(null)
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultFailures.throwOnFailure(result)
                    return Unit
                }
                ResultFailures.throwOnFailure(result)
                val updates = audioPlayerImpl.playbackSnapshotFlow
                // Each snapshot goes to a SignalHandler of kind 1, wrapped in a DispatchRunnable6.
                val handler = SignalHandler(audioPlayerImpl, 1)
                state = 1
                // The job returns COROUTINE_SUSPENDED whatever collect returns. It ends only
                // through a later resume at label 1, which returns Unit.
                updates.collect(DispatchRunnable6(handler, 29), this)
                return suspended
            }

        }
    }
}
