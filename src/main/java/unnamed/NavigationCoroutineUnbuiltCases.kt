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

/**
 * Unbuilt cases, kept out of the build like a twin: mode 0 of
 * NavigationCoroutine.invokeSuspend (unnamed/NavigationCoroutine.kt; the standard sign-in flow through
 * caseToNavigateLoginOptions), moved word for word. Built by no file (EmailVerificationDeeplinkInterceptorActivity
 * builds mode 3); it comes back when the sign-in job is worked on and its constructor found.
 */
class NavigationCoroutineUnbuiltCases(
    val navigator: EmailVerificationViewModel,
    val mode: Int,
    var state: Int,
) {
    fun invokeSuspend(result: Result<Any?>, continuation: Continuation<Any?>): Any? {
        return when (mode) {
            0 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        state = 1
                        // state is set before the call, so a resume after suspension continues at
                        // case 1.
                        if (navigator.caseToNavigateLoginOptions.runSignInFlow(AccountFlowAction.STANDARD_ACTION, AccountFlowAnalyticsData(null, null, null, AccountFlowSource.DEFAULT, null, null, 2), continuation) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        // Any other state means a resume without a start. It is reported and
                        // returns null instead of throwing.
                        val message = "call to 'resume' before 'invoke' with coroutine"
                        ErrorReporter.report(message)
                        return null
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
