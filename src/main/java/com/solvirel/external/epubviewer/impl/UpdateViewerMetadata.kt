/*
 * Copies the viewer's reported font scale, column size, font name and font-version flag into the
 * reader status in a single copy, so collectors see all five change together as one new value.
 */
package com.solvirel.external.epubviewer.impl

import unnamed.Logger

internal fun updateViewerMetadata(
    listener: EpubViewerControllerListener,
    currentFontScale: Float,
    currentColumnWidth: Float,
    currentColumnHeight: Float,
    areFontsV2Available: Boolean,
    currentFontName: String,
) {
    Logger.i("EpubViewerListener", "Epub Viewer Metadata received.")
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            currentFontScale = currentFontScale,
            currentColumnWidth = currentColumnWidth,
            currentColumnHeight = currentColumnHeight,
            areFontsV2Available = areFontsV2Available,
            currentFontName = currentFontName,
        )
}
