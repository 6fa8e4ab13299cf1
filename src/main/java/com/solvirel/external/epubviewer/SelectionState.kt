package com.solvirel.external.epubviewer

 /**
  * isInSelectionMode is fixed per subtype: only ClearSelection is false, every other state keeps
  * selection mode on.
  */
 sealed class SelectionState(val isInSelectionMode: Boolean) {

        /**
         * Highlight has been selected
         */
        data class HighlightSelected(val highlightId: Int) : SelectionState(true)

        /**
         * Selection has been cleared
         */
        object ClearSelection : SelectionState(false)

        /**
         * Carries no data; as an object, every use is the same instance.
         */
        object ReverseHandles : SelectionState(true)

        /**
         * The selection handles should be shown or hidden.
         */
        data class ToggleHandleVisibility(val isVisible: Boolean) : SelectionState(true)

        /**
         * Something about the native handles has changed, so the UI needs to update
         */
        data class HandleUiChange(
            val selectedText: String?,
            val startHandleX: Float,
            val startHandleY: Float,
            val endHandleX: Float,
            val endHandleY: Float,
            val allowSearch: Boolean
        ) : SelectionState(true)
    }
