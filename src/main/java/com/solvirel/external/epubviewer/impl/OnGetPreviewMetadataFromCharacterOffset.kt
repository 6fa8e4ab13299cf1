/*
 * Packages preview metadata returned for a character offset, together with its reference page,
 * into an AnnotationPreviewState and emits it on the listener's annotation preview flow.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.AnnotationPreviewState
import unnamed.Logger

/**
 * Handles preview metadata from character offset callback.
 * Emits the annotation preview state.
 */
internal suspend fun onGetPreviewMetadataFromCharacterOffset(
    listener: EpubViewerControllerListener,
    previewText: String,
    charOffset: Int,
    referencePage: Int,
) {
    Logger.logInfoWithTag("EpubViewerListener", "PreviewMetadata char off: $previewText")
    // The preview text is passed on unchanged as previewMetaJson, with no parsing here.
    listener._annotationPreviewFlow.emit(
        AnnotationPreviewState(
            charOffset = charOffset,
            referencePage = referencePage,
            previewMetaJson = previewText,
        ),
    )
}
