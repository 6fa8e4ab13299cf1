package unnamed

/** The format of a thumbnail's content; it decides the image's default scale type and sizing. */
enum class ContentFormat {
    DOCUMENT,
    ARTICLE,
    MAGAZINE,
    BOOK
}
