/*
 * Runs one presenter action for the progress-out-of-bounds dialog when invoked as a suspend lambda
 * on a CoroutineScope. caseIndex 0 defers to invokeCaseZero, which reads the presenter's reason,
 * reader type and documentId to pick upsell, unlock or back navigation. caseIndex 1 navigates
 * back, and any other value resets reading progress.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.presentationia.dialogs.reader.ProgressOutOfBoundsDialogPresenter
import kotlinx.coroutines.CoroutineScope

// Coroutine body for the progress-out-of-bounds dialog; caseIndex picks which presenter action runs.
class ProgressOutOfBoundsCoroutine(
    private val presenter: ProgressOutOfBoundsDialogPresenter,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored and only caseIndex decides the action, so a negative index or
     * one above 1 both reach the reset branch.
     */
    override suspend operator fun invoke(coroutineContextProvider: CoroutineScope) {
        when (caseIndex) {
            0 -> invokeCaseZero()
            1 -> presenter.caseToNavigateToSimpleDestination(ReturnBackUpSiteMap(null))
            else -> presenter.caseToResetReadingProgress(Unit)
        }
    }

    private suspend fun invokeCaseZero() = when (presenter.progressOutOfBoundsReason) {
        ProgressOutOfBoundsReason.ID_DOCUMENT_LOADING_ERROR -> presenter.caseToNavigateToAccountUpsell(
            AccountUpsellInput(
                presenter.documentId,
                AppScreen.END_OF_PREVIEW,
                when (presenter.readerType) {
                    // ACX readers get the audiobook action, and every other reader type gets
                    // redeem book.
                    ReaderType.ACX -> AccountFlowAction.LISTEN_TO_AUDIOBOOK
                    else -> AccountFlowAction.REDEEM_BOOK
                }
            )
        )
        // The unlock request asks for a reload after success and to show only once fully loaded.
        ProgressOutOfBoundsReason.NO_FULL_ACCESS -> presenter.caseToUnlockDocument(
            ForDocument(
                documentId = presenter.documentId,
                previewType = TypeExtension.toPreviewType(presenter.readerType),
                showWhenFullyLoaded = true,
                onSuccessPostUnlock = listOf(ReloadAction)
            )
        )
        // FULL_ACCESS does nothing, and any unlisted reason falls back to the same back navigation
        // as caseIndex 1.
        ProgressOutOfBoundsReason.FULL_ACCESS -> Unit
        else -> presenter.caseToNavigateToSimpleDestination(ReturnBackUpSiteMap(null))
    }
}
