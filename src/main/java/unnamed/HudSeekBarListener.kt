package unnamed

import com.solvirel.presentation.document.ReaderBottomHUDView

/**
 * ReaderBottomHUDView's listener on its HistorySeekBar: the bar reads [hudView]'s
 * onSeekBarChanging / onSeekBarChangeFinished and calls them with the content progress.
 */
class HudSeekBarListener(@JvmField val hudView: ReaderBottomHUDView) : HistorySeekBarListener
