package unnamed

/**
 * Where an audio control came from, as the analytics "page" value (its name is sent as is,
 * e.g. PagingInput.pageSource.name): the system media controls, the audio player screen or the
 * mini player.
 */
@Suppress("EnumEntryName")
enum class AnalyticsType {
    audio_player,
    control_center,
    miniplayer,
}
