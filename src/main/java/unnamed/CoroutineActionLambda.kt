@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import com.solvirel.presentationia.dialogs.account.UpdatePaymentDialogPresenter
import com.solvirel.presentationia.dialogs.following.UnfollowConfirmationDialogPresenter
import kotlin.coroutines.Continuation

// One suspend lambda class shared by several call sites; caseIndex selects the body to run.
class CoroutineActionLambda(val receiver: Any?, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point for the state machine, starting at 0; a value a case does not expect reaches
     * its report branch. Case 3 instead stores its Int argument here.
     */
    var label: Int = 0

    /**
     * Each case reads label to tell a first run from a resumption, and sets label before its
     * suspending call so that a resume lands on the next state.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val `$result`: Any? = resumeResult.value
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val checkCase = (receiver as UnacknowledgedPurchasesPresenter).caseToCheckUnacknowledgedPurchases
                        label = 1
                        if (UseCaseRunner.callSuspend(checkCase, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            // Cases 1, 6 and 7 (minified Compose node and interaction collectors) were moved with their
            // create branches to the library twin CoroutineActionLambdaLibraryCases.kt (decision 16).



            4 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val host = receiver as ScopedTaskHost
                        label = 1
                        val outcome = t9h.u(SuspendStateMachine8(host, null, 16), this)
                        // Any result other than COROUTINE_SUSPENDED is folded into Unit, so only
                        // suspension is passed up.
                        if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            5 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        @Suppress("UNCHECKED_CAST")
                        val action = receiver as Function1<Any?, Any?>
                        label = 1
                        if (action.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }









            16 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val observer = receiver as InteractorStateObserver
                        val stateHolder = observer.interactor.stateHolder
                        val collector = StateCollector(26, observer)
                        label = 1
                        if (stateHolder.flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                // A collect that returns is routed to throwUnsupported instead of completing with
                // Unit.
                DispatchingHandler.throwUnsupported()
                return null
            }

            else -> {
                val presenter = receiver as DelayedStatePresenter
                val state = label
                when (state) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        // Set before the use case runs, so the flag stays raised even if startCase
                        // suspends or throws.
                        SessionFlags.triggered = true
                        val startCase = presenter.startCase
                        label = 1
                        if (UseCaseRunner.callSuspend(startCase, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    2 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                // Wait before marking the state as done
                if (state != 2) {
                    // Skipped when resuming from the delay itself (state 2); from state 0 or 1 the
                    // body first waits 4000 ms.
                    label = 2
                    if (e4b.h(4000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                val uiState = presenter.uiState
                // Rereads the value on every pass until j accepts the swap; content is carried
                // over and only the second field becomes true.
                while (true) {
                    val value = uiState.value
                    val content = (value as DelayedUiState).content
                    if (uiState.j(value, DelayedUiState(content, true))) {
                        return Unit
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh instance with the same receiver and caseIndex for each start. value is
     * ignored except in case 3, where it becomes the initial label.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            0 -> return CoroutineActionLambda(receiver as UnacknowledgedPurchasesPresenter, completion as Continuation<Any?>, 0)
            4 -> return CoroutineActionLambda(
                receiver as ScopedTaskHost,
                completion as Continuation<Any?>,
                4
            )

            5 -> return CoroutineActionLambda(
                receiver as Function1<*, *>,
                completion as Continuation<Any?>,
                5
            )

            16 -> return CoroutineActionLambda(
                receiver as InteractorStateObserver,
                completion as Continuation<Any?>,
                16
            )

            else -> return CoroutineActionLambda(
                receiver as DelayedStatePresenter,
                completion as Continuation<Any?>,
                17
            )
        }
    }

    /**
     * Case 3 unboxes p1 as a Number. Case 16 discards the body's result and always returns
     * COROUTINE_SUSPENDED to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            16 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineActionLambda).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }

            else -> return (create(p1, p2 as Continuation<*>) as CoroutineActionLambda).invokeSuspend(Result.success(Unit))
        }
    }
}
