package unnamed

/**
 * Where a document's restriction banner or dialog is shown. The name is sent as the "source" of
 * the restriction analytics events.
 */
enum class RestrictionsContext {
    BOOKPAGE,
    SERIES_BOOKPAGE,
    CURATED_LIST,
    DOCUMENT_LIST,
    QUICK_VIEW,
    TOP_CHARTS,
    SAVED_TITLES,
    SAVED_LISTS,
}
