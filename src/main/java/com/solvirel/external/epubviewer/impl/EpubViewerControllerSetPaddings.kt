/*
 * Passes column paddings and notch height to the viewer in that argument order.
 */
package com.solvirel.external.epubviewer.impl

internal suspend fun EpubViewerController.setPaddings(
    top: Int,
    bottom: Int,
    left: Int,
    right: Int,
    notchesHeight: Int
) {
    execute("mobileAppUI.setColumnPadding($top, $bottom, $left, $right, $notchesHeight)")
}
