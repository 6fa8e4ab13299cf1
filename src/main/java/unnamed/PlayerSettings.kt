package unnamed

/**
 * The audio player settings screen's state (PlayerSettingsViewModel.settingsStore, shown by
 * PlayerSettingsContent): the playback speed, whether the progress bar follows the chapter or the
 * whole audiobook, how the time is shown, the skip interval (and whether it is the default one),
 * three switches and whether the audio settings banner shows.
 */
data class PlayerSettings(
    @JvmField val playbackSpeed: Float,
    @JvmField val progressBarMode: AudiobookUnlockType,
    @JvmField val timeDisplayMode: TimeDisplayMode,
    @JvmField val skipSeconds: Int,
    @JvmField val useDefaultSkip: Boolean,
    @JvmField val streamOnWifiOnly: Boolean,
    @JvmField val downloadOnWifiOnly: Boolean,
    @JvmField val autoplayEnabled: Boolean,
    @JvmField val showAudioSettings: Boolean,
)

/** How the audio player shows the time: the time left, or the share already listened to. */
enum class TimeDisplayMode {
    TIME_REMAINING,
    PERCENTAGE_COMPLETE,
}
