/*
 * Runs one of several suspendable bodies against an AudioPlayerImpl, picked by the stateIndex
 * fixed at construction. The coroutine machinery calls invoke, which builds a fresh copy through
 * create and starts it with a Unit result; invokeSuspend then switches on stateIndex. Body 0
 * starts controller initialization and may suspend, coming back with label 1. Body 3 stores a
 * reporting interval, and body 5 seeks the player to a chapter. Both take their argument from
 * state, so create must carry it into the copy.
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
 * Coroutine bodies of [AudioPlayerImpl], chosen by [stateIndex]. [state] is the resume label;
 * for the bodies built with an argument it starts out holding that argument.
 */
public class AudioPlayerContinuation : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField
    val stateIndex: Int

    @JvmField
    val controller: AudioPlayerImpl

    @JvmField
    var state: Int = 0

    /**
     * Used for bodies 3 and 5, where state is the argument; arity 2 matches the scope and
     * continuation parameters.
     */
    constructor(controller: AudioPlayerImpl, state: Int, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.controller = controller
        this.state = state
    }

    /**
     * Leaves state at 0, so a body built this way starts at its first label.
     */
    constructor(controller: AudioPlayerImpl, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.controller = controller
    }

    /**
     * The scope argument is ignored; only bodies 3 and 5 copy state, so any other body's copy
     * starts again from label 0.
     */
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        return when (stateIndex) {
            3 -> AudioPlayerContinuation(controller, state, completion, 3)
            5 -> AudioPlayerContinuation(controller, state, completion, 5)
            else -> AudioPlayerContinuation(controller, completion, stateIndex)
        }
    }

    /**
     * Each invocation runs on a new copy, leaving this instance's state untouched.
     */
    override fun invoke(obj: CoroutineScope, obj2: Continuation<Any?>): Any? {
        return (create(obj, obj2) as AudioPlayerContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        val audioPlayerImpl = controller
        when (stateIndex) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                // Label 1 means resumed after initializeController suspended; any other nonzero
                // label is reported and yields null.
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        // Rethrows a failure delivered on resume, which the catch below logs the
                        // same way as a failure thrown before suspending.
                        ResultFailures.throwOnFailure(result)
                        return Unit
                    } catch (e: Exception) {
                        Logger.logErrorReport(e, "AudioPlayerImpl", "Error initializing controller")
                        return Unit
                    }
                }
                ResultFailures.throwOnFailure(result)
                try {
                    // Set before the call so that a later resume enters the label-1 branch above.
                    state = 1
                    // COROUTINE_SUSPENDED is passed up to wait for a resume; any other return
                    // means initialization finished at once.
                    if (AudioPlayerImpl.initializeController(audioPlayerImpl, this) === suspended) {
                        return suspended
                    }
                    return Unit
                } catch (e: Exception) {
                    Logger.logErrorReport(e, "AudioPlayerImpl", "Error initializing controller")
                    return Unit
                }
            }
            3 -> {
                ResultFailures.throwOnFailure(result)
                // For example, a body built with state 30 sets reportIntervalSeconds to 30.
                audioPlayerImpl.reportIntervalSeconds = state
                return Unit
            }
            5 -> {
                ResultFailures.throwOnFailure(result)
                val player = audioPlayerImpl.player
                // A player whose playbackState equals 1 is left alone, with no request recorded
                // and no seek.
                if (player != null && player.playbackState == 1) {
                    return Unit
                }
                // With no player the request is still recorded, but no seek follows; otherwise
                // seekTo gets state and position 0L.
                audioPlayerImpl.pendingRequest = SeekMode.GO_TO_CHAPTER
                val chapterPlayer = audioPlayerImpl.player
                if (chapterPlayer != null) {
                    chapterPlayer.seekTo(state, 0L)
                }
                return Unit
            }
            // The other bodies, built by no file, are in AudioPlayerContinuationUnbuiltCases.
            else -> return Unit
        }
    }
}
