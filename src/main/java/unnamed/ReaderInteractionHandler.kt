/*
 * Turns reader interaction events into view-model side effects by acting as the collector of an
 * event flow. For each event, emit logs it and then updates the view model's live state, hides or
 * shows the HUD, starts a navigation use case or launches work in the view model's scope. The
 * selection state in pendingLive and the dictionary result in dictionaryResultLive are read and
 * written across several branches, so the order in which events arrive sets what the definition
 * panel shows.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.external.epubviewer.EpubViewerPresenter.ReaderInteractionEvent
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * This class consumes event and does side effects depending on the event type
 * */
@InternalCoroutinesApi
class ReaderInteractionHandler(
    val viewModel: EpubReaderFragmentViewModel
) : FlowCollector<ReaderInteractionEvent> {

    /**
     * Runs once per collected event; launched branches return at once, while the use-case branches
     * suspend the collector until they finish.
     */
    override suspend fun emit(event: ReaderInteractionEvent) {
        val dictionaryResultLive = viewModel.dictionaryResultLive
        val pendingLive = viewModel.pendingLive
        viewModel.logger.logInfo(TAG, "Reader Interaction $event")

        when (event) {
            ReaderInteractionEvent.ReaderInitialized -> {
                viewModel.logger.logInfo(TAG, "Epub Reader Initializaing")
            }
            ReaderInteractionEvent.ReaderReady -> {
                viewModel.logger.logInfo(TAG, "Epub Reader Ready")
            }
            is ReaderInteractionEvent.HudToggle -> {
                if (event.isVisible == null) {
                    // The HUD is hidden only when justify, night mode and bold font all report
                    // isVisible; any false gives SHOW_AFTER_REQUEST_FROM_READER. These three live
                    // values must be set before this event arrives.
                    val newVisibility = if (viewModel.justifyLive.value!!.isVisible) {
                        if (viewModel.nightModeLive.value!!.isVisible) {
                            if (viewModel.fontBoldLive.value!!.isVisible) {
                                HudVisibility.HIDE
                            } else {
                                HudVisibility.SHOW_AFTER_REQUEST_FROM_READER
                            }
                        } else {
                            HudVisibility.SHOW_AFTER_REQUEST_FROM_READER
                        }
                    } else {
                        HudVisibility.SHOW_AFTER_REQUEST_FROM_READER
                    }
                    viewModel.toggleHud(newVisibility)
                    // If no selection state exists yet, this leaves it null.
                    pendingLive.value = pendingLive.value?.copy(showDefinition = false)
                } else {
                    viewModel.toggleHud(if (event.isVisible) HudVisibility.SHOW_SELECTION_MODE else HudVisibility.HIDE_SELECTION_MODE)
                }
            }
            is ReaderInteractionEvent.NoteIconTap -> {
                // Exactly one id opens that note directly; zero or several ids go to the notes
                // list.
                if (event.noteIds.size == 1) {
                    UseCaseRunner.callSuspend(viewModel.caseToNavigateNoteEditor, NavigateNoteEditorRequest(noteId = event.noteIds[0], false))
                } else {
                    UseCaseRunner.callSuspend(viewModel.caseToNavigateNotes, NoteIdsRequest(event.noteIds))
                }
            }
            is ReaderInteractionEvent.ImageTap -> {
                UseCaseRunner.callSuspend(viewModel.caseToHandleImageTap,
                    Input2(
                        url = event.url,
                        currentBlock = viewModel.highlightsState.value?.currentBlock ?: 0,
                        docId = viewModel.docId,
                        left = event.imageLocation.left,
                        top = event.imageLocation.top,
                        right = event.imageLocation.right,
                        bottom = event.imageLocation.bottom
                    )
                )
                // The HUD is hidden after the image use case has finished.
                viewModel.toggleHud(HudVisibility.HIDE)
            }
            is ReaderInteractionEvent.SelectionModeChange -> {
                // With no explicit flag, highlighting is allowed only while no dictionary result
                // is stored; e.g. a stored result with a null flag gives canHighlight false and
                // showDefinition true.
                val canHighlight = event.isHighlightable ?: (dictionaryResultLive.value == null)
                pendingLive.value =
                    ReaderSelectionState(event.isInSelectionMode, event.isInSelectionMode,
                        showDefinition = !canHighlight,
                        canHighlight = canHighlight)
            }
            is ReaderInteractionEvent.HighlightTap -> {
                dictionaryResultLive.value = event.highlightId
                // A tap with no prior selection state builds one in selection mode showing the
                // definition.
                pendingLive.value = pendingLive.value?.copy(showDefinition = true, canHighlight = false) ?: ReaderSelectionState(true, true,
                    showDefinition = true, canHighlight = false)
            }
            is ReaderInteractionEvent.HighlightUnselected -> {
                // The toast gets hasDictionary true only when the toast state exists and says so.
                viewModel.toastLive.value = DictionaryEvent(viewModel.toastState.value?.hasDictionary == true)
                dictionaryResultLive.value = null
                pendingLive.value = pendingLive.value?.copy(showDefinition = false) ?: ReaderSelectionState(false, false,
                    showDefinition = false, canHighlight = false)
                viewModel.pendingSelection = null
            }
            is ReaderInteractionEvent.ShowOrDownloadDictionary -> {
                val word = event.word
                // Stored even when null, which clears any earlier pending word.
                viewModel.pendingSelection = word
                if (word != null) {
                    // Launched so the dictionary load does not block further events.
                    viewModel.viewModelScope.launch {
                        DictionaryLoadCoroutine(viewModel, word).callSuspend(Unit)
                    }
                }
            }
            is ReaderInteractionEvent.ScrollBeyondBoundaries -> {
                // Also launched, so collection continues while the continuation runs.
                viewModel.viewModelScope.launch {
                    EpubReaderActionContinuation(viewModel).callSuspend(Unit)
                }
            }
            is ReaderInteractionEvent.PageChangeStart -> {
                viewModel.toggleHud(HudVisibility.HIDE)
            }
            else -> viewModel.logger.logWarning(TAG, "Todo: $event")
        }
    }

    /**
     * Log lines from this handler appear under the view model's tag.
     */
    companion object {
        private const val TAG = "EpubReaderFragmentViewModel"
    }
}
