/*
 * Turns one kind of audio player setting change into an analytics event plus a persisted setting,
 * with the player also updated for speed and skip length. A numeric case index picks both the name
 * reported through useCaseName and the branch that handleRequest runs, so each instance serves
 * exactly one setting. Every setter first takes the current player state from the audio state flow
 * and logs an event only when that state is non-null. It then writes the new value through the
 * settings gateway.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class AudioSettingCase(
    private val settingsGateway: Repository,
    private val audioPlayer: AudioPlayerController,
    private val analytics: AnalyticsTracker5?,
    logger: Logger,
    private val caseIndex: Int
) : BaseUseCase(logger) {

    private val result: Unit = Unit

    // The case index selects which setting this instance handles.
    private var caseName: String = when (caseIndex) {
        1 -> "CaseToSetAutoplay"
        3 -> "CaseToSetProgressBarSetting"
        4 -> "CaseToSetTimeDisplaySetting"
        5 -> "CaseToSetWifiSettings"
        else -> "CaseToSetAudioSkipDistance"
    }

    /**
     * Builds the playback speed instance with index 2, which the primary constructor maps to the
     * skip distance name, so the name is replaced after delegation.
     */
    constructor(
        analytics: AnalyticsTracker5?,
        audioPlayer: AudioPlayerController,
        settingsGateway: Repository,
        logger: Logger
    ) : this(settingsGateway, audioPlayer, analytics, logger, 2) {
        caseName = "CaseToSetPlaybackSpeed"
    }

    /**
     * The request is cast unchecked, so a request of the wrong type for this index throws a
     * ClassCastException here. Index 2 accepts any Number, for example an Int 2 becomes 2.0f.
     */
    override suspend fun handleRequest(request: Any?): Any? = when (caseIndex) {
        0 -> setSkipDistance(request as SkipDistance)
        1 -> setAutoplay(request as AutoplaySetting)
        2 -> setPlaybackSpeed((request as Number).toFloat())
        3 -> setProgressBar(request as ProgressBarSetting)
        4 -> setTimeDisplay(request as TimeDisplaySetting)
        else -> setWifiSettings(request as DownloadOption)
    }

    /**
     * Always Unit, because every setter returns Unit and the result field never changes.
     */
    override val fallbackResult: Any get() = result

    override val useCaseName: String get() = caseName

    suspend fun setPlaybackSpeed(speed: Float) {
        // Reads the state before the gateway write, so source_value carries the multiplier that
        // was current before this change.
        val state = audioPlayer.audioState().firstOrNull()
        if (state != null) {
            LogSink.logEvent2(
                analytics, 
                "AUDIO_SPEED_CHANGE", 
                mapOf(
                    "status" to speed, 
                    "doc_id" to state.docId, 
                    "page" to "audio_player", 
                    "source_value" to state.playbackSpeedMultiplier, 
                    "destination_value" to speed, 
                    "doc_session" to state.audioSession.uuid, 
                    "reader_version" to "v3"
                ), 
                false, 
                null, 
                28
            )
        }
        // This method has no try block, so a gateway failure propagates to the caller and the
        // player is not adjusted.
        settingsGateway.setPlaybackSpeed(speed)
        val player = audioPlayer.audioPlayer
        Logger.debug("AudioPlayerImpl", "Adjusting playback speed to $speed")
        // Applies the speed on the player's own dispatcher, and skips it when no underlying player
        // exists yet.
        withContext(player.dispatcher) {
            player.player?.setPlaybackSpeed(speed)
        }
    }

    /**
     * Logs the interval in seconds, but persists it in milliseconds and passes seconds to the
     * player. For example, state 30000 ms moving to 15 s logs source_value 30 and
     * destination_value 15.
     */
    suspend fun setSkipDistance(distance: SkipDistance) {
        try {
            val state = audioPlayer.audioState().firstOrNull()
            if (state != null) {
                LogSink.logEvent2(
                    analytics, 
                    "AUDIO_SKIP_INTERVAL_CHANGE", 
                    mapOf(
                        "status" to distance.skipDistanceSeconds, 
                        "doc_id" to state.docId, 
                        "page" to "audio_player", 
                        "source_value" to state.skipDistanceMillis / 1000L, 
                        "destination_value" to distance.skipDistanceSeconds, 
                        "doc_session" to state.audioSession.uuid, 
                        "reader_version" to "v3"
                    ), 
                    false, 
                    null, 
                    28
                )
            }
            // Integer arithmetic, so 15 seconds is stored as 15000.
            val milliseconds = distance.skipDistanceSeconds * 1000
            settingsGateway.setJumpInterval(milliseconds)
            audioPlayer.setSkipLength(distance.skipDistanceSeconds)
        } catch (ex: ApiException) {
            // Only ApiException is caught, and the player keeps its old skip length when the
            // gateway write fails before setSkipLength runs.
            logger.logError(caseName, "The data gateway failed to take the audio skip distance setting")
        }
    }

    /**
     * Toggles the stored flag and ignores any value carried by the setting argument.
     */
    suspend fun setAutoplay(setting: AutoplaySetting) {
        try {
            if (setting !is AutoplaySetting) {
                throw AppRuntimeException(0)
            }
            val isAutoplayEnabled = settingsGateway.observeState2().firstOrNull() as Boolean?
            val newValue = isAutoplayEnabled == null || !isAutoplayEnabled
            val state = audioPlayer.audioState().firstOrNull()
            if (state != null) {
                LogSink.logEvent2(
                    analytics, 
                    "AUTOPLAY_SETTINGS_TOGGLE", 
                    mapOf(
                        "doc_id" to state.docId, 
                        "doc_session" to audioPlayer.currentTitle, 
                        "page" to "audio_player", 
                        "reader_version" to "v3"
                    ), 
                    false, 
                    null, 
                    28
                )
            }
            // The event is logged before this write, so it is recorded even if the write then
            // fails with an ApiException.
            settingsGateway.setAutoplayEnabled(newValue)
        } catch (ex: ApiException) {
            logger.logError(caseName, "Cannot set autoplay option in settings")
        }
    }

    suspend fun setProgressBar(setting: ProgressBarSetting) {
        try {
            val state = audioPlayer.audioState().firstOrNull()
            if (state != null) {
                // Maps the boolean to an event label, so true logs "chapter" and false logs
                // "full_audiobook".
                val status = if (setting.showChapterProgress) "chapter" else "full_audiobook"
                LogSink.logEvent2(
                    analytics, 
                    "AUDIO_PROGRESS_BAR_SETTING_CHANGE", 
                    mapOf(
                        "status" to status, 
                        "doc_id" to state.docId, 
                        "page" to "player_settings", 
                        "doc_session" to state.audioSession.uuid, 
                        "reader_version" to "v3"
                    ), 
                    false, 
                    null, 
                    28
                )
            }
            // Persists even when no player state was available and no event was logged.
            settingsGateway.setShowChapterProgress(setting.showChapterProgress)
        } catch (ex: ApiException) {
            logger.error(ex, caseName, "Failed to set progress bar setting")
        }
    }

    suspend fun setTimeDisplay(setting: TimeDisplaySetting) {
        try {
            val state = audioPlayer.audioState().firstOrNull()
            if (state != null) {
                // Maps the boolean to an event label, so true logs "time_remaining" and false logs
                // "percentage_complete".
                val status = if (setting.showTimeRemaining) "time_remaining" else "percentage_complete"
                LogSink.logEvent2(
                    analytics, 
                    "AUDIO_TIME_DISPLAY_SETTING_CHANGE", 
                    mapOf(
                        "status" to status, 
                        "doc_id" to state.docId, 
                        "page" to "player_settings", 
                        "doc_session" to state.audioSession.uuid, 
                        "reader_version" to "v3"
                    ), 
                    false, 
                    null, 
                    28
                )
            }
            settingsGateway.setAudioTimeShowsRemaining(setting.showTimeRemaining)
        } catch (ex: ApiException) {
            logger.error(ex, caseName, "Failed to set time display setting")
        }
    }

    /**
     * Only StreamOnWifiOnly and DownloadOnWifiOnly are handled. Any other DownloadOption throws
     * AppRuntimeException, which this catch does not handle, so it reaches the caller.
     */
    suspend fun setWifiSettings(setting: DownloadOption) {
        try {
            val state = audioPlayer.audioState().firstOrNull()
            if (state != null) {
                val baseStatus = when (setting) {
                    is StreamOnWifiOnly -> "stream_wifi_only"
                    is DownloadOnWifiOnly -> "download_wifi_only"
                    else -> throw AppRuntimeException(0)
                }
                val wifiOnly = when (setting) {
                    is StreamOnWifiOnly -> setting.wifiOnly
                    is DownloadOnWifiOnly -> setting.wifiOnly
                    else -> throw AppRuntimeException(0)
                }
                // Joins the variant label and flag, so StreamOnWifiOnly with wifiOnly true becomes
                // "stream_wifi_only:true".
                val status = "$baseStatus:$wifiOnly"
                LogSink.logEvent2(
                    analytics, 
                    "AUDIO_WIFI_SETTING_CHANGE", 
                    mapOf(
                        "status" to status, 
                        "doc_id" to state.docId, 
                        "page" to "player_settings", 
                        "doc_session" to state.audioSession.uuid, 
                        "reader_version" to "v3"
                    ), 
                    false, 
                    null, 
                    28
                )
            }
            // Repeats the type dispatch, because the checks above run only when a player state
            // exists.
            when (setting) {
                is StreamOnWifiOnly -> settingsGateway.setAudioStreamOnWifiOnly(setting.wifiOnly)
                is DownloadOnWifiOnly -> settingsGateway.setDownloadWifiOnly(setting.wifiOnly)
                else -> throw AppRuntimeException(0)
            }
        } catch (ex: ApiException) {
            logger.error(ex, caseName, "Failed to set WiFi settings")
        }
    }
}
