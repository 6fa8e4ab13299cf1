package com.solvirel.external.epubviewer.impl

import unnamed.Logger

internal fun updateViewerMetadata(
    listener: EpubViewerControllerListener,
    fixedLayout: Float,
    spreadIndex: Float,
    spreadPageCount: Float,
    isRightAlignedSpread: Boolean,
    totalPages: String,
) {
    Logger.i("EpubViewerListener", "Epub Viewer Metadata received.")
    // All five layout fields go in one assignment, so collectors see them change together rather
    // than one at a time.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            fixedLayout = fixedLayout,
            spreadIndex = spreadIndex,
            spreadPageCount = spreadPageCount,
            isRightAlignedSpread = isRightAlignedSpread,
            totalPages = totalPages,
        )
}
