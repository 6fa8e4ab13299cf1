package unnamed

/**
 * The EPUB reader scrolled past the book's boundaries (ReaderInteractionHandler, on
 * ScrollBeyondBoundaries): runs CaseToGoOverReaderContentBoundaries (ContinuationOwner2 case 21,
 * AppComponent.annotationBlockCoordinatorVariant21), which takes a preview to its end-of-preview
 * page (the audio player's or the EPUB reader's) and leaves a full document where it is.
 */
class EpubReaderActionContinuation(private val viewModel: EpubReaderFragmentViewModel) {
    suspend fun callSuspend(@Suppress("UNUSED_PARAMETER") input: Unit) {
        val result = UseCaseRunner.execute(AppContainer.component.annotationBlockCoordinatorVariant21(), Unit)
        viewModel.logger.logInfo("EpubReaderFragmentViewModel", "Scrolled beyond the book's boundaries: $result")
    }
}
