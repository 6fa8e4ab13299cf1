package unnamed

/**
 * The reading position ReaderBottomHUDView.progress shows. The HUD handles one kind of position,
 * [ImageRef]; any other is reported as an unexpected branch there.
 */
sealed interface ReaderProgress
