package unnamed

/**
 * Receives the reader display options picked in DisplayOptionsController2: font, alignment, line
 * spacing (by the controls' positions), scrolling, font size steps, theme and brightness.
 */
interface DisplayOptionsPresenter {
    fun setFontFamily(font: ReaderFont)

    fun setAlignment(position: Int)

    fun setLineSpacing(position: Int)

    fun setScrolling(vertical: Boolean)

    fun increaseFontSize()

    fun decreaseFontSize()

    fun displayTheme(theme: ReaderTheme)

    fun setBrightness(brightness: Int)

    fun setAutoBrightness(isAuto: Boolean)
}
