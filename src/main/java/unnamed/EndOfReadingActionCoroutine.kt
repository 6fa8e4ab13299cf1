/*
 * Handles a click on the end-of-reading module. A caseIndex of 0 runs the call to action; any
 * other index runs the upsell-text handler. For index 0, the button style in the view model's
 * itemsState picks which view model case to invoke. Each of those branches first takes the series
 * id from the module entity, which is cast to EndOfReadingHeaderModuleEntity.
 */
package unnamed

class EndOfReadingActionCoroutine(private val caseIndex: Int, private val viewModel: ItemViewModel) {
    suspend fun invokeSuspend() {
        when (this.caseIndex) {
            0 -> {
                // The cast is to a nullable type, so a null state gives a null ctaAction and falls
                // into the empty null branch.
                val ctaAction = (this.viewModel.itemsState.value as EndOfReadingModuleNextDocumentModel?)?.ctaAction
                when (ctaAction) {
                    ButtonStyle.FILLED -> {
                        val caseToOpenNextDocument = viewModel.caseToOpenNextDocumentFromEndOfReading
                        // If seriesInfo or its id is null, the `?: let { …; return }` logs a
                        // message and leaves invokeSuspend before any case is invoked.
                        val nextDocSeriesId = (viewModel.getModuleEntity() as EndOfReadingHeaderModuleEntity).document.seriesInfo?.id ?: let { viewModel.logger.log("EndOfReadingHeaderModuleViewModel", "Next document series id is null, cannot remove document from library", null); return }
                        caseToOpenNextDocument.invoke(DocIdInput(nextDocSeriesId))
                    }
                    ButtonStyle.OUTLINED, ButtonStyle.TEXT -> {
                        // The same early return guards this inline id lookup, so the save toggle
                        // never receives a missing id.
                        viewModel.caseToToggleDocSavedLibrary.invoke(ByDocId((viewModel.getModuleEntity() as EndOfReadingHeaderModuleEntity).document.seriesInfo?.id ?: let { viewModel.logger.log("EndOfReadingHeaderModuleViewModel", "Next document series id is null, cannot remove document from library", null); return}, FeedModuleType.end_of_reading, false))
                    }
                    ButtonStyle.TONAL -> {
                        val caseToUnlockDocument = viewModel.caseToUnlockDocument
                        val nextDocSeriesId = (viewModel.getModuleEntity() as EndOfReadingHeaderModuleEntity).document.seriesInfo?.id ?: let { viewModel.logger.log("EndOfReadingHeaderModuleViewModel", "Next document series id is null, cannot unlock document", null); return }
                        // This path also logs and returns early on a missing id, and it passes the
                        // unlock request with an action list of OpenEpubNextInSeriesAction.
                        caseToUnlockDocument.invoke(ForDocument(nextDocSeriesId, PreviewType.END_OF_READING, true, listOf(OpenEpubNextInSeriesAction)))
                    }
                    // No call to action in the current state: nothing to do
                    null -> {}
                }
            }
            else -> {
                // Every caseIndex except 0, such as 1 or -1, reaches this call.
                viewModel.caseToHandleUpsellTextClick.invoke(Unit)
            }
        }
    }
}
