package unnamed

/**
 * What a reader theme is resolved for: the kind of document and its audio / sheet-music flags
 * (ContentKindInfo's). Audio follows the audiobook themes, sheet music plain day or night.
 */
data class ThemeKey(val kind: ThemeContentType, val audio: Boolean, val sheetMusic: Boolean)
