package unnamed

/**
 * Where the offline DRM data of an audio document (playback URL, JWT token, licence server...)
 * is loaded from, by document id.
 */
interface OfflineAudioDrmSource {
    suspend fun load(docId: Int): OfflineAudioDrmEntity
}
