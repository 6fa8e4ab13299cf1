package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.LatestFollowingPage
import com.solvirel.domain.entities.NavigationDestinations.NoteDeletionWarning

// One class serving several use cases; caseIndex selects which one, and the meaning of
// context and navigator depends on it.
class ContinuationOwner2(
    context: Repository,
    navigator: Navigator,
    logger: Logger2,
    val caseIndex: Int,
) : BaseUseCase<Any?, Any?>(
    logger = logger
) {

    /**
     * Kept as Any because its type depends on caseIndex. Each branch casts it, so a caseIndex
     * paired with the wrong argument fails with ClassCastException.
     */
    val context: Any = context

    val navigator: Any = navigator

    /**
     * Chosen once per instance; any caseIndex not listed here gets BlockUserResult. Except for
     * cases 4 and 11, it is also what getFallbackResult returns.
     */
    val dataSource: Any = when (caseIndex) {
        18 -> Auth0ServerResult
        19 -> AuthenticatedUrlResult
        21 -> ContentBoundariesResult
        24 -> NoteCreateResult(false)
        28 -> SaveDocumentPromptResult.PRIMARY
        else -> BlockUserResult
    }

    val logTag: String = when (caseIndex) {
        18 -> "CaseToNavigateAuth0ServerImpl"
        19 -> "CaseToNavigateAuthenticatedUrlImpl"
        21 -> "CaseToGoOverReaderContentBoundariesImpl"
        24 -> "CaseToNavigateNoteCreate"
        28 -> "CaseToNavigateSaveDocumentPromptImpl"
        else -> "CaseToBlockUserImpl"
    }

    /**
     * Cases 4 and 11 have their own fallbacks (CommandResult and false); every other case falls
     * back to dataSource.
     */
    override fun getFallbackResult(): Any? {
        return when (caseIndex) {
            4 -> CommandResult
            11 -> false
            else -> dataSource
        }
    }

    override fun getUseCaseName(): String {
        return logTag
    }

    override suspend fun handleRequest(request: Any?): Any? {
        // Each branch casts request to the type its case expects; any other request type throws
        // ClassCastException instead of being ignored.
        return when (caseIndex) {
            0 -> {
                val dataItem = request as AnalyticsEvent
                sendAnalyticsEvent(dataItem)
            }
1 -> {
                val dataItem = request as ResultRequest
                fetchAndMapResult(dataItem)
            }
2 -> {
                val dataItem = request as BlockUserRequest
                blockUser(dataItem)
            }
3 -> {
                perform()
            }
4 -> {
                val dataItem = request as CommandRequest
                handleCommand(dataItem)
            }
5 -> {
                val dataItem = request as UndoFeedbackRequest
                undoFeedback(dataItem)
            }
6 -> {
                val dataItem = request as DeleteAnnotationRequest
                deleteAnnotation(dataItem)
            }
7 -> {
                val dataItem = request as AudioItemsRequest
                fetchAudioItems(dataItem)
            }
8 -> {
                val dataItem = request as ShareableDocument
                try {
                    // Joins the parts with "/": base "B", segment "s" and documentId 7 give
                    // "B/s/7".
                    ShareUrl(
                        shareBaseUrl((context as Repository).cacheWriter) + "/" + toPathSegment(dataItem.shareType.key) + "/" + dataItem.documentId,
                    )
                } catch (error: ApiException) {
                    val errorDetails = error.apiError
                    // Only errors with no apiError, or whose apiError is not expected, are logged.
                    // Either way the case returns EmptyFormat instead of rethrowing.
                    if (errorDetails == null || !errorDetails.isExpected) {
                        (navigator as Logger2).logError(
                            error,
                            logTag,
                            "Unexpected error getting share url"
                        )
                    }
                    EmptyFormat
                }
            }
9 -> {
                perform()
            }
10 -> {
                perform()
            }
11 -> {
                perform()
            }
12 -> {
                perform()
            }
13 -> {
                val dataItem = request as SuggestionEvent
                // Read once before branching so both event kinds report the same session id.
                val sessionId = (navigator as Repository).getSessionId()
                when (dataItem) {
                    is SuggestionsCancelledEvent -> {
                        (context as AnalyticsTracker).logEvent(
                            "SUGGESTED_QUERY_CANCELLED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    // As an expression this when must cover every
                                    // SearchRecentSource value, so adding a value stops
                                    // compilation until it is mapped here.
                                    SearchRecentSource.RECENT_SUGGESTION -> "recent_search"
                                    SearchRecentSource.API_SUGGESTION -> "query_suggester"
                                },
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }

                    is SuggestionTapped -> {
                        (context as AnalyticsTracker).logEvent(
                            "SUGGESTED_QUERY_TAPPED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    SearchRecentSource.RECENT_SUGGESTION -> "recent_search"
                                    SearchRecentSource.API_SUGGESTION -> "query_suggester"
                                },
                                "query" to dataItem.suggestionText,
                                "tracking_id" to dataItem.trackingId,
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }
                }
                // Returned for both event kinds once the event has been logged.
                SuggestionEventLogged
            }
14 -> {
                val dataItem = request as SearchActionRequest
                handleSearchAction(dataItem)
            }
15 -> {
                val dataItem = request as SearchEventRequest
                logSearchEvent(dataItem)
            }
16 -> {
                val dataItem = request as SearchFilterEventRequest
                logSearchFilterEvent(dataItem)
            }
17 -> {
                val dataItem = request as SleepTimerSheetEvent
                logSleepTimerSheetEvent(dataItem)
            }
18 -> {
                perform()
            }
19 -> {
                val dataItem = request as AuthenticatedUrlRequest
                openAuthenticatedWebpage(dataItem)
            }
20 -> {
                val dataItem = request as CollectionRequest
                navigateToCollection(dataItem)
            }
21 -> {
                perform()
            }
22 -> {
                val dataItem = request as DictionaryPageRequest
                openDictionaryPage(dataItem)
            }
23 -> {
                onLatestFollowingRowTapped()
            }
24 -> {
                val dataItem = request as NoteCreateRequest
                navigateToCreateNotes(dataItem)
            }
25 -> {
                perform()
            }
26 -> {
                val dataItem = request as OmniMenuTap
                handleOmniMenuTapped(dataItem)
            }
27 -> {
                val dataItem = request as SearchNavigationRequest
                navigateToSearch(dataItem)
            }
28 -> {
                perform()
            }
else -> {
                perform()
            }
        }
    }

    suspend fun onLatestFollowingRowTapped(): LatestFollowingTapResult {
        return try {
            // The tap is logged only when navigate returns true. An exception from navigate or
            // logEvent yields IGNORED, so nothing reaches the caller.
            if ((navigator as Navigator).navigate(LatestFollowingPage)) {
                (context as AnalyticsTracker).logEvent(
                    "LIBRARY_LATEST_FOLLOWING_ROW_TAPPED",
                    mapOf("source" to "saved_following"),
                )
                LatestFollowingTapResult.HANDLED
            } else {
                LatestFollowingTapResult.IGNORED
            }
        } catch (e: Exception) {
            LatestFollowingTapResult.IGNORED
        }
    }

    suspend fun getAnnotationText(readerType: ReaderType, annotationId: Long?): String? {
        val repository = context as Repository
        return when (readerType) {
            ReaderType.EPUB_READER -> {
                // The label of the first annotation since annotationId wins; if there is none, the
                // reader's current selection is used.
                if (annotationId != null) {
                    firstValueOrNull(repository.fetchAnnotationsSince(annotationId))?.label
                        ?: firstValueOrNull(repository.observeReaderStatus())?.selectedText
                } else {
                    firstValueOrNull(repository.observeReaderStatus())?.selectedText
                }
            }

            // SOLVIREL_READER yields an empty string, not null, so callers can tell it apart from
            // unsupported readers.
            ReaderType.SOLVIREL_READER -> {
                ""
            }

            else -> {
                logger.logWarning(
                    logTag,
                    "Annotation fragments is missing for this reader type. Please implement the other readers."
                )
                null
            }
        }
    }

    suspend fun showNoteDeletionWarning(annotation: AnnotationEntry, relatedAnnotations: List<AnnotationEntry>) {
        (context as Repository).pendingNoteDeletion = AnnotationDeletion(annotation.id, null, false, null)
        (navigator as Navigator).navigate(NoteDeletionWarning)
        // Only the main annotation id goes into the pending deletion; the related ids are just
        // logged.
        val relatedIds = relatedAnnotations.map { it.id }
        logger.logInfo(
            logTag,
            "Show warning before trying to delete the annotation ${annotation.id} and its associated annotations $relatedIds"
        )
    }

    suspend fun markAsFinished(d: Int) {
        // Unlike most cases, this one uses navigator as the Repository.
        val repository = navigator as Repository
        val f = repository.getPageList(d)
        // A null action list skips both actions, but the cached list for d is still cleared below.
        if (f?.contains(LibraryAction.MARK_AS_FINISHED) == true) {
            repository.markFinished(listOf(d))
        }

        if (f?.contains(LibraryAction.SAVE_TO_LIBRARY) == true) {
            // The library save applies only when SAVE_TO_LIBRARY is offered, independently of the
            // finished mark.
            repository.saveToLibrary(listOf(d), repository.audioTimeDisplay())
        }

        // Always cleared, even when no action applied, so the next getPageList(d) is not served
        // from this cache.
        repository.setCachedList(d, null)
    }

    suspend fun markAsUnfinished(d: Int) {
        val repository = navigator as Repository
        val f = repository.getPageList(d)
        if (f?.contains(LibraryAction.MARK_AS_UNFINISHED) == true) {
            repository.markUnfinished(listOf(d))
        }

        repository.setCachedList(d, null)
    }

    /**
     * The success message is shown only after blockUser returns; if it throws, no navigation
     * happens.
     */
    suspend fun blockUserById(userId: Int) {
        (context as Repository).blockUser(userId)
        (navigator as Navigator).navigate(EphemeralMessage(EphemeralMessageType.USER_BLOCKED_SUCCESS))
    }

}
