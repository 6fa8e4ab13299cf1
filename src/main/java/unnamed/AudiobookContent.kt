package unnamed

/**
 * What a jump-back document holds of an audiobook ([JumpBackDocument.content]): its [audio].
 * UseCaseHandler case 6 flags the chapter the reader is on only when the audio is chaptered.
 */
data class AudiobookContent(val audio: AudiobookAudio)

/**
 * An audiobook's audio: the [source] it plays from, [ChapteredAudioSource] for an audiobook split
 * in chapters (AudiobookData.isChapterized), null for one played as a whole.
 */
data class AudiobookAudio(val source: ChapteredAudioSource?)

/** The source of an audiobook played chapter by chapter. */
object ChapteredAudioSource
