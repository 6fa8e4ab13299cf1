package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageChangeSource

/**
 * Has the UX sync viewer to the provided character offset.
 *
 * @param source the reason for the page change
 * @param characterOffset the character offset to go to
 */
internal fun EpubViewerController.goToCharacterOffset(
    source: EpubPageChangeSource,
    characterOffset: Int
) {
    // The source is sent first in the same script, so it is set before the offset jump.
    execute("android.onNewPageChangeSource(${source.name.toQuotedString()});mobileAppUI.goToCharacterOffset(${characterOffset})")
}
