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
            2 -> {
                // The document carousel's "view all" (ClickDispatcher3 kind 10), moved from
                // FontCoroutineBlock kind 2; its holder is DocumentCarouselViewModel. The first
                // commit also tracked VIEW_ALL_CLICKED through the module's tracker (MixedServiceHostEvent
                // and that tracker are in no file); the page the carousel is on stands for its source.
                val p = receiver as DocumentCarouselViewModel
                val useCase = p.caseToNavigateCarouselViewAll
                val config = p.currentState() as DocumentCarouselModuleEntity
                val source = p.host.source
                UseCaseRunner.execute(useCase, CarouselViewAllInput(config, source))
                Unit
            }
            5 -> {
                // The document restriction banner's tap (ClickDispatcher3 kind 12), moved word for
                // word from FontCoroutineBlock kind 5.
                val p = receiver as DocumentRestrictionsPresenter
                val useCase = p.caseToNavigateDocumentRestrictionInformationDialog
                UseCaseRunner.execute(useCase, p.restrictionInfo)
                Unit
            }
            20 -> {
                // The following recents cell's tap (ClickDispatcher3 kind 24), moved from
                // FontCoroutineBlock kind 20; its holder is FollowingRecentsComponent, its items the
                // module's followings.
                val p = receiver as FollowingRecentsComponent
                val useCase = p.caseToNavigateToLatestFollowing
                // The navigation input lists the doc ids in the same order as the current items.
                val mapped = (p.currentState() as RecentsModuleData).followings.map {
                    it.docId()
                }
                UseCaseRunner.execute(useCase, DocIdsFilter(ArrayList(mapped)))
                Unit
            }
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
