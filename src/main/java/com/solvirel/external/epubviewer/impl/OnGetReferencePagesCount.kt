package com.solvirel.external.epubviewer.impl

import unnamed.Logger

/**
 * Handles reference page count callback.
 * Sets a new EpubViewerStatus with the updated reference page count.
 */
internal suspend fun onGetReferencePagesCount(
    listener: EpubViewerControllerListener,
    pageCount: Int,
) {
    Logger.logInfoWithTag("EpubViewerListener", "Reference page count $pageCount")
    // Only referencePageCount changes; the rest of the status is copied from the current value.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(referencePagesCount = pageCount)
}
