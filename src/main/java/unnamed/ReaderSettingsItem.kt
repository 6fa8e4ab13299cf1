package unnamed

/**
 * A choice in the reader's display settings: a theme ([ReaderThemeModel]) or a line spacing
 * ([ReaderLineSpacingModel]).
 */
sealed class ReaderSettingsItem
