package com.solvirel.external.epubviewer.impl

import unnamed.AppUtils2

internal suspend fun onGetReferencePageFromBlock(physicalPage: Int) {
    // Logs the physical page under the same tag as the other callbacks.
    AppUtils2.logInfoWithTag("EpubViewerListener", "Reference Page $physicalPage")
    TODO()
}
