package unnamed

suspend fun AudioPlayerViewModel.skipForward(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.SKIP_FORWARD, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.skipBackward(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.SKIP_BACKWARD, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.openPlayerSettings(): Any? =
    openSettingsAction.handleCommand(OpenSettingsRequest(PlayerSettingsSource.PLAYER))

suspend fun AudioPlayerViewModel.showHints(): Any? = showHintsAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.reportScreen(): Any? = screenReporter.handleCommand(ScreenReport("audio_player"))

suspend fun AudioPlayerViewModel.closePlayer(): Any? = closePlayerAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.openSpeed(): Any? = openSpeedAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.openSleepTimer(): Any? = openSleepTimerAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.refresh() {
    refreshPlayback()
}

suspend fun AudioPlayerViewModel.playPauseTapped(): Any? =
    chapterNavigator.handleCommand(PagingInput(PlaybackAction.PLAY_PAUSE, AnalyticsType.audio_player))

suspend fun AudioPlayerViewModel.forwardTapped(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.NEXT, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.backTapped(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.PREVIOUS, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.seekToCurrent() {
    // Reads the int value as unsigned
    val value = toRawInt((uiState.state.value as ColorData).seekValue).toLong() and 0xFFFFFFFFL
    seekToAction.handleCommand(SeekToRequest(value))
}

/**
 * The audio player screen's jobs (AudioPlayerViewModel.dispatchEvent): [kind] picks the action
 * above that a launch runs once. 15 and 7 start with a loaded document (the screen report, then
 * the hints); the others answer the screen's events: 0 stop, 1 seek, 2 next, 3 rewind,
 * 4 fast forward, 5 previous, 6 replay, 8 play, 9 pause, 10 skip forward, 11 skip back, 12 speed,
 * 13 sleep timer, 14 player settings. The continuation slot of the compiled form is unused.
 */
class PlayerActionsSuspendLambda(
    val owner: AudioPlayerViewModel,
    val continuation: Any?,
    val kind: Int,
) : Functor {
    override suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> owner.closePlayer()
        1 -> owner.seekToCurrent()
        2 -> owner.forwardTapped()
        3, 11 -> owner.skipBackward()
        4, 10 -> owner.skipForward()
        5 -> owner.backTapped()
        6 -> owner.refresh()
        7 -> owner.showHints()
        8, 9 -> owner.playPauseTapped()
        12 -> owner.openSpeed()
        13 -> owner.openSleepTimer()
        14 -> owner.openPlayerSettings()
        15 -> owner.reportScreen()
        else -> ErrorReporter.fail()
    }
}
