package unnamed

suspend fun AudioPlayerViewModel.skipForward(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.SKIP_FORWARD, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.skipBackward(): Any? {
    prepareForSeek.handleCommand(SeekPreparation).awaitCompletion()
    return chapterNavigator.handleCommand(PagingInput(PlaybackAction.SKIP_BACKWARD, AnalyticsType.audio_player))
}

suspend fun AudioPlayerViewModel.openNotes() {
    openNotesAction.handleCommand(Unit)
}

suspend fun AudioPlayerViewModel.stopSample(): Any? = stopSampleAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.openPlayerSettings(): Any? =
    openSettingsAction.handleCommand(OpenSettingsRequest(SettingsGroup.PLAYER))

suspend fun AudioPlayerViewModel.showHints(): Any? = showHintsAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.reportScreen(): Any? = screenReporter.handleCommand(ScreenReport("audio_player"))

suspend fun AudioPlayerViewModel.openChapters(): Any? = openChaptersAction.handleCommand(Unit)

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
    val value = toRawInt(uiState.state.value.seekValue).toLong() and 0xFFFFFFFFL
    seekToAction.handleCommand(SeekToRequest(value))
}

suspend fun AudioPlayerViewModel.saveState() {
    saveProgress()
}

suspend fun AudioPlayerViewModel.handleTapAction(): Any? =
    when (resolveTapAction.handleCommand(TapActionQuery)) {
        TapAction.CLOSE_PAGER -> side.handleCommand(UIConfigMerchantIds(MerchantIdList.EMPTY))
        TapAction.NO_ACTION -> {
            resetOverlay()
            saleLateLoadEnabled = false
            Unit
        }
        TapAction.TOGGLE_OVERLAY -> {
            endSessionAllowed = false
            resetOverlay()
            saleLateLoadEnabled = false
            Unit
        }
    }
