/*
 * Lookup result: a nullable document, its library membership and optional playback progress.
 */
package unnamed

import com.solvirel.api.models.Document

data class DbDocumentResult(
    val document: Document?,
    val isInLibrary: Boolean,
    val progress: PlaybackProgress?,
)
