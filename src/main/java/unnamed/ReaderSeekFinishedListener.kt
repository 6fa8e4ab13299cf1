package unnamed

/**
 * Told the content progress when the reader HUD's seek bar is released (ReaderBottomHUDView's
 * onSeekBarChangeFinished; HistorySeekBar calls it on release).
 */
fun interface ReaderSeekFinishedListener {
    fun onSeekBarChangeFinished(progress: Int)
}
