/*
 * Holds optional audio playback diagnostics. Every field defaults to null, so callers fill in only
 * what they have, and data-class equality compares all eleven fields.
 */
package unnamed

data class AudioDiagnostics(
    val docId: Int? = null,
    val isDownloaded: Boolean? = null,
    val urlMatch: Boolean? = null,
    val domainMismatch: String? = null,
    val recovery: RecoveryInfo? = null,
    val error: ErrorDiagnostics? = null,
    val drm: DrmResult? = null,
    val selectedBitrate: Int? = null,
    val selectedCodec: String? = null,
    val selectedSampleRate: Int? = null,
    val streamKeyCount: Int? = null,
)
