/*
 * Turns a note-icon tap, given as a bracketed id string, into a NoteIconTap event on the
 * listener's interaction flow.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter
import unnamed.Logger

class OnNotesTapped(
    private val listener: EpubViewerControllerListener,
    private val noteIds: String
) {

    /**
     * Parsing happens inside run, so toLong throws on any element that is not a plain integer,
     * including the single empty element that "[]" splits into.
     */
    suspend fun run() {
        Logger.logInfo("EpubViewerListener", "Note tapped, $noteIds")
        // noteIds arrives as a bracketed, comma-separated list such as "[1,2,3]"
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.NoteIconTap(
            noteIds.removePrefix("[").removeSuffix("]").split(',').map { it.toLong() }
        ))
    }

}
