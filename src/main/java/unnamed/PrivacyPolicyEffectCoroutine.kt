package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block run for the privacy policy screen, chosen by [mode]:
 * 0 accepts the policy according to its consent type, 1 dismisses the notification,
 * 2 navigates to the policy.
 */
class PrivacyPolicyEffectCoroutine(
    val viewModel: PrivacyPolicyViewModel,
    completion: Resumable?,
    val mode: Int,
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    /**
     * Resume step: 0 on first entry; mode 0 sets 1 or 2 depending on the consent branch taken.
     */
    var label = 0

    /**
     * A fresh instance with the same view model and mode, starting at step 0.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        val viewModel = viewModel
        return when (mode) {
            0 -> PrivacyPolicyEffectCoroutine(viewModel, completion, 0)
            1 -> PrivacyPolicyEffectCoroutine(viewModel, completion, 1)
            else -> PrivacyPolicyEffectCoroutine(viewModel, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope
        val continuation = p2 as Resumable
        return when (mode) {
            0 -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Unit)
            else -> (create(scope, continuation) as PrivacyPolicyEffectCoroutine).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val viewModel = viewModel
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step == 0) {
                    rethrowFailure(result)
                    // Branches on the ordinal, so reordering ConsentType constants changes which
                    // action runs: 0 opts in, 1 dismisses, 2 does nothing.
                    when (viewModel.consentType().ordinal) {
                        0 -> {
                            val optInCase = viewModel.caseToExplicitOptInPrivacyPolicy
                            // Set before the call so a suspended call resumes in the else branch
                            // below.
                            label = 1
                            if (executeCase(optInCase, Unit, this) === suspended) {
                                return suspended
                            }
                        }

                        1 -> {
                            val dismissCase = viewModel.caseToDismissPrivacyPolicyNotificationType
                            // Here the type is always IMPLICIT with true, unlike mode 1, which
                            // passes the current type with false.
                            val request = DismissNotificationRequest(ConsentType.IMPLICIT, true)
                            label = 2
                            if (executeCase(dismissCase, request, this) === suspended) {
                                return suspended
                            }
                        }

                        2 -> {}

                        else -> {
                            throwNoWhenBranchMatched()
                            return null
                        }
                    }
                } else {
                    // Both steps finish the same way; the label records only which case suspended.
                    if (step != 1 && step != 2) {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rethrowFailure(result)
                }
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rethrowFailure(result)
                } else {
                    rethrowFailure(result)
                    val dismissCase = viewModel.caseToDismissPrivacyPolicyNotificationType
                    // Dismisses using the current consent type.
                    val request = DismissNotificationRequest(viewModel.consentType(), false)
                    label = 1
                    if (executeCase(dismissCase, request, this) === suspended) {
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
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rethrowFailure(result)
                } else {
                    rethrowFailure(result)
                    val navigateCase = viewModel.caseToNavigatePrivacyPolicy
                    // Set before the call so a suspended call resumes at step 1 and returns Unit.
                    label = 1
                    if (executeCase(navigateCase, Unit, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
