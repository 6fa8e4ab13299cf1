package com.solvirel.external.epubviewer.impl

/**
 * Requests preview metadata for the given character offsets; the result comes back
 * through `android.onGetPreviewMetadataFromCharacterOffset`.
 */
internal fun EpubViewerController.getPreviewMetadataFromCharacterOffset(
    minCharacterOffset: Int,
    maxCharacterOffset: Int
) {
    // minCharacterOffset is passed twice to previewFromOffset, and both offsets are also passed to
    // the callback with the JSON result.
    execute("android.onGetPreviewMetadataFromCharacterOffset(JSON.stringify(mobileAppUI.previewFromOffset(${minCharacterOffset}, ${maxCharacterOffset}, ${minCharacterOffset})), ${minCharacterOffset}, ${maxCharacterOffset})")
}
