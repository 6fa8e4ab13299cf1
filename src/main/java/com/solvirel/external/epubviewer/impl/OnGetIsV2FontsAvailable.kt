package com.solvirel.external.epubviewer.impl

import unnamed.Logger

/**
 * Handles V2 fonts availability notification.
 * Sets a new EpubViewerStatus with updated v2FontsAvailable.
 */
internal suspend fun onGetIsV2FontsAvailable(
    listener: EpubViewerControllerListener,
    areAvailable: Boolean,
) {
    Logger.logInfoWithTag("EpubViewerListener", "Fonts available $areAvailable")
    // Only v2FontsAvailable changes; every other status field is copied from the current value.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(areFontsV2Available = areAvailable)
}
