/*
 * Stores the viewer's visible bookmarks string unparsed in the reader status, replacing the
 * previous value with a copied status.
 */
package com.solvirel.external.epubviewer.impl

import unnamed.Logger

internal fun updateVisibleBookmarks(
    listener: EpubViewerControllerListener,
    bookmarks: String,
) {
    Logger.i("EpubViewerListener", "Got visible bookmarks $bookmarks")
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            visibleBookmarks = bookmarks,
        )
}
