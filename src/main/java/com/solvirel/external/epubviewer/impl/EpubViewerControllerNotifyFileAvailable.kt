/*
 * Tells the viewer script that a file is ready by calling mobileAppUI.fileAvailable with both
 * arguments quoted.
 */
package com.solvirel.external.epubviewer.impl

internal suspend fun EpubViewerController.notifyFileAvailable(fileName: String, fileTitle: String) {
    val fileNameEscaped = fileName.toQuotedString()
    val fileTitleEscaped = fileTitle.toQuotedString()
    execute("mobileAppUI.fileAvailable($fileNameEscaped, $fileTitleEscaped)")
}
