/*
 * Moves a selection handle in the viewer, identified by handleIndex, to the given left and bottom.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubTextSelectionHandle

internal suspend fun EpubViewerController.setTextSelectionHandlePosition(handle: EpubTextSelectionHandle, left: Float, bottom: Float) {
    execute("mobileAppUI.setHandlePosition(${handle.handleIndex}, $left, $bottom)")
}
