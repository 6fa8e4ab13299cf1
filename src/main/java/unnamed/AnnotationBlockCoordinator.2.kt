package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

// This file holds part 6 of 8 of the AnnotationBlockCoordinator class. This part covers the
// handlers that create notes, open search, open a collection and handle the omni menu.
// Used here, declared in other parts:
//   suspend fun getAnnotationText(readerType: ReaderType, noteId: Long?): String?
class AnnotationBlockCoordinator(
    val caseIndex: Int,
    val firstDependency: Any,
    val secondDependency: Any,
    val logTag: String,
) : BaseCoordinator() {
    suspend fun navigateToCreateNotes(provideNoteEditorRequest: NoteEditorRequest): NoteCreationResult {
        val navigator = secondDependency as Navigator
        val repository = firstDependency as Repository
        try {
            // A null current document yields NoteCreationResult(false) without opening anything.
            // Only ApiException is caught below, so any other exception reaches the caller.
            return repository.drmAccessFlow().firstOrThrow()?.let { currentlyConsumingDocument ->
                val hasConsumeRights = repository.isReady()

                // Without consume rights the user goes to the signup account flow tagged ADD_NOTE,
                // and the result reports that the editor did not open.
                if (hasConsumeRights.not()) {
                    navigator.dispatch(
                        action = NavigationDestinations.AccountFlow(
                            AccountFlowSource.READER,
                            AccountFlowAction.ADD_NOTE,
                            AccountFlowEntry.SIGNUP,
                            currentlyConsumingDocument.id,
                            false,
                            null,
                        ),
                    )

                    return@let NoteCreationResult(false)
                }

                val shouldFetchExistingNote = when (provideNoteEditorRequest) {
                    is NavigateNoteEditorRequest -> provideNoteEditorRequest.noteId
                    is EditFromOutsideEvent -> provideNoteEditorRequest.noteId
                }

                val highlightPreview =
                    when (provideNoteEditorRequest) {
                        is NavigateNoteEditorRequest -> {
                            // A snapshot is only fetched for a new note (noteId null) that asks
                            // for a preview. If it is not ready within 300 ms, withTimeoutOrNull
                            // returns null and the editor opens without a snapshot rather than
                            // failing.
                            if (provideNoteEditorRequest.shouldShowHighlightPreview && provideNoteEditorRequest.noteId == null) {
                                // Wait at most 300 ms for the highlight snapshot
                                withTimeoutOrNull(300L) {
                                    provideNoteEditorRequest.activityHelper.provideHighLightPreview()
                                }
                            } else {
                                null
                            }
                        }
                        is EditFromOutsideEvent -> null
                    }

                // This flag follows the request even when the snapshot timed out and is null.
                val shouldShowPreviewForNewNote =
                    when (provideNoteEditorRequest) {
                        is NavigateNoteEditorRequest -> provideNoteEditorRequest.shouldShowHighlightPreview
                        is EditFromOutsideEvent -> false
                    }

                // Only NavigateNoteEditorRequest loads existing text, always as EPUB. An
                // EditFromOutsideEvent opens with a null message.
                val annotationText = (provideNoteEditorRequest as? NavigateNoteEditorRequest)?.let {
                    getAnnotationText(
                        readerType = ReaderType.EPUB,
                        noteId = shouldFetchExistingNote,
                    )
                }

                val currentTask = NoteEditorParameters(
                    noteId = shouldFetchExistingNote,
                    noteMessage = annotationText,
                    shouldShowPreviewForNewNote = shouldShowPreviewForNewNote,
                    snapshot = highlightPreview,
                )
                // This must be stored before dispatching, because the NoteCreation destination
                // takes no arguments of its own.
                repository.currentTask = currentTask

                val navigationResult = navigator.dispatch(NavigationDestinations.NoteCreation)
                NoteCreationResult(navigationResult)
            } ?: NoteCreationResult(false)
        } catch (e: ApiException) {
            logger.d(logTag, "Navigation to Create Notes failed.")
            return NoteCreationResult(false)
        }
    }

    suspend fun handleOmniMenuTapped(request: ReaderDisplayOptionsRequest): ReaderDisplayOptionsResult {
        // A failed reader-key lookup must not block the analytics event, so it is logged as null.
        val logFlag: String? = try {
            (secondDependency as Repository).readerKey()
        } catch (e: ApiException) {
            null
        }

        (firstDependency as AnalyticsTracker).logEvent(
            key = "OMNI_MENU_TAPPED",
            extraParamsMap =
                mapOf(
                    "selected" to "display_tools",
                    "reader_version" to logFlag,
                ),
        )
        // The result carries the inverse of isHidden, so each tap toggles visibility.
        return ReaderDisplayOptionsResult(request.isHidden.not())
    }

    suspend fun navigateToSearch(request: SearchRequest): Sentinel2 {
        val repository = firstDependency as Repository
        return try {
            // Results: no current document gives SECOND, a successful EPUB dispatch gives THIRD,
            // and other readers, a refused dispatch or an ApiException give FIRST.
            repository.drmAccessFlow().firstOrThrow()?.run {
                when (readerType) {
                    ReaderType.EPUB -> {
                        val searchOptions = NavigationDestinations.EpubSearch(
                            false,
                            BrandSelection(listOf(BrandIdentity.PREMIUM)),
                            3,
                        )

                        val isCompatible = (secondDependency as Navigator).dispatch(searchOptions, repository.cacheWriter)
                        if (isCompatible) Sentinel2.THIRD else Sentinel2.FIRST
                    }
                    else -> {
                        logger.d(logTag, "Navigate to search not implemented for reader of type $readerType, please implement it")
                        Sentinel2.FIRST
                    }
                }
            } ?: Sentinel2.SECOND
        } catch (e: ApiException) {
            Sentinel2.FIRST
        }
    }

    suspend fun navigateToCollection(request: CollectionSource): SharedSentinel {
        try {
            val analyticsInfo = request.analyticsInfo
            // Tracking runs before navigation and regardless of its result. If it throws,
            // navigation is skipped and PRIMARY is returned.
            trackCollectionNavigation(
                firstDependency as AnalyticsTracker,
                analyticsInfo.relatedDocumentType,
                analyticsInfo.sourcePage,
                analyticsInfo.readerType,
                analyticsInfo.sourcePageContentId,
            )
            val result = (secondDependency as Navigator).dispatch(
                action = NavigationDestinations.Collection(
                    referrer = request.referrer,
                    collectionId = request.collectionId,
                    isCuratedCollectionFromMediaType = request.isCurated,
                ),
            )

            if (result) {
                return SharedSentinel.SECONDARY
            }
            logger.w(logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Trial errors are expected and not logged
            if (e is ApiException) {
                // Trial errors return PRIMARY silently, while all other failures are logged.
                val error = e.error
                if (error != null && error.isTrialError) {
                    return SharedSentinel.PRIMARY
                }
            }
            logger.e(e, logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        }
    }

}
