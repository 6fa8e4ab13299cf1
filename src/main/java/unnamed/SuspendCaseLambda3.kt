@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView
import com.solvirel.app.ui.DownloadIcon_Old
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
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
                val viewModel = receiver as DocumentCarouselViewModel
                val useCase = viewModel.caseToNavigateCarouselViewAll
                val config = viewModel.currentState() as DocumentCarouselModuleEntity
                val source = viewModel.host.source
                UseCaseRunner.execute(useCase, CarouselViewAllInput(config, source))
                Unit
            }
            5 -> {
                // The document restriction banner's tap (ClickDispatcher3 kind 12), moved word for
                // word from FontCoroutineBlock kind 5.
                val presenter = receiver as DocumentRestrictionsPresenter
                val useCase = presenter.caseToNavigateDocumentRestrictionInformationDialog
                UseCaseRunner.execute(useCase, presenter.restrictionInfo)
                Unit
            }
            8 -> {
                // The download icon's watch (DownloadIcon_Old, on attach and on a new document), the
                // body of FontCoroutineBlock kind 8: each distinct download state of the icon's
                // document (its download id in the download manager's states) is shown as it comes.
                val icon = receiver as DownloadIcon_Old
                val doc = icon.document
                // With no document, nothing is collected and the body returns at once.
                if (doc != null) {
                    val downloadId = doc.getDownloadId()
                    val manager = icon.solvirelDownloadManager
                    manager.stateStore.progressFlow
                        .map { states -> ((states as Map<*, *>)[downloadId] ?: NotDownloadedState.INSTANCE) as DownloadState2 }
                        .distinctUntilChanged()
                        .collectLatest { state -> icon.setDownloadState(state) }
                }
                Unit
            }
            10 -> {
                // The placement's load (PlacementViewModel.onAction(LoadAction)), the body of
                // FontCoroutineBlock kind 10: its placement case is the view model's adRepository
                // (ViewCaseHandler 0, CaseToObserveEmbeddedMessages, whose input is the PlacementId);
                // each placement it answers becomes the view state's placement, a newer one
                // cancelling the work on the previous.
                val viewModel = receiver as PlacementViewModel
                val useCase = viewModel.adRepository
                val placementId = viewModel.placementId
                val placements = UseCaseRunner.execute(useCase, PlacementId(placementId)) as Flow<*>
                placements.collectLatest { placement ->
                    viewModel.stateHolder.updateValue { PlacementUiState(placement as GeneralUtils?) }
                }
                Unit
            }
            11 -> {
                // The article reader's open (ArticleReaderActivity.onCreate), the body of
                // FontCoroutineBlock kind 11; its holder is ArticleReaderViewModel. The case ends the
                // session whatever the input, so none is passed.
                val viewModel = receiver as ArticleReaderViewModel
                val useCase = viewModel.caseToEndAudioPlayerSession
                UseCaseRunner.execute(useCase, null)
            }
            20 -> {
                // The following recents cell's tap (ClickDispatcher3 kind 24), moved from
                // FontCoroutineBlock kind 20; its holder is FollowingRecentsComponent, its items the
                // module's followings.
                val component = receiver as FollowingRecentsComponent
                val useCase = component.caseToNavigateToLatestFollowing
                // The navigation input lists the doc ids in the same order as the current items.
                val mapped = (component.currentState() as RecentsModuleData).followings.map {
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
