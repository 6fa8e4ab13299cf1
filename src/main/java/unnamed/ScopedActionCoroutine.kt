package unnamed

import android.os.Bundle
import java.util.UUID
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

// Suspend block whose behaviour is chosen by caseIndex; the captured values are read per case.
class ScopedActionCoroutine private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val flag: Boolean,
    private val argument: Any?,
    private val receiver: Any?,
    private val expectedId: Int,
) : suspend (Any?) -> Unit {

    /**
     * Case 5 keeps the spec in owner, onEnd in argument and the animatable in receiver, the slots
     * animate() reads.
     */
    constructor(animatable: Animatable<Float, AnimationVector1D>, flag: Boolean, spec: AnimationSpec<Float>, onEnd: () -> Unit) :
        this(5, spec, flag, onEnd, animatable, 0)

    /**
     * Only this constructor picks the case itself. Index 0 and any index above 5 must come through
     * here, with values whose types those cases cast to.
     */
    constructor(caseIndex: Int, owner: Any?, argument: Any?, flag: Boolean) :
        this(caseIndex, owner, flag, argument, null, 0)

    constructor(scope: CoroutineScope, viewModel: ItemViewModel, expectedId: Int, binding: ItemBinding) :
        this(4, viewModel, false, binding, scope, expectedId)

    constructor(repository: DocumentRepository, event: DocumentUpdateEvent) :
        this(2, repository, false, event, null, 0)

    constructor(viewModel: GlobalNavViewModel, tab: NavTab, flag: Boolean, state: Bundle?) :
        this(3, tab, flag, state, viewModel, 0)

    constructor(isContextMenu: Boolean, viewId: UUID, referrer: String, viewModel: AudioPlayerViewModel) :
        this(1, viewModel, isContextMenu, referrer, viewId, 0)

    /**
     * param is read only by cases 0 and 4. A param or captured value of the wrong type for the
     * case throws ClassCastException.
     */
    override suspend fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> collectFeed(param as CoroutineScope)
            1 -> trackLongPress()
            2 -> refreshDocument()
            3 -> navigateTab()
            4 -> applyChecked(param as Boolean)
            5 -> animate()
            else -> dispatchSelection()
        }
    }

    private suspend fun collectFeed(scope: CoroutineScope) {
        val viewModel = owner as FeedViewModel
        val flow = viewModel.observeCase.runCase(Unit) as Flow<*>
        jv4.t(flow, FeedItemCollector(viewModel, flag, argument as String, scope, null))
    }

    private suspend fun trackLongPress() {
        val referrer = argument as String
        val viewId = receiver as UUID
        val event = if (flag) {
            AnalyticsEvent(
                "DOCUMENT_CONTEXT_MENU_OPEN",
                mapOf(
                    "method" to "long_press",
                    "vi" to viewId.toString(),
                    "ri" to referrer,
                ),
            )
        } else {
            AnalyticsEvent(
                "LONG_PRESS",
                mapOf(
                    "vi" to viewId.toString(),
                    "ri" to referrer,
                ),
            )
        }
        (owner as AudioPlayerViewModel).caseOfEventViewed.runCase(event)
    }

    private suspend fun refreshDocument() {
        val event = argument as DocumentUpdateEvent
        val repository = owner as DocumentRepository
        val document = DocumentDatabase.query(
            DocumentLookup(false, repository.database, event.documentId)
        ) as DocumentRecord?
        if (document == null) {
            val message = "Document ${event.documentId} not found in DB after update event - may have been cleared during logout."
            // The repository's logger is expected to be the app logger implementation.
            repository.logger as Logger
            logWarning("DocumentRepo", message)
            // A missing row ends the refresh here, so no cache is written and no state is emitted.
            return
        }
        val isUnlocked = document.isUnlocked()
        // The unlock state picks the cache, and the same flag is passed on to storeInCache.
        val cache = if (isUnlocked) repository.unlockedCache else repository.lockedCache
        repository.storeInCache(document, cache, isUnlocked)
        repository.emitDocumentState(document)
    }

    private suspend fun navigateTab() {
        val navigate = (receiver as GlobalNavViewModel).repository
        val tabTarget = when (owner as NavTab) {
            NavTab.TOP_CHARTS -> TabKey.TOP_CHARTS
            NavTab.HOME -> HomeTabEvent(null)
            NavTab.LIBRARY -> TabKey.LIBRARY
            NavTab.ACCOUNT -> TabKey.ACCOUNT
            NavTab.BROWSE -> TabKey.BROWSE_TAB
        }
        navigate.run(
            TabInState(
                tabTarget,
                flag,
                com.solvirel.domain.entities.BundleArgs(argument as Bundle?),
            )
        )
        // This runs after the navigate case returns, so pendingTabState gets the tab state as it
        // stands after navigating.
        GlobalNavViewModel.pendingTabState.value = GlobalNavViewModel.tabState.value
    }

    private fun applyChecked(checked: Boolean) {
        val scope = receiver as CoroutineScope
        // expectedId is fixed at construction. A different target id means the binding now shows
        // another item, so the checked value is not posted.
        if (expectedId == (argument as ItemBinding).target.id) {
            (owner as ItemViewModel).checkedState.post(checked)
        } else {
            // The scope is cancelled before the error is thrown.
            scope.cancel(null)
            error("view model was recycled")
        }
    }

    private suspend fun animate() {
        val animatable = receiver as Animatable<Float, AnimationVector1D>
        // With flag true it animates to 1.0, otherwise to 0.0. The callback runs only after animateTo
        // returns.
        val targetValue = if (flag) 1.0f else 0.0f
        animatable.animateTo(targetValue, owner as AnimationSpec<Float>)
        (argument as () -> Unit).invoke()
    }

    private suspend fun dispatchSelection() {
        val state = owner as MutableState<Any?>
        // An empty selection returns early and leaves state unchanged.
        val value = state.value as SelectedItem? ?: return
        val upb = argument as ColorScheme3?
        val msg = if (flag) {
            FontRequestFromValue(value)
        } else {
            FontRequestFromValueAlt(value)
        }
        if (upb != null) {
            (upb as ColorScheme3Impl).dispatch(msg)
        }
        // Cleared even when upb is null, so a selection is used at most once.
        state.value = null
    }
}
