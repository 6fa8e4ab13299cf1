package unnamed

/**
 * A request to CaseToShareDocumentImpl (DocumentActionCase.kt): share the document being read
 * ([ShareCurrentDocument]) or the one with [ShareDocumentById.id]. [source] picks the analytics event
 * logged before sharing (none when null); [isBook] goes into the end-of-reading event as is.
 */
sealed class ShareRequest(
    val source: ShareSource?,
    val isBook: Boolean?,
)

/** Shares the repository's current document. */
class ShareCurrentDocument(source: ShareSource?, isBook: Boolean?) : ShareRequest(source, isBook)

/** Shares the document with [id]. */
class ShareDocumentById(val id: Int, source: ShareSource?, isBook: Boolean?) : ShareRequest(source, isBook)

/** Where a share was started: the end-of-reading screen or the audio player. */
enum class ShareSource {
    END_OF_READING,
    AUDIO_PLAYER,
}
