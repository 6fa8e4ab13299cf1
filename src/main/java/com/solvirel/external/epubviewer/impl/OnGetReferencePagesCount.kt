package com.solvirel.external.epubviewer.impl

import unnamed.HashUtils

/**
 * Handles reference page count callback.
 * Sets a new EpubViewerStatus with the updated reference page count.
 */
internal suspend fun onGetReferencePagesCount(
    listener: EpubViewerControllerListener,
    pageCount: Int,
) {
    HashUtils.logIntWithTag(pageCount, "Reference page count ", "EpubViewerListener")
    // Only referencePageCount changes; the rest of the status is copied from the current value.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(referencePageCount = pageCount)
}
