/*
 * Pairs a preview string with the kind of preview it holds.
 */
package com.solvirel.external.epubviewer

data class EpubPreviewMetadata(
    val type: EpubPreviewType,
    val preview: String
)
