package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageChangeSource

/**
 * Has the UX navigate to the specified block.
 *
 * @param source the reason for the page change
 * @param block the block to transition to
 * @param animated whether or not to animate this transition
 */
internal fun EpubViewerController.goToPageBlock(
    source: EpubPageChangeSource,
    block: Int,
    animated: Boolean
) {
    // animated is written as the Kotlin text true or false, which is also a valid script literal.
    execute("android.onNewPageChangeSource(${source.name.toQuotedString()});mobileAppUI.gotoBlock(${block}, $animated)")
}
