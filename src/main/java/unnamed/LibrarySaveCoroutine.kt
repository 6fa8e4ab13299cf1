/*
 * Groups library-related suspending steps that share constructor-supplied collaborators and one
 * caseId. saveLibrarySource either leaves the screen once when the related item is unavailable, or
 * streams that item's updates from the resolver into the channel. saveEditions replaces a
 * document's stored editions through the Room DAO. handleEndOfPreview either unsaves documents
 * directly or first consults the remove-saved alert case keyed by caseId. shownFlag is shared, and
 * once set it stops the unavailable path from running again.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.room.model.Edition
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class LibrarySaveCoroutine(
    private val shownFlag: BooleanFlag,
    private val resolver: PlanResolver,
    private val itemSource: ItemSource,
    private val channel: ChannelCoroutine,
    private val caseId: Int,
) {
    /**
     * On the streaming branch this suspends while the flow runs, and collectLatest cancels a
     * pending send when a newer value arrives.
     */
    suspend fun saveLibrarySource(mRelatedExploreItemSource: AccountInfo?) {
        if (mRelatedExploreItemSource != null &&
            (mRelatedExploreItemSource.content as? Action3)?.metadata?.type == ContentType6.UNAVAILABLE &&
            !shownFlag.value
        ) {
            // Only the first unavailable emission leads back; later ones fall through to observing
            shownFlag.value = true
            // Non-audio items whose caseId is already saved stay on screen, and every other case
            // navigates back; an AUDIO reader always navigates back.
            if (mRelatedExploreItemSource.readerType != ReaderType.AUDIO &&
                resolver.savedItems.getSavedIds().contains(caseId)
            ) {
                return
            }
            resolver.navigator.navigate(ReturnBackInHistory)
            return
        }

        // Reached when the item is available or the flag is already set. A null source does
        // nothing, and the boolean is true for any documentType other than DOCUMENT.
        mRelatedExploreItemSource.takeIf { it != null }?.let { source ->
            resolver.observeItem(
                itemSource,
                source.title,
                source.documentType != DocumentType.DOCUMENT,
                source.id
            ).collectLatest { channel.send(it) }
        }
    }

    suspend fun saveEditions(items: IndexedItems, store: RoomDocumentStore) {
        // Deleting first makes the stored rows follow editionIds. Each id in the list, duplicates
        // included, is passed to saveEdition.
        store.dao.deleteEditions(items.documentId)
        items.editionIds.forEach { editionId ->
            saveEdition(store, Edition(-1L, items.documentId, editionId))
        }
    }

    private fun saveEdition(store: RoomDocumentStore, edition: Edition): Long {
        logEdition(edition)
        // _id is set to null so the -1 placeholder is not written as the row id.
        store.dao.insertEdition(edition.copy(_id = null))
        // The inserted row is found again by reading the document's editions and matching
        // editionServerId; -1 is returned when none matches.
        val editionFromDB = store.dao.getEditions(edition.serverId)
            .firstOrNull { it.editionServerId == edition.editionServerId }
        return editionFromDB?._id ?: -1L
    }

    private fun logEdition(edition: Edition) {
        if (DevSettings.Features.logRoomQueries.isOn) {
            Logger.debug(
                "RoomDatabase",
                "Saving Editions for $edition"
            )
        }
    }

    suspend fun handleEndOfPreview(
        runtime: SurveyRuntime,
        activity: FragmentActivity,
        callback: IndexCallback,
        documents: Array<Document>,
    ) {
        // The alert type is computed on the IO dispatcher. Any result other than NONE unsaves
        // immediately with that type.
        val alertType = withContext(Dispatchers.IO) { runtime.getRemoveSavedAlertType(documents) }
        if (alertType != RemoveSavedAlertType.NONE) {
            SurveyRuntime.unsaveDocuments(activity, callback, documents, alertType)
            return
        }
        // The alert case runs only for NONE. Navigated does nothing here and NavigationFailed only
        // logs, so in both cases the documents stay saved.
        when (runtime.caseToShowFablePlusRemoveSavedAlert.execute(saveCaseSuccess())) {
            FablePlusAlertResult.Navigated -> Unit
            FablePlusAlertResult.NotShown -> SurveyRuntime.unsaveDocuments(activity, callback, documents, alertType)
            FablePlusAlertResult.NavigationFailed -> Logger.warn(
                "UnsaveConfirmationDialog",
                "Fable+ remove-saved alert navigation failed; aborting unsave"
            )
        }
    }

    /**
     * The key pairs caseId with the my_library module type and a null third value.
     */
    private fun saveCaseSuccess(): DocPageKey = DocPageKey(
        caseId,
        FeedModuleType.my_library,
        null
    )
}
