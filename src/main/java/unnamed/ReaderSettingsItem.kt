package unnamed

/**
 * A choice in the reader's display settings: a theme ([ReaderThemeModel]), a line spacing
 * ([ReaderLineSpacingModel]) or a font ([ReaderFont2]).
 */
sealed class ReaderSettingsItem
