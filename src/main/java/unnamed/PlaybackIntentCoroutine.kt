/*
 * A suspending lambda that logs a docId for MainMenuViewModel, then asks the player to act on it.
 * In mode 0 it sends an autoplay request marked as coming from a notification. In mode 1 it emits
 * a ShowMiniPlayerRequest into the view model's playerRequests. Each run goes through invoke,
 * which builds a fresh copy, and then through invokeSuspend. In invokeSuspend, label separates the
 * first entry from a resumption after the single suspending call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that logs and then starts autoplay ([mode] 0) or opens the mini or main
 * player ([mode] 1) for [docId].
 */
class PlaybackIntentCoroutine(
    val viewModel: ConfigHolder4,
    val docId: Int,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 once the suspending call has started. Any other value makes
     * invokeSuspend report an illegal state.
     */
    @JvmField
    var label: Int = 0

    /**
     * Both branches build a fresh instance that keeps mode, viewModel and docId, so each launch
     * starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (mode) {
            0 -> PlaybackIntentCoroutine(viewModel, docId, completion as Continuation<Any?>, 0)
            else -> PlaybackIntentCoroutine(viewModel, docId, completion as Continuation<Any?>, 1)
        }
    }

    /**
     * The copy, not this instance, runs the body, starting from a successful Unit result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope
        val continuation = completion as Continuation<*>
        return when (mode) {
            0 -> (create(scope, continuation) as PlaybackIntentCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as PlaybackIntentCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = null
        when (mode) {
            0 -> {
                // A nonzero label means this is a resumption. Label 1 unwraps the result of the
                // suspending call and rethrows its failure.
                if (label != 0) {
                    if (label == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val message = StringBuilderUtils.concat("Audio player intent launched for docId: ", docId)
                    viewModel.descriptor
                    Logger.log("MainMenuViewModel", message)
                    val player = viewModel.playerState
                    val request = AutoplayRequest(docId, true, AutoplaySource.Notification)
                    // Set before the call, so that when the call suspends, the later resume takes
                    // the label 1 branch and does not repeat the logging.
                    label = 1
                    // Passing this as the continuation means the return value is either the call's
                    // result or the suspension marker, and it is returned unchanged.
                    outcome = UseCaseRunner.callSuspend(player, request, this)
                }
                return outcome
            }
            else -> {
                if (label != 0) {
                    if (label == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val message = StringBuilderUtils.concat("openMiniPlayerOrMainPlayer called for docId: ", docId)
                    viewModel.descriptor
                    Logger.log("MainMenuViewModel", message)
                    val playerRequests = viewModel.playerRequests
                    val showMiniPlayerRequest = ShowMiniPlayerRequest(docId)
                    label = 1
                    // Runs the emission directly with this as its completion. If emit suspends,
                    // the suspension marker is returned and the later resume enters label 1.
                    outcome = suspend { playerRequests.emit(showMiniPlayerRequest) }.startCoroutineUninterceptedOrReturn(this)
                }
                return outcome
            }
        }
    }
}
