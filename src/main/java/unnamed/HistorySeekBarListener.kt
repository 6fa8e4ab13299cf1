package unnamed

/**
 * The change listener a HistorySeekBar is given (setHistorySeekBarOnChangeListener); the reader
 * HUD's is HudSeekBarListener, through which the bar reaches the HUD's seek listeners.
 */
interface HistorySeekBarListener
