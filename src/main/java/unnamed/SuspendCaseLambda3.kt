@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One suspend lambda class shared by several call sites; [kind] selects the body and [receiver]
 * is the object that body works on. The readable twin of these bodies is FontCoroutineBlock.
 * Any kind not listed runs the last body (kind 29).
 */
class SuspendCaseLambda3(val receiver: Any?, completion: Continuation<Any?>?, val kind: Int) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /** 0 before the first run, 1 once the body has started. */
    var label: Int = 0

    /** The copy keeps receiver and kind; label starts again at 0. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendCaseLambda3(receiver, completion as Continuation<Any?>, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendCaseLambda3).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the body starts, so a resume after suspension lands on state 1.
                label = 1
                val body: suspend () -> Any? = { runKind() }
                val outcome = body.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return outcome
            }
            1 -> return result.getOrThrow()
            else -> {
                ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    private suspend fun runKind(): Any? {
        return when (kind) {
            18 -> {
                // A focusable node that gained focus asks its ancestors to scroll it into view.
                (receiver as DelegatableNode).bringIntoView(null)
                Unit
            }
            else -> {
                // Kind 29: after the email verification redirect, open the login page of the
                // account flow from a deep link.
                val navigateCase = receiver as UseCaseHandler
                navigateCase.navigateSimpleDestination(
                    AccountFlow(AppScreen.DEEPLINK, null, AccountFlowPage.LOGIN, null, true, null)
                )
                Unit
            }
        }
    }
}
