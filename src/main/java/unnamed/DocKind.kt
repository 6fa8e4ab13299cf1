package unnamed

/**
 * Where a playing audio item comes from: the app's own catalogue (audiobooks, identified by
 * content id) or a podcast (identified by its collection's external id). Callers map by ordinal.
 */
enum class DocKind {
    SOLVIREL_EVERAND,
    PODCAST,
}
