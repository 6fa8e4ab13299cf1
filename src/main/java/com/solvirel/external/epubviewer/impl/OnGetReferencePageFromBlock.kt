/*
 * Logs the physical page number received from the bridge under the listener tag.
 */
package com.solvirel.external.epubviewer.impl

import unnamed.Logger

internal suspend fun onGetReferencePageFromBlock(physicalPage: Int) {
    Logger.logInfoWithTag("EpubViewerListener", "Reference Page $physicalPage")
    TODO()
}
