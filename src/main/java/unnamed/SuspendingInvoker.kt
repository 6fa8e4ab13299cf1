/*
 * Loads the stored entity for an id and copies its playback, token and licence fields into an
 * AudiobookTokenInfo.
 */
package unnamed

class SuspendingInvoker(val delegate: OfflineAudioDrmSource) {
    suspend operator fun invoke(id: Int): AudiobookTokenInfo {
        val entity = delegate.load(id)
        return AudiobookTokenInfo(
            entity.docId,
            entity.playbackUrl,
            entity.token,
            entity.licenseServerUrl,
            entity.merchantMetadata,
            entity.headerTokenExpireTimeSec
        )
    }
}
