package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageChangeSource

/**
 * Has the UX navigate to the given reference page.
 *
 * @param source the reason for the page change
 * @param page the reference page to go to
 */
internal fun EpubViewerController.goToReferencePage(source: EpubPageChangeSource, page: Int) {
    // As with the other navigation calls, the source is recorded first, then the reference page
    // jump runs.
    execute("android.onNewPageChangeSource(${source.name.toQuotedString()});mobileAppUI.goToReferencePage(${page})")
}
