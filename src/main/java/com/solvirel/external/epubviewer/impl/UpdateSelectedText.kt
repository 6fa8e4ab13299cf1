/*
 * Stores the latest selected text on the reader status as a copied value, so collectors of the
 * state flow see a new status.
 */
package com.solvirel.external.epubviewer.impl

import unnamed.Logger

internal fun updateSelectedText(
    listener: EpubViewerControllerListener,
    text: String,
) {
    Logger.i("EpubViewerListener", "Get Selected Text $text")
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            selectedText = text,
        )
}
