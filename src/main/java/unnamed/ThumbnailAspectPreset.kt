package unnamed

/** A thumbnail model's aspect preset; ThumbnailView maps each to an [AspectRatioType]. */
enum class ThumbnailAspectPreset {
    CUSTOM,
    DOCUMENT_LIST,
    ARTICLE_LIST_GRID,
    ARTICLE_LIST_COMPACT,
    RELATED,
    MY_CONTENT
}
