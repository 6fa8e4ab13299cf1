/*
 * Three suspend extensions on EndOfPreviewViewModel carry out the end-of-preview screen's work.
 * One fetches the header module and hands its data to an event loop. One dispatches the action
 * held in the current state to the matching save, remove, unlock or upsell use case. One forwards
 * an upsell text click.
 */
package unnamed

import com.solvirel.app.reader0.R

internal suspend fun EndOfPreviewViewModel.documentActionFirst(): Unit {
    val caseResult = caseToViewEndOfPreviewHeaderModule(Unit)

    when (caseResult) {
        is HeaderAvailable -> EventStamp.forEachEvent(caseResult.data, ViewModelSuspendBlock(this, null, 23))
        HeaderUnavailable -> Unit
    }
}

internal suspend fun EndOfPreviewViewModel.documentActionSecond(): Unit {
    // The cast allows null, so a missing state reaches the null branch and does nothing.
    val uiState = state.currentValue() as EndOfPreviewState?
    when (val action = uiState?.action) {
        is SaveToLibraryAction -> {
            val result = caseToSaveDocumentToLibrary(
                SaveDocumentParams(
                    action.documentId,
                    24,
                    MetricsSource.end_of_preview,
                    null,
                    false
                )
            )
            // Only a result equal to SaveSucceeded shows a message; any other outcome is silent.
            if (result == SaveSucceeded) {
                snacker.send(resources.getString(R.string.added_to_library))
            }
        }
        is RemoveFromLibraryAction -> {
            val result = caseToRemoveDocumentFromLibrary(
                RemoveDocumentParams(action.documentId, 56, MetricsSource.end_of_preview, null, false)
            )
            // As with saving, the remove message appears only for RemoveSucceeded.
            if (result == RemoveSucceeded) {
                snacker.send(resources.getString(R.string.remove_from_library))
            }
        }
        is UnlockDocumentAction -> {
            caseToUnlockDocument(
                UnlockDocumentParams(action.documentId, action.source, true, setOf(DefaultUnlockOption))
            )
        }
        is AccountUpsellAction -> {
            caseToNavigateToAccountUpsell(
                AccountUpsellParams(action.origin, action.target)
            )
        }
        NoAction,
        null -> Unit
    }
}

internal suspend fun EndOfPreviewViewModel.documentActionThird(): Unit {
    caseToHandleUpsellTextClick(Unit)
}
