package unnamed

/**
 * The kind of document a reader theme is kept for (the first part of a [ThemeKey]). The reader
 * screens map ContentKindInfo.ContentTypeCode onto it one to one, in the same order.
 */
enum class ThemeContentType {
    EPUB,
    PDF,
    ARTICLE,
    AUDIO,
    OTHER
}
