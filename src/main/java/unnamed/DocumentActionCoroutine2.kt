/*
 * Runs one of two suspendable actions for the view model as a resumable state machine, and mode
 * picks which body runs. Mode 0 reads the current SearchResultModel's action and, by its type,
 * calls the save, remove, account-upsell or unlock use case through SuspendCaller. After a
 * successful save or remove it posts a library message. Mode 1 calls the upsell-text-click use
 * case. The state field records which call was started, so that when a call returns
 * COROUTINE_SUSPENDED and the coroutine is later resumed, invokeSuspend continues in the matching
 * branch with that call's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import android.content.res.Resources
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DocumentActionCoroutine2(
    val viewModel: ItemStateMapper,
    completion: Continuation<*>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before any call. In mode 0, values 1 to 4 mark the save, remove, upsell and
     * unlock calls; in mode 1, value 1 marks the click call. It is set before each call so that a
     * resumption lands in the right branch.
     */
    var state: Int = 0

    /**
     * Builds a fresh instance that shares viewModel and keeps this mode, so its state starts at 0;
     * the value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (this.mode) {
            0 -> return DocumentActionCoroutine2(this.viewModel, completion, 0)
            else -> return DocumentActionCoroutine2(this.viewModel, completion, 1)
        }
    }

    /**
     * Each call runs on a new instance from create rather than on this one, so state from an
     * earlier run never carries over.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        when (this.mode) {
            0 -> return (this.create(coroutineScope, continuation) as DocumentActionCoroutine2).invokeSuspend(Unit)
            else -> return (this.create(coroutineScope, continuation) as DocumentActionCoroutine2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.mode) {
            0 -> return invokeSuspendFirst(result)
            else -> return invokeSuspendSecond(result)
        }
    }

    private fun invokeSuspendFirst(result: Any?): Any? {
        val messages = viewModel.messages
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                // Rethrows if the coroutine was started with a failure result.
                ResultFailures.throwOnFailure(result)
                val value = viewModel.actionState.currentValue() as SearchResultModel?
                val action = value?.action
                if (action is AccountUpsellAction) {
                    val saveCase = viewModel.caseToSaveDocumentToLibrary
                    val input = SaveDocumentInput(action.documentId, 24, FeedModuleType.end_of_preview, null, false)
                    // State is set before the call so that, if the call suspends, resumption
                    // returns to branch 1 with the save result.
                    state = 1
                    val saved = SuspendCaller.call(saveCase, input, this)
                    if (saved === suspended) {
                        return suspended
                    }
                    // The call finished without suspending, so this finishes at once through the
                    // same path that state 1 takes on resume.
                    return finishAdded(saved, messages)
                }
                if (action is AddToLibraryAction) {
                    val removeCase = viewModel.caseToRemoveDocumentFromLibrary
                    val input = RemoveDocumentInput(action.documentId, 56, FeedModuleType.end_of_preview, null, false)
                    state = 2
                    val removed = SuspendCaller.call(removeCase, input, this)
                    if (removed === suspended) {
                        return suspended
                    }
                    return finishSecond(removed, messages)
                }
                if (action is AccountUpsellAction2) {
                    val upsellCase = viewModel.caseToNavigateToAccountUpsell
                    val input = AccountUpsellInput(action.documentId, action.upsellSource, action.upsellPage)
                    state = 3
                    if (SuspendCaller.call(upsellCase, input, this) === suspended) {
                        return suspended
                    }
                    return finishFirst()
                }
                // A null action or NoAction does nothing and completes with Unit.
                if (action == null || action == NoAction.instance) {
                    return finishFirst()
                }
                // Any remaining action that is not an UnlockAction is reported as unmatched, and
                // the run ends with null.
                if (action !is UnlockAction) {
                    ErrorReporter.unmatchedBranch()
                    return null
                }
                val unlockCase = viewModel.caseToUnlockDocument
                val input = UnlockDocumentInput(
                    action.documentId,
                    action.unlockSource,
                    true,
                    kotlin.collections.a.c(UnlockOption.INSTANCE)
                )
                state = 4
                if (SuspendCaller.call(unlockCase, input, this) === suspended) {
                    return suspended
                }
                return finishFirst()
            }
            1 -> {
                ResultFailures.throwOnFailure(result)
                return finishAdded(result, messages)
            }
            2 -> {
                ResultFailures.throwOnFailure(result)
                return finishSecond(result, messages)
            }
            // Upsell and unlock results are not inspected; once any failure has been rethrown,
            // both complete with Unit.
            3, 4 -> {
                ResultFailures.throwOnFailure(result)
                return finishFirst()
            }
            else -> {
                // Reached for any state outside the ones this mode sets.
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    private fun finishAdded(result: Any?, messages: ModelMapper): Any {
        // Only the exact SaveDocumentSuccess instance posts the added message; any other result
        // completes without a message.
        if (result == SaveDocumentSuccess.instance) {
            val resources: Resources = viewModel.resources
            messages.post(resources.getString(com.solvirel.app.reader0.R.string.added_to_library))
        }
        return finishFirst()
    }

    private fun finishFirst(): Any {
        return Unit
    }

    private fun finishSecond(result: Any?, messages: ModelMapper): Any {
        // As with saving, only RemoveDocumentSuccess posts a message.
        if (result == RemoveDocumentSuccess.instance) {
            val resources: Resources = viewModel.resources
            messages.post(resources.getString(com.solvirel.app.reader0.R.string.remove_from_library))
        }
        return finishFirst()
    }

    private fun invokeSuspendSecond(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                ResultFailures.throwOnFailure(result)
                val clickCase = viewModel.caseToHandleUpsellTextClick
                state = 1
                // Completes with Unit when the click call returns without suspending; otherwise
                // the coroutine resumes later in state 1.
                return if (SuspendCaller.call(clickCase, Unit, this) === suspended) suspended else Unit
            }
            1 -> {
                ResultFailures.throwOnFailure(result)
                return Unit
            }
            else -> {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
