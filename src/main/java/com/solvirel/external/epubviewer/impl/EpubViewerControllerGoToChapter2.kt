package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageChangeSource

/**
 * Has the book's UX navigate to the specified chapter.
 *
 * @param chapter index of chapter to transition to, or null for the book's default chapter
 * @param source the reason for the page change
 */
internal fun EpubViewerController.goToChapter(chapter: Int?, source: EpubPageChangeSource) {
    // The page-change source is sent before navigating; a null chapter is resolved in script by
    // defaultBookChapter().
    execute("android.onNewPageChangeSource(${source.name.toQuotedString()});mobileAppUI.gotoChapter(${chapter ?: "mobileAppUI.defaultBookChapter()"})")
}
