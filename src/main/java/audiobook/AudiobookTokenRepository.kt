package audiobook

import com.solvirel.dataia.room.model.DbOfflineAudioDrm

/**
 * The audiobook playback token and DRM data the download and token-refresh workers need: the
 * playback URL, its token and expiry, and the Widevine license server with its merchant metadata.
 */
interface AudiobookTokenRepository {
    /** The DRM data for [docId] (the one stored for offline use, refreshed when needed). */
    suspend fun fetchAudioDrm(docId: Int): DbOfflineAudioDrm

    /** Fetches new DRM data for [docId] from the server and stores it for offline use. */
    suspend fun refreshAudioDrm(docId: Int): DbOfflineAudioDrm
}
