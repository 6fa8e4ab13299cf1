/*
 * Contract for moving the reader by character offset, chapter, page block, reference page or
 * single page. Every call suspends and records where the navigation came from through an
 * EpubPageChangeSource.
 */
package com.solvirel.external.epubviewer

interface EpubViewerNavigator {

    suspend fun restorePosition(characterOffset: Int, navigationSource: EpubPageChangeSource)

    suspend fun goToCharacterOffset(characterOffset: Int, navigationSource: EpubPageChangeSource)

    /**
     * chapterIndex is nullable, unlike every other target in this interface.
     */
    suspend fun goToChapter(chapterIndex: Int?, navigationSource: EpubPageChangeSource)

    /**
     * The Boolean flag chooses whether a page is created from the block.
     */
    suspend fun goToPageBlock(pageBlockIndex: Int, shouldCreatePageFromBlock: Boolean, navigationSource: EpubPageChangeSource)

    suspend fun goToReferencePage(referencePage: Int, navigationSource: EpubPageChangeSource)

    suspend fun goToNextPage(navigationSource: EpubPageChangeSource)

    suspend fun goToPreviousPage(navigationSource: EpubPageChangeSource)
}
