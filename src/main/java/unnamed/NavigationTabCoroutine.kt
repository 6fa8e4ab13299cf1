/*
 * Runs two suspend lambdas over a ScreenViewModel3 as a hand-written coroutine state machine, with
 * kind picking the body. The file-level suppressions let it extend the library-internal
 * SuspendLambda. invoke builds a fresh copy through create and runs invokeSuspend on it, so each
 * launch has its own label. Kind 0 collects the flow held in owner.lazyMessages with a
 * SuspendStateMachine8 collector. Any other kind passes owner.caseToNavigateGlobalTab a TabInState
 * built from a HomeTabEvent with the EVERYTHING search scope. Each body has one suspension point,
 * reached after label moves from 0 to 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class NavigationTabCoroutine(
    @JvmField val owner: ScreenViewModel3,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means suspended at the single suspension point; any other value
     * reaches the illegal-state branch.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            // create keeps kind 0 and maps every other kind to 1, which invokeSuspend treats like
            // any non-zero kind.
            0 -> NavigationTabCoroutine(owner, completion as Continuation<Any?>, 0)
            else -> NavigationTabCoroutine(owner, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The copy starts at label 0, so invoke never advances the label of the receiving
            // instance.
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as NavigationTabCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as NavigationTabCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // Rethrows a failure passed in at start before any work is done.
                        value.getOrThrow()
                        val navigationRefactorResultFlow = owner.lazyMessages.value as FollowState
                        val followStateCollector = SuspendStateMachine8(owner, null, 24)
                        // label becomes 1 before the call, so if collect suspends, the later
                        // resume lands in branch 1.
                        label = 1
                        // If collect finishes without suspending, control falls through to return
                        // Unit.
                        if ((suspend { navigationRefactorResultFlow.collect(followStateCollector as (Any?, Continuation<Any?>) -> Any?) }).startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    // On resume, rethrows any exception from the suspended call; otherwise the
                    // body completes with Unit.
                    1 -> value.getOrThrow()
                    else -> {
                        ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        val selectFirst = owner.caseToNavigateGlobalTab
                        val resetMainTabToHome = TabInState(HomeTabEvent(SearchScope.EVERYTHING), true, null)
                        label = 1
                        // A result of COROUTINE_SUSPENDED means the call is still pending, so this
                        // returns it and waits to be resumed into branch 1.
                        if (SuspendCaller.callSuspend(selectFirst, resetMainTabToHome, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> value.getOrThrow()
                    else -> {
                        ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
