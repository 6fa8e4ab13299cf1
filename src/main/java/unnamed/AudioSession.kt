/*
 * Holds the fixed set of values a playback session is built from and gives it value semantics.
 * equals, hashCode and toString are written out by hand over every constructor property, so
 * sessions built from equal values compare equal, hash alike and print alike. No property can be
 * reassigned after construction. A property added to the constructor has to be added to all three
 * methods, or the methods will disagree about which sessions are the same.
 */
package unnamed

/**
 * Represents everything the audio engine needs to know about the document it's playing.
 */
class AudioSession(
    val docId: Int,
    val title: String,
    val subtitle: String,
    val notificationArtUri: String,
    val documentType: DocumentType,
    val audioStreamEntity: AudioStreamSummary?,
    val isAbridged: Boolean,
    val chapters: List<*>,
    val playlistUrl: String,
    val playlistToken: String,
    val playlistExpireDateSeconds: Long?,
    val offlineDrmExpireTimeSeconds: Long,
    val hasWidevineDrm: Boolean,
    val widevineDrmLicenseServerUrl: String?,
    val widevineDrmHeaders: Map<String, String>?,
    val systemPermissions: SystemPermissions,
    val audioContentSource: DocKind,
    val activePreviewThreshold: Long?,
    val prevDocumentId: Int?,
    val nextDocumentId: Int?,
    val lastKnownProgress: TrackedReadingProgress?,
    val offsetToStartPlaybackAtMillis: Long,
    val shouldPlayWhenInitialized: Boolean,
    val progressToRestore: TrackedReadingProgress?,
    val uuid: String,
    val fileSizeBytes: Long,
    val playbackSpeedMultiplier: Float,
    val isDownloaded: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: a session always equals itself without walking the fields.
        if (this === other) return true
        // Also rejects null, since null is not an AudioSession; the class is final, so no subclass
        // can make equality asymmetric.
        if (other !is AudioSession) return false

        // Fields are compared in declaration order and the first mismatch returns false; the order
        // only affects how soon a difference is found, not the result.
        if (docId != other.docId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (notificationArtUri != other.notificationArtUri) return false
        if (documentType != other.documentType) return false
        if (audioStreamEntity != other.audioStreamEntity) return false
        if (isAbridged != other.isAbridged) return false
        // List equality is element by element in order, so the same chapters in a different order
        // make two sessions unequal.
        if (chapters != other.chapters) return false
        if (playlistUrl != other.playlistUrl) return false
        if (playlistToken != other.playlistToken) return false
        if (playlistExpireDateSeconds != other.playlistExpireDateSeconds) return false
        if (offlineDrmExpireTimeSeconds != other.offlineDrmExpireTimeSeconds) return false
        if (hasWidevineDrm != other.hasWidevineDrm) return false
        if (widevineDrmLicenseServerUrl != other.widevineDrmLicenseServerUrl) return false
        // Map equality ignores entry order but needs the same keys and values; a null map is not
        // equal to an empty one.
        if (widevineDrmHeaders != other.widevineDrmHeaders) return false
        if (systemPermissions != other.systemPermissions) return false
        if (audioContentSource != other.audioContentSource) return false
        if (activePreviewThreshold != other.activePreviewThreshold) return false
        if (prevDocumentId != other.prevDocumentId) return false
        if (nextDocumentId != other.nextDocumentId) return false
        if (lastKnownProgress != other.lastKnownProgress) return false
        if (offsetToStartPlaybackAtMillis != other.offsetToStartPlaybackAtMillis) return false
        if (shouldPlayWhenInitialized != other.shouldPlayWhenInitialized) return false
        if (progressToRestore != other.progressToRestore) return false
        if (uuid != other.uuid) return false
        if (fileSizeBytes != other.fileSizeBytes) return false
        // compareTo rather than == on Float: NaN then equals NaN and 0.0f differs from -0.0f,
        // matching Float.hashCode below, which hashes by bit pattern; e.g. two sessions at speed
        // 1.5f compare 0 and stay equal.
        if (playbackSpeedMultiplier.compareTo(other.playbackSpeedMultiplier) != 0) return false
        if (isDownloaded != other.isDownloaded) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with docId itself and folds in each property by multiplying by 31, in the
        // same order as equals; Int overflow simply wraps.
        var result = docId
        // Worked step: with docId 3 and a title hash of h, result becomes 93 + h.
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + notificationArtUri.hashCode()
        result = 31 * result + documentType.hashCode()
        // A null nullable property adds 0, so null and a value hashing to 0 contribute the same;
        // equals still tells them apart.
        result = 31 * result + (audioStreamEntity?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + isAbridged.hashCode()
        result = 31 * result + chapters.hashCode()
        result = 31 * result + playlistUrl.hashCode()
        result = 31 * result + playlistToken.hashCode()
        result = 31 * result + (playlistExpireDateSeconds?.hashCode() ?: 0)
        result = 31 * result + offlineDrmExpireTimeSeconds.hashCode()
        result = 31 * result + hasWidevineDrm.hashCode()
        result = 31 * result + (widevineDrmLicenseServerUrl?.hashCode() ?: 0)
        result = 31 * result + (widevineDrmHeaders?.hashCode() ?: 0)
        result = 31 * result + systemPermissions.hashCode()
        result = 31 * result + audioContentSource.hashCode()
        result = 31 * result + (activePreviewThreshold?.hashCode() ?: 0)
        result = 31 * result + (prevDocumentId?.hashCode() ?: 0)
        result = 31 * result + (nextDocumentId?.hashCode() ?: 0)
        result = 31 * result + (lastKnownProgress?.hashCode() ?: 0)
        result = 31 * result + offsetToStartPlaybackAtMillis.hashCode()
        result = 31 * result + shouldPlayWhenInitialized.hashCode()
        result = 31 * result + (progressToRestore?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + fileSizeBytes.hashCode()
        result = 31 * result + playbackSpeedMultiplier.hashCode()
        result = 31 * result + isDownloaded.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property as name=value in declaration order; nullable values print as null
        // and collections use their own toString.
        return "AudioSession(" +
            "docId=$docId, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "notificationArtUri=$notificationArtUri, " +
            "documentType=$documentType, " +
            "audioStreamEntity=$audioStreamEntity, " +
            "isAbridged=$isAbridged, " +
            "chapters=$chapters, " +
            "playlistUrl=$playlistUrl, " +
            "playlistToken=$playlistToken, " +
            "playlistExpireDateSeconds=$playlistExpireDateSeconds, " +
            "offlineDrmExpireTimeSeconds=$offlineDrmExpireTimeSeconds, " +
            "hasWidevineDrm=$hasWidevineDrm, " +
            "widevineDrmLicenseServerUrl=$widevineDrmLicenseServerUrl, " +
            "widevineDrmHeaders=$widevineDrmHeaders, " +
            "systemPermissions=$systemPermissions, " +
            "audioContentSource=$audioContentSource, " +
            "activePreviewThreshold=$activePreviewThreshold, " +
            "prevDocumentId=$prevDocumentId, " +
            "nextDocumentId=$nextDocumentId, " +
            "lastKnownProgress=$lastKnownProgress, " +
            "offsetToStartPlaybackAtMillis=$offsetToStartPlaybackAtMillis, " +
            "shouldPlayWhenInitialized=$shouldPlayWhenInitialized, " +
            "progressToRestore=$progressToRestore, " +
            "uuid=$uuid, " +
            "fileSizeBytes=$fileSizeBytes, " +
            "playbackSpeedMultiplier=$playbackSpeedMultiplier, " +
            "isDownloaded=$isDownloaded" +
            ")"
    }
}
