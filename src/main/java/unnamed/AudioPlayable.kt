/*
 * Holds the values for one playable audio item; as a data class, its equals, hashCode and copy
 * cover all thirteen fields, and @JvmField exposes each as a plain Java field.
 */
package unnamed

data class AudioPlayable constructor(
    @JvmField val docId: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val notificationArtUri: String,
    @JvmField val audioRequest: ConfigStore,
    @JvmField val chapters: List<Any?>,
    @JvmField val startPosition: Long,
    @JvmField val playbackSpeed: Float,
    @JvmField val prevDocumentId: Int?,
    @JvmField val nextDocumentId: Int?,
    @JvmField val fileSizeBytes: Long,
    @JvmField val session: AudioSession,
    @JvmField val isDownloaded: Boolean,
)
