package com.solvirel.external.epubviewer.impl

import unnamed.Logger

/**
 * Handles end of content notification.
 * Sets a new EpubViewerStatus with the updated end-of-content state.
 */
internal suspend fun onEndOfContent(
    listener: EpubViewerControllerListener,
    endOfContent: Boolean,
) {
    Logger.logInfoWithTag("EpubViewerListener", "End of Content $endOfContent")
    // Only endOfContent is replaced; copy() keeps all other status fields as they currently are.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            isAtEndOfContent = endOfContent,
        )
}
