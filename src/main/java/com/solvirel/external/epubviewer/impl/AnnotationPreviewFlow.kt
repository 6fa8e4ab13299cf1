package com.solvirel.external.epubviewer.impl

import unnamed.Emitter

/**
 * Emits null into the annotation preview collector.
 */
internal suspend fun annotationPreviewFlow(
    collector: Emitter,
) {
    // Null is the only value emitted here, so collectors must accept a null preview.
    collector.emit(null)
}
