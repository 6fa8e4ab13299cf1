/*
 * Debounces highlight taps so that only the last tap within 200 ms reaches handleHighlightTap.
 */
package com.solvirel.external.epubviewer.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun debounceHighlightTap(scope: CoroutineScope, listener: EpubViewerControllerListener, highlightClientId: String?) {
    // Cancelling the stored job drops any earlier tap still waiting out its delay.
    EpubViewerControllerListener.highlightDebounceJob?.cancel()
    // A null or non-numeric id becomes null, which handleHighlightTap treats as a deselection.
    val clientId = highlightClientId?.toIntOrNull()
    EpubViewerControllerListener.highlightDebounceJob =
        scope.launch {
            delay(200L)
            handleHighlightTap(listener = listener, clientId = clientId)
        }
}
