/*
 * Defines how a reader view and its controller talk: the view is attached through registerView,
 * selection actions are plain calls, and everything the reader reports comes back as
 * ReaderInteractionEvent values on interactionEventFlow.
 */
package com.solvirel.external.epubviewer

import android.graphics.Rect
import kotlinx.coroutines.flow.Flow


interface EpubViewerPresenter {

    val interactionEventFlow: Flow<ReaderInteractionEvent>

    fun registerView(view: EpubView)
    
    fun clearSelection()

    fun fetchSelectedTextClipboard()

    fun fetchSelectedTextSearch()

    fun fetchSelectedTextShare()
    
    fun showSelectionTextHandles(shouldShowHandles : Boolean)
    
    /**
     * The private constructor lets only the nested types below extend this class, but because it
     * is not sealed, a when over these events still needs an else branch.
     */
    abstract class ReaderInteractionEvent private constructor() {
        object ReaderInitialized : ReaderInteractionEvent()

        object ReaderReady : ReaderInteractionEvent()

        data class EpubProgressRestore(val newCharOffset: Int) : ReaderInteractionEvent()

        /**
         * Reader HUD is toggled
         */
        data class HudToggle(val isVisible: Boolean? = null) : ReaderInteractionEvent()

        /**
         * Selection mode changes
         * isInSelectionMode - whether selection is active or not
         * isHighlightable - whether it is highlightable.
         */
        data class SelectionModeChange(
            val isInSelectionMode: Boolean,
            val isHighlightable: Boolean? = null
        ) :
            ReaderInteractionEvent()

        /**
         * A highlight has been tapped
         */
        data class HighlightTap(val highlightId: Int) : ReaderInteractionEvent()

        /**
         * Highlight has been unselected
         */
        object HighlightUnselected : ReaderInteractionEvent()

        object PageChangeStart : ReaderInteractionEvent()

        object PageChangeEnd : ReaderInteractionEvent()

        object PageJumped : ReaderInteractionEvent()

        object ScrollBeyondBoundaries : ReaderInteractionEvent()

        // Pairs the tapped image's url with a Rect for its location.
        data class ImageTap(val url: String, val imageLocation: Rect) : ReaderInteractionEvent()

        // Holds a list, so a single tap can carry several note ids.
        data class NoteIconTap(val noteIds: List<Long>) : ReaderInteractionEvent()

        data class ShowOrDownloadDictionary(val word: String) : ReaderInteractionEvent()

    }
}
