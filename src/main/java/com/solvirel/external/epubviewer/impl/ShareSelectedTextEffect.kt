/*
 * Marks the given text as selected for sharing in the listener's reader status, and logs the text
 * first.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerSelectionMode
import unnamed.Logger

internal class ShareSelectedTextEffect(
    private val text: String,
    private val listener: EpubViewerControllerListener
) {
    fun run() {
        Logger.logInfoWithTag("EpubViewerListener", "Share Text: $text")
        // The copy keeps every other status field as it was and replaces only the mode and the
        // text.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            selectedTextMode = EpubViewerSelectionMode.SHARE,
            selectedText = text
        )
    }

}
