package unnamed

/** The audio player generations; this app runs "v3" (sent as the survey attribute audio_version). */
enum class AudioPlayerVersion(val value: String) {
    V3("v3"),
}
