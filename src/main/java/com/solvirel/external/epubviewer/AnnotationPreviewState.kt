package com.solvirel.external.epubviewer

/**
 * Class to pass state of what text a preview popup should be displaying
 */
data class AnnotationPreviewState(
    val charOffset: Int,
    val referencePage: Int,
    val previewMetaJson: String?,
    val preview: String? = null,
    val type: EpubPreviewType? = null
)
