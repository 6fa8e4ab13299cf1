/*
 * Runs navigation steps as a suspend lambda written by hand. create builds a fresh copy for each
 * start, invoke starts it, and invokeSuspend resumes at the step stored in state. Modes 1 and 2
 * take one path. Any other mode sends a fixed deep link request, then navigates to the login page
 * of the account flow, and then launches a mode-2 copy on the main dispatcher. Each suspending
 * call returns COROUTINE_SUSPENDED, and the next resume re-enters invokeSuspend at the saved
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.jvm.internal.SuspendLambda

class NavigationCoroutine(
    val navigator: EmailVerificationViewModel,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>, Continuation<Any?> {
    /**
     * The step to resume at. It is set before each suspending call, so a resume continues after
     * that call and not before it.
     */
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NavigationCoroutine(navigator, completion as? Continuation<Any?>, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as NavigationCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            // Mode 0 (the sign-in flow) is built by no file: NavigationCoroutineUnbuiltCases.kt.
            // Modes 1 and 2 wait 2000 ms and then call onDelayed if it is set.
            1, 2 -> {
                when (state) {
                    0 -> {
                        // Rethrows any failure passed in on resume before the delay starts.
                        result.getOrThrow()
                        state = 1
                        if ((suspend { kotlinx.coroutines.delay(2000L) }).startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after the delay: only the result is checked, and control falls
                    // through to the callback.
                    1 -> result.getOrThrow()
                    else -> {
                        // A state outside the known steps is reported, and the lambda ends with
                        // null instead of Unit.
                        val message = "call to 'resume' before 'invoke' with coroutine"
                        ErrorReporter.report(message)
                        return null
                    }
                }
                // If signalFeedbackHandler is null, nothing is called, but the lambda still
                // completes with Unit.
                navigator.signalFeedbackHandler?.invoke()
                Unit
            }
            else -> {
                when (state) {
                    // State 2 means the navigation step has finished, so only the result is
                    // checked before the launch below.
                    2 -> result.getOrThrow()
                    0, 1 -> {
                        result.getOrThrow()
                        // On a resume at state 1 the deep link call has already finished, so it is
                        // skipped and control goes on to the navigation step.
                        if (state == 0) {
                            state = 1
                            if (SuspendCaller.callSuspend(navigator.caseToNavigateDeepLink, DeeplinkRequest("https://www.app.example/"), this) == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        // Set before the navigation call, so a resume after it lands in the state
                        // 2 branch and then reaches the launch.
                        state = 2
                        if ((suspend { navigator.caseToNavigateSimpleDestination.navigateSimpleDestination(AccountFlow(AppScreen.DEEPLINK, null, AccountFlowPage.LOGIN, null, true, null)) }).startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    else -> {
                        val message = "call to 'resume' before 'invoke' with coroutine"
                        ErrorReporter.report(message)
                        return null
                    }
                }
                // Run the delayed callback in a new scope on the main dispatcher
                kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch(
                    block = NavigationCoroutine(navigator, null as Continuation<Any?>?, 2) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
