package unnamed

// Unbuilt cases: bodies of PlayerActionsSuspendLambda.kt that none of the lambda's
// kinds runs (AudioPlayerViewModel.dispatchEvent builds kinds 0-15, none of which calls these, and no
// other file calls them), moved word for word; kept out like a twin until a kind needs them.

suspend fun AudioPlayerViewModel.openNotes() {
    openNotesAction.handleCommand(Unit)
}

suspend fun AudioPlayerViewModel.stopSample(): Any? = stopSampleAction.handleCommand(Unit)

suspend fun AudioPlayerViewModel.openChapters(): Any? = openChaptersAction.handleCommand(Unit)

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
