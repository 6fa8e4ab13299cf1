/*
 * Converts the bridge's answer about whether a character offset lies beyond the preview into a
 * location validity value on the listener.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubLocationValidity
import unnamed.Logger

/**
 * Handles character offset beyond preview boundary result.
 * Publishes the validity of the character offset location.
 */
internal suspend fun onGetIfCharacterOffsetBeyondPreview(
    listener: EpubViewerControllerListener,
    charOffset: Int,
    isBeyondPreview: Boolean,
) {
    Logger.logInfoWithTag("EpubViewerListener", "Char offset $charOffset is beyond preview boundaries : $isBeyondPreview")
    val targetLocation = EpubLocation.CharacterOffset(charOffset)
    // Each call replaces the stored value: offset 500 with true becomes InvalidOutOfBounds
    // wrapping CharacterOffset(500), while false gives Valid wrapping that same location.
    listener._locationValidityCheckFlowHot.value =
        if (isBeyondPreview) {
            EpubLocationValidity.InvalidOutOfBounds(targetLocation)
        } else {
            EpubLocationValidity.Valid(targetLocation)
        }
}
