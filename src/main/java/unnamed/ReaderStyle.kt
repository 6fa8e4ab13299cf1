package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The look a reader screen is drawn with, as the theme manager resolves it. Views and presenters
 * keep it as this type and cast it to the concrete theme ([ReaderTheme]) to read its colours; the
 * option buttons of the display options (DrawableRadioGroup) read the three surface colours here.
 */
interface ReaderStyle {
    /** The surface the reader's controls sit on. */
    val surfacePrimary: Color

    /** Content drawn on that surface (the icons of the option buttons). */
    val surfaceSecondary: Color

    /** The faint overlay that marks the selected option. */
    val hoverOverlay2: Color
}
