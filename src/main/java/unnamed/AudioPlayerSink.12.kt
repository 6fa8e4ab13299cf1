package unnamed

import com.solvirel.domain.entities.NavigationDestinations.FablePlusWelcomeModal
import com.solvirel.domain.entities.NavigationDestinations.RemoveReviewConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.domain.entities.NavigationDestinations.SolvirelCancelSubscription

class AudioPlayerSink(
    val repository: Any,
    val navigator: Any,
    val collaborator: Any,
    val logTag: String,
) : UseCase() {

    suspend fun openNextDocument(input: OpenNextDocumentRequest): OpenNextDocumentResult {
        return try {
            // Only DomainException is turned into a failure result. Any other exception reaches
            // the caller.
            when ((repository as RepositoryImpl).fetchDocument(input.docId).type) {

                AudioPlayerBooks.Audiobook,
                AudioPlayerBooks.Book,
                AudioPlayerBooks.Tablebook -> {
                    (collaborator as BookPageOpener).fetchBookPage(
                        input.docId,
                        true,
                        true,
                        "end_of_reading",
                        null,
                    ).start()
                    OpenNextDocumentResult.OpenNextDocumentSuccess
                }

                AudioPlayerBooks.Snapbook -> {
                    (navigator as AudioPlayerSink).emit(
                        EndOfReadingReferrer(
                            input.docId,
                            "end_of_reading",
                        ),
                    )
                    OpenNextDocumentResult.OpenNextDocumentSuccess
                }

                // An unknown type is reported as failure without opening anything.
                AudioPlayerBooks.Unknown -> {
                    appLogger.warn(logTag, "Failure to open next document from end of reading - unknown or unreadable type")
                    OpenNextDocumentResult.OpenNextDocumentFailure

                }
            }
        } catch (exception: DomainException) {
            appLogger.error( exception,  logTag, "Failure to open next document from end of reading")
            OpenNextDocumentResult.OpenNextDocumentFailure
        }
    }

    suspend fun navigateToCancelSubscription(): Boolean {
        val repository = this.repository as RepositoryImpl
        val subscriptionCancelUrl = if (repository.subscriptionType == SubscriptionType.PREMIUM) {

            (repository.buildCancelUrl()).replace("solvirel", "everand")
        } else {

            repository.buildCancelUrl()
        }
        val readerTitle = repository.fetchReaderTitle()
        val sessionQuery = repository.buildSessionQuery()
        // Both prepare steps run before navigation, whatever navigateTo returns.
        repository.prepareCancelSubscription()
        repository.prepareCancelSubscriptionTracking()
        return (navigator as Navigator).navigateTo(
            SolvirelCancelSubscription(
                readerTitle,
                sessionQuery,
                subscriptionCancelUrl,
            )
        )
    }

    suspend fun removeReviewOrVote(event: RemoveReviewRequest): RemoveReviewResult {
        val navigator = this.navigator as Navigator
        val repository = this.repository as RepositoryImpl
        try {
            // Either branch may yield a null id. That returns RemoveReviewError before any
            // feedback lookup.
            val documentId = when (event) {
                is RemoveReviewRequest.RemoveReviewFromDocument -> repository.drmAccessFlow().firstOrThrow()?.id
                is RemoveReviewRequest.RemoveReviewById -> event.documentId
            } ?: run {
                appLogger.error(logTag, "Can't save user review or vote for a document with id null")

                return RemoveReviewResult.RemoveReviewError
            }

            val existingReview = repository.fetchFeedbackBatch(documentId).firstValueOrNull()
            // With no review or vote for the document, nothing is tracked or submitted.
            if (existingReview == null) {
                appLogger.error(
                    logTag,
                    "Can't remove remove or vote for a document that doesn't have a review or vote yet",
                )

                return RemoveReviewResult.RemoveReviewError
            }
            // Only an e-text review opens the confirmation dialog and returns Pending without
            // deleting. A vote on that path is only logged and then falls through to immediate
            // deletion.
            when (event.uiResourcesState()) {
                RemoveReviewDocumentType.RemoveReviewDocumentUiEtextType -> when (existingReview) {
                    is UserReview -> {

                        val removeReviewDialogUiPlan = RemoveReviewConfirmationDialog(documentId = documentId)
                        navigator.navigateTo(removeReviewDialogUiPlan)
                        return RemoveReviewResult.RemoveReviewPending
                    }

                    is UserVote -> {
                        appLogger.info(
                            logTag,
                            "The review form can only interacts with reviews, but is trying to delete a vote",
                        )
                    }
                }

                else -> {}
            }

            appLogger.debug(logTag, "Remove user review or vote for document ${documentId}")

            // A vote has no text, so text_length and word_length are both 0. A review with empty
            // text also reports 0.
            val text = (existingReview as? UserReview)?.text
            val reviewLength = text?.length ?: 0
            val wordLength = text?.let { countWords(it) } ?: 0

            (collaborator as Analytics).trackEvent(
                "REVIEW_DELETED",
                mapOf(
                    "rating" to existingReview.rating,
                    "text_length" to reviewLength,
                    "word_length" to wordLength,
                    "rating_type" to existingReview.ratingType,
                ),
            )
            // The deletion event is tracked before submitReview runs, so it is still sent if
            // submitReview throws.
            val deleteFlow = repository.submitReview(existingReview)
            when (event.uiResourcesState()) {
                // Only the by-id e-text type navigates back after deletion.
                RemoveReviewDocumentType.RemoveReviewByIdUiEtextType -> navigator.navigateTo(ReturnBackUpSiteMap(null))
                else -> {}
            }
            return RemoveReviewResult.RemoveReviewSuccess(deleteFlow)
        } catch (exception: DomainException) {
            appLogger.error(exception, logTag, "Failure to remove review or note for document $event")
            return RemoveReviewResult.RemoveReviewError
        }
    }

    suspend fun showFablePlusWelcomeModal(): PrerollWelcomeModalResult {
        // When navigateTo returns false, FablePlusWelcomeSkipped is returned and preferences are
        // left untouched.
        val didUpdate = (navigator as Navigator).navigateTo(FablePlusWelcomeModal)
        return if (didUpdate) {
            val repository = this.repository as RepositoryImpl
            val exceptionClass = DomainException::class
            try {
                PreferenceStore.put(
                    "solvirel_preferences",
                    "has_seen_fable_plus_welcome_modal",
                    true,
                )
            } catch (exception: Exception) {
                // The seen flag is written only after navigation reports success, so a skipped
                // modal is never marked as seen. A failed write is passed to rethrowAs with
                // DomainException::class instead of returning a result.
                repository.rethrowAs(exception, exceptionClass)
            }
            PrerollWelcomeModalResult.FablePlusWelcomeShown
        } else {
            PrerollWelcomeModalResult.FablePlusWelcomeSkipped
        }
    }

}
