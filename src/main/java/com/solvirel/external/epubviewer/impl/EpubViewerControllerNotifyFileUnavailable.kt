/*
 * Reports a file failure to the viewer; errorCode is inserted unquoted, as a number.
 */
package com.solvirel.external.epubviewer.impl

internal suspend fun EpubViewerController.notifyFileUnavailable(fileName: String, errorCode: Int) {
    val fileNameEscaped = fileName.toQuotedString()
    execute("mobileAppUI.fileUnavailable($fileNameEscaped, $errorCode)")
}
