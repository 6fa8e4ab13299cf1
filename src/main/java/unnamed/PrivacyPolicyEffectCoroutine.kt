/*
 * Runs a hand-built coroutine state machine. invoke casts its arguments, create builds a fresh
 * instance with the same view model and mode, and invokeSuspend on that instance runs the chosen
 * branch. Each branch makes at most one UseCaseRunner.callSuspend call and sets label just before
 * it. If that call suspends, the branch returns COROUTINE_SUSPENDED, and a later resume skips to
 * checking the result and returning Unit. The Suppress annotation lets the class extend the
 * library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block run for the privacy policy screen, chosen by [mode]:
 * 0 accepts the policy according to its consent type, 1 dismisses the notification,
 * 2 navigates to the policy.
 */
class PrivacyPolicyEffectCoroutine(
    val viewModel: PrivacyPolicyViewModel,
    completion: Continuation<Any?>?,
    val mode: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Zero until a call is made. Mode 0 stores 1 or 2 depending on which use case was called;
     * modes 1 and 2 store 1.
     */
    var label = 0

    /**
     * value is ignored and each branch builds the same kind of instance, so every run starts with
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val viewModel = viewModel
        return when (mode) {
            0 -> PrivacyPolicyEffectCoroutine(viewModel, completion as Continuation<Any?>, 0)
            1 -> PrivacyPolicyEffectCoroutine(viewModel, completion as Continuation<Any?>, 1)
            else -> PrivacyPolicyEffectCoroutine(viewModel, completion as Continuation<Any?>, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (mode) {
            // Result.success(Unit) lets the first getOrThrow pass without throwing.
            0 -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = viewModel
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step == 0) {
                    // On first entry, a failed input result is rethrown before any use case runs.
                    result.getOrThrow()
                    // Branches on the ordinal, so reordering PrivacyNotificationType constants changes which
                    // action runs: 0 opts in, 1 dismisses, 2 does nothing.
                    when (viewModel.consentType().ordinal) {
                        0 -> {
                            val optInCase = viewModel.caseToExplicitOptInPrivacyPolicy
                            label = 1
                            // A call that completes without suspending falls through to return
                            // Unit.
                            if (UseCaseRunner.callSuspend(optInCase, Unit, this) === suspended) {
                                return suspended
                            }
                        }

                        1 -> {
                            val dismissCase = viewModel.caseToDismissPrivacyPolicyNotificationType
                            // This request always uses IMPLICIT and true, whereas mode 1 sends the
                            // current consent type and false.
                            val request = DismissNotificationRequest(PrivacyNotificationType.IMPLICIT, true)
                            label = 2
                            if (UseCaseRunner.callSuspend(dismissCase, request, this) === suspended) {
                                return suspended
                            }
                        }

                        2 -> {}

                        else -> {
                            // Thrown for any ordinal above 2; the return after it never runs.
                            throw NoWhenBranchMatchedException()
                            return null
                        }
                    }
                } else {
                    // Only labels 1 and 2 are set in this branch, so any other value means resume
                    // came before invoke.
                    if (step != 1 && step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, a failure from the use case call is rethrown here before
                    // returning Unit.
                    result.getOrThrow()
                }
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dismissCase = viewModel.caseToDismissPrivacyPolicyNotificationType
                    val request = DismissNotificationRequest(viewModel.consentType(), false)
                    label = 1
                    if (UseCaseRunner.callSuspend(dismissCase, request, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Same shape as mode 1, but calls the navigate use case with Unit.
                    val navigateCase = viewModel.caseToNavigatePrivacyPolicy
                    label = 1
                    if (UseCaseRunner.callSuspend(navigateCase, Unit, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
