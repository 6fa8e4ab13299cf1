/*
 * Contract for a view that wraps a WebView and exposes selection-mode changes as a flow of
 * nullable events, with setup taking a listener and an untyped state flow.
 */
package com.solvirel.external.epubviewer

import android.webkit.WebView

import kotlinx.coroutines.flow.Flow

interface EpubView {

    val webView: WebView
    val selectingStateEvents: Flow<SelectingModeEvent?>

    fun setup(listener: SelectionModeChangedListener, selectingStateFlow: Flow<*>)

    fun setSelectionHandleVisibility(isVisible: Boolean)

    fun clearSelection()

    /**
     * Carries the mode and handle visibility; the moved and cleared flags default to false.
     */
    data class SelectingModeEvent(
        val isInSelectingMode: Boolean,
        val handleVisibility: Boolean,
        val isHandleMoved: Boolean = false,
        val isSelectionCleared: Boolean = false
    )

}
