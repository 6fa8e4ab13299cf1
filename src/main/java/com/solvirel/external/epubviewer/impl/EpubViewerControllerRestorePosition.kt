/*
 * One script first sets the page-change source, then restores the position at index.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageChangeSource

internal suspend fun EpubViewerController.restorePosition(source: EpubPageChangeSource, index: Int) {
    execute("android.onNewPageChangeSource(${source.name.toQuotedString()});mobileAppUI.restorePosition($index)")
}
