package unnamed

/**
 * Told the content progress while the reader HUD's seek bar is dragged (ReaderBottomHUDView's
 * onSeekBarChanging; HistorySeekBar calls it for each move).
 */
fun interface ReaderSeekChangingListener {
    fun onSeekBarChanging(progress: Int)
}
