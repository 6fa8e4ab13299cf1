package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The reader's page themes, in EpubTheme's order (themeIndex is the stored index), then the two
 * audiobook themes, which look like day and night. Views keep the theme as a [ReaderStyle] and
 * cast it to this type to read its colours.
 */
enum class ReaderTheme(
    val themeIndex: Int,
    val themeName: String,
    val backgroundColor: Color,
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val accentColor: Color,
) : ReaderStyle {
    DAY(0, "Day", Color.White, Color(0xFF1A1A1A), Color(0xFF6B6B6B), Color(0xFF1E6FD9)),
    NIGHT(1, "Night", Color.Black, Color(0xFFE0E0E0), Color(0xFF9E9E9E), Color(0xFF6AA8F0)),
    SEPIA(2, "Sepia", Color(0xFFF4ECD8), Color(0xFF5B4636), Color(0xFF8A7560), Color(0xFFA0522D)),
    GRAY(3, "Gray", Color(0xFF5A5A5C), Color(0xFFEDEDED), Color(0xFFBDBDBD), Color(0xFF9CC8F5)),
    AUDIOBOOK_DAY(4, "Audiobook Day", Color.White, Color(0xFF1A1A1A), Color(0xFF6B6B6B), Color(0xFF1E6FD9)),
    AUDIOBOOK_NIGHT(5, "Audiobook Night", Color.Black, Color(0xFFE0E0E0), Color(0xFF9E9E9E), Color(0xFF6AA8F0));

    /** Icons are drawn in the primary text colour. */
    val iconColor: Color get() = primaryTextColor

    /** Dividers and outlines: the secondary text colour, faint. */
    val dividerColor: Color get() = secondaryTextColor.copy(alpha = 0.3f)

    // ReaderStyle's surface colours: the page, the content drawn on it, and the selection overlay.
    override val surfacePrimary: Color get() = backgroundColor
    override val surfaceSecondary: Color get() = primaryTextColor
    override val hoverOverlay2: Color get() = primaryTextColor.copy(alpha = 0.12f)

    // ARGB ints for Java callers, which can't read Compose Color.
    val backgroundArgb: Int get() = backgroundColor.toArgb()
    val primaryTextArgb: Int get() = primaryTextColor.toArgb()
    val secondaryTextArgb: Int get() = secondaryTextColor.toArgb()
    val accentArgb: Int get() = accentColor.toArgb()

    /** The colour of a highlight on the page, and of the selected highlight: the accent, translucent. */
    val highlightArgb: Int get() = accentColor.copy(alpha = 0.3f).toArgb()
    val selectedHighlightArgb: Int get() = accentColor.copy(alpha = 0.5f).toArgb()
    val dividerArgb: Int get() = dividerColor.toArgb()

    /** The popup menus' style over this theme (the annotations' sort menu): dark for the dark themes. */
    val styleRes: Int
        get() = if (this == NIGHT || this == GRAY || this == AUDIOBOOK_NIGHT) com.solvirel.app.reader0.R.style.ReaderPopupMenu_Dark
        else com.solvirel.app.reader0.R.style.ReaderPopupMenu_Light

    /**
     * The tint of the reader's controls (the font size stepper, the brightness bar and its icon in
     * DisplayOptionsController2): the accent colour.
     */
    fun controlColors(): ThemeColorList = ThemeColorList(android.content.res.ColorStateList.valueOf(accentArgb))

    /**
     * The background tint of a row in the reader's lists (the annotations list, the table of
     * contents): the page colour, with the divider colour for a disabled row, as the overflow menu's
     * rows are tinted (OverflowMenuItemBinder).
     */
    fun itemBackground(): ThemeColorList = ThemeColorList(createColorStateList(backgroundArgb, dividerArgb, backgroundArgb))

    companion object {
        @JvmField
        val DEFAULT: ReaderTheme = DAY

        /** The theme whose [themeName] is [name], ignoring case; throws if there is none. */
        @JvmStatic
        fun fromName(name: String): ReaderTheme = entries.first { it.themeName.equals(name, ignoreCase = true) }
    }
}
