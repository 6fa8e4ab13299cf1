package unnamed

/**
 * A document as the audio start and auto-advance read it (AccountRepository.observeDocument): its id
 * and the access the listener has to it, from its restrictions' access level.
 */
class DocumentEntry(val docId: Int, val status: AudioAccessStatus)

/** The listener's access to a document's audio. */
sealed class AudioAccessStatus {
    companion object {
        /** The status for [access]'s level: full, preview, else none (no access or unknown). */
        @JvmStatic
        fun of(access: AccessStatus): AudioAccessStatus = when (access.level) {
            AccessStatus.LEVEL_FULL_ACCESS -> FullAccessStatus
            AccessStatus.LEVEL_PREVIEW_ACCESS -> PreviewAccessStatus
            else -> NoAccessStatus
        }
    }
}

/** The whole title may be played. */
object FullAccessStatus : AudioAccessStatus()

/** Only the preview may be played. */
object PreviewAccessStatus : AudioAccessStatus()

/** No access, or the level is unknown: treated as no access. */
object NoAccessStatus : AudioAccessStatus()
