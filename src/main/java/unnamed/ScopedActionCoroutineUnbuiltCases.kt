package unnamed

import java.util.UUID
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

/**
 * Twin kept out of the build: the kinds of ScopedActionCoroutine that no file
 * builds, moved here word for word from unnamed/ScopedActionCoroutine.kt with their constructors:
 * 1 (trackLongPress), 2 (refreshDocument), 4 (applyChecked) and the else branch
 * (dispatchSelection). The app's kinds 0 (the audio player's state, back there: AudioPlayerViewModel
 * builds it), 3 (GlobalNavViewModel's tab navigation) and 5 stay there.
 * The fields are those of ScopedActionCoroutine's primary constructor, which the bodies read.
 */
class ScopedActionCoroutineUnbuiltCases private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val flag: Boolean,
    private val argument: Any?,
    private val receiver: Any?,
    private val expectedId: Int,
) {

    constructor(scope: CoroutineScope, viewModel: ItemViewModel, expectedId: Int, binding: ItemBinding) :
        this(4, viewModel, false, binding, scope, expectedId)

    constructor(repository: DocumentRepository, event: DocumentUpdateEvent) :
        this(2, repository, false, event, null, 0)

    constructor(isContextMenu: Boolean, viewId: UUID, referrer: String, viewModel: AudioPlayerViewModel) :
        this(1, viewModel, isContextMenu, referrer, viewId, 0)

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
