/*
 * Runs one of several suspend bodies as a two-argument suspend lambda, picked by caseIndex and
 * driven through label as a small state machine. invoke asks create for a fresh instance with
 * label 0 and starts it with a Unit success. Each body checks the incoming result, sets label to
 * 1, then calls one suspend function with this instance as its continuation. If that call
 * suspends, the marker is returned, and a later resume re-enters invokeSuspend at label 1, where
 * only a failure check remains.
 */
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
     * Resume point: 0 before the first run and 1 after the suspending call; any other value
     * reaches the error branch.
     */
    var label: Int = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val `$result`: Any? = resumeResult.value
        // Indices with no branch here skip every body and return Unit.
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val checkCase = (receiver as UnacknowledgedPurchasesPresenter).caseToCheckUnacknowledgedPurchases
                        // Set before the call so that a resume after suspension lands in branch 1
                        // and does not repeat the call.
                        label = 1
                        // Example: if callSuspend suspends, the marker goes back to the caller; on
                        // resume, branch 1 rethrows any failure and the body returns Unit.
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
            // create branches to the library twin CoroutineActionLambdaLibraryCases.kt.



            5 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        @Suppress("UNCHECKED_CAST")
                        val action = receiver as Function1<Any?, Any?>
                        label = 1
                        // The receiver is called as a one-argument suspend function whose only
                        // argument is the continuation, so this instance receives its result.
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
                        val observer = receiver as ScopeHolder2
                        val stateHolder = observer.source.stateFlow
                        val collector = StateCollector(26, observer)
                        label = 1
                        // StateFlowWrapper.collect is a suspend function: called with this lambda as its continuation.
                        @Suppress("UNCHECKED_CAST")
                        val collectState = stateHolder::collect as (kotlinx.coroutines.flow.FlowCollector<Any?>, Continuation<Any?>) -> Any?
                        if (collectState(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                // Reached when collection returns without suspending or later resumes normally;
                // this body reports that as unsupported and yields no value.
                ErrorReporter.throwUnsupported()
                return null
            }
        }
        // Cases 4 and the DelayedStatePresenter body (kind 17) are built by no app file: they are in CoroutineActionLambdaUnbuiltCases.
        return Unit
    }

    /**
     * create ignores value and copies receiver and caseIndex into a new instance; the casts throw
     * ClassCastException when the receiver does not match the case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            0 -> return CoroutineActionLambda(receiver as UnacknowledgedPurchasesPresenter, completion as Continuation<Any?>, 0)
            5 -> return CoroutineActionLambda(
                receiver as Function1<*, *>,
                completion as Continuation<Any?>,
                5
            )

            16 -> return CoroutineActionLambda(
                receiver as ScopeHolder2,
                completion as Continuation<Any?>,
                16
            )

            else -> return CoroutineActionLambda(receiver, completion as Continuation<Any?>, caseIndex)
        }
    }

    /**
     * p1 goes to create, which ignores it, and p2 must be the completion continuation. For case 16
     * the result of invokeSuspend is dropped and COROUTINE_SUSPENDED is always returned, so
     * callers always treat the call as suspended.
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
