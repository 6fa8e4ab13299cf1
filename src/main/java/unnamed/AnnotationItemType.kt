package unnamed

/** The kinds of row in a document's annotations list: the filter row on top, then one per annotation. */
enum class AnnotationItemType {
    FILTER_INDICATOR,
    BOOKMARK,
    HIGHLIGHT,
    NOTE,
}
