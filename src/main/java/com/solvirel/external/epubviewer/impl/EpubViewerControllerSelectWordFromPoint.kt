/*
 * Asks the viewer to select the word at coordinates x, y.
 */
package com.solvirel.external.epubviewer.impl

internal suspend fun EpubViewerController.selectWordFromPoint(x: Float, y: Float) {
    execute("mobileAppUI.selectWordFromPoint($x, $y)")
}
